/*
 * Holds a three-state value (true for granted, false for denied, null for unset) for each zzha
 * consent type in an EnumMap, plus an int source. Values come from a Bundle of "granted"/"denied"
 * strings, from a "G1"-prefixed string, or directly from the constructors, and toGcsString writes
 * the string form back. withFallback and intersect combine two instances into a new one without
 * changing either, and equals and hashCode compare values through booleanToCode, which maps unset,
 * granted and denied to 0, 1 and 2.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzha;

import java.util.Collection;
import java.util.EnumMap;

public final class ConsentSettings {
    /**
     * Both preferences unset, with source 100.
     */
    public static final ConsentSettings DEFAULT;

    static {
        DEFAULT = new ConsentSettings(null, null, 100);
    }

    public final EnumMap settingsMap;
    public final int source;

    /**
     * Both entries are always put, even when null.
     */
    public ConsentSettings(Boolean adStoragePreference, Boolean analyticsStoragePreference, int source) {
        settingsMap = new EnumMap(zzha.class);
        settingsMap.put(zzha.AD_STORAGE, adStoragePreference);
        settingsMap.put(zzha.ANALYTICS_STORAGE, analyticsStoragePreference);
        this.source = source;
    }

    /**
     * Only the exact, case-sensitive strings "granted" and "denied" map to true and false; null or
     * any other text, such as "Granted", gives null.
     */
    public static Boolean parseConsentValue(String value) {
        if (value == null) {
            return null;
        } else if (value.equals("granted")) {
            return true;
        } else if (value.equals("denied")) {
            return false;
        } else {
            return null;
        }
    }

    /**
     * '1' gives true, '0' gives false, and any other character gives null; for example "G110" sets
     * the first two zzha.zzc types to true and false, while "G1" alone or a null value leaves the
     * map empty, so both getters return null.
     */
    public static ConsentSettings parseSettings(String value, int source) {
        int i = 0;
        EnumMap enumMap = new EnumMap(zzha.class);
        if (value != null) {
            while (true) {
                zzha[] consentTypes = zzha.zzc;
                int length = consentTypes.length;
                if (i >= 2) {
                    break;
                }
                zzha consentType = consentTypes[i];
                // Consent characters follow the two-character "G1" prefix.
                int charIndex = i + 2;
                Boolean bool = null;
                // A string too short for this index leaves the type out of the map rather than
                // storing null.
                if (charIndex < value.length()) {
                    char charAt = value.charAt(charIndex);
                    if (charAt != '-') {
                        if (charAt != '0') {
                            if (charAt == '1') {
                                bool = true;
                            }
                        } else {
                            bool = false;
                        }
                    }
                    enumMap.put(consentType, bool);
                }
                i++;
            }
        }
        return new ConsentSettings(enumMap, source);
    }

    /**
     * Returns the first present, non-null bundle string that parseConsentValue cannot read, such
     * as "yes", or null when every value parses or is absent.
     */
    public static String findUnparsableValue(Bundle bundle) {
        for (zzha consentType : zzha.values()) {
            if (bundle.containsKey(consentType.zzd)) {
                String string = bundle.getString(consentType.zzd);
                if (string != null && parseConsentValue(string) == null) {
                    return string;
                }
            }
        }
        return null;
    }

    public static final int booleanToCode(Boolean a) {
        if (a == null) {
            return 0;
        }
        if (a) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * A missing key gives null from getString, which parseConsentValue keeps as unset; a null
     * bundle gives both types unset.
     */
    public static ConsentSettings fromBundle(Bundle bundle, int i) {
        if (bundle == null) {
            return new ConsentSettings(null, null, i);
        } else {
            EnumMap enumMap = new EnumMap(zzha.class);
            for (zzha consentType : zzha.values()) {
                enumMap.put(consentType, parseConsentValue(bundle.getString(consentType.zzd)));
            }
            return new ConsentSettings(enumMap, i);
        }
    }

    /**
     * Keeps each value set here and takes the other's value only where this one is null; the
     * result keeps this instance's source.
     */
    public final ConsentSettings withFallback(ConsentSettings other) {
        EnumMap enumMap = new EnumMap(zzha.class);
        for (zzha consentType : zzha.values()) {
            Boolean bool = (Boolean) settingsMap.get(consentType);
            if (bool == null) {
                bool = (Boolean) other.settingsMap.get(consentType);
            }
            enumMap.put(consentType, bool);
        }
        return new ConsentSettings(enumMap, source);
    }

    public final Boolean getAdStorage() {
        return (Boolean) settingsMap.get(zzha.AD_STORAGE);
    }

    public final Boolean getAnalyticsStorage() {
        return (Boolean) settingsMap.get(zzha.ANALYTICS_STORAGE);
    }

    /**
     * Only an explicit false counts as denied, so unset and granted both return true.
     */
    public final boolean isNotDenied(zzha settingType) {
        Boolean bool = (Boolean) settingsMap.get(settingType);
        return bool == null || bool;
    }

    /**
     * Writes "G1" and then one character per type for the first two entries of zzha.zzc, the
     * reverse of parseSettings: true then null gives "G11-".
     */
    public final String toGcsString() {
        StringBuilder sb = new StringBuilder();
        sb.append("G1");
        zzha[] consentTypes = zzha.zzc;
        int length = consentTypes.length;
        for (int i = 0; i < 2; i++) {
            Boolean bool = (Boolean) settingsMap.get(consentTypes[i]);
            char c = bool == null ? '-' : bool ? '1' : '0';
            sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConsentSettings)) {
            return false;
        }
        ConsentSettings consentSettings = (ConsentSettings) obj;
        for (zzha consentType : zzha.values()) {
            // An absent key and a null value both give code 0, so they compare equal here.
            if (booleanToCode((Boolean) settingsMap.get(consentType)) != booleanToCode((Boolean) consentSettings.settingsMap.get(consentType))) {
                return false;
            }
        }
        return source == consentSettings.source;
    }

    @Override
    public final int hashCode() {
        // Starts from source times 17 and folds in each value's code in key order, multiplying by
        // 31 at each step.
        int i = source * 17;
        for (Boolean bool : (Collection<Boolean>) settingsMap.values()) {
            i = (i * 31) + booleanToCode(bool);
        }
        return i;
    }

    /**
     * A null side takes the other side's value and two set values are ANDed, so true with false
     * gives false and null with true gives true; the source is always 100.
     */
    public final ConsentSettings intersect(ConsentSettings other) {
        EnumMap enumMap = new EnumMap(zzha.class);
        for (zzha consentType : zzha.values()) {
            Boolean bool = (Boolean) settingsMap.get(consentType);
            Boolean bool2 = (Boolean) other.settingsMap.get(consentType);
            if (bool == null) {
                bool = bool2;
            } else if (bool2 != null) {
                bool = bool && bool2;
            }
            enumMap.put(consentType, bool);
        }
        return new ConsentSettings(enumMap, 100);
    }

    /**
     * True as soon as any stored value is non-null; an empty or all-unset map gives false.
     */
    public final boolean hasAnyValue() {
        for (Boolean bool : (Collection<Boolean>) settingsMap.values()) {
            if (bool != null) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasAnyNewDenial(ConsentSettings other) {
        zzha[] consentTypes = (zzha[]) settingsMap.keySet().toArray(new zzha[0]);
        return hasNewDenial(other, consentTypes);
    }

    // True if a setting denied here is not denied in the other settings.
    public final boolean hasNewDenial(ConsentSettings other, zzha... newDeniedSettings) {
        // For example, denied here and granted or unset in other returns true, while denied in
        // both, or unset here, does not count.
        for (zzha consentType : newDeniedSettings) {
            Boolean oldConsentValue = (Boolean) settingsMap.get(consentType);
            Boolean newConsentValue = (Boolean) other.settingsMap.get(consentType);
            if (oldConsentValue == Boolean.FALSE && newConsentValue != oldConsentValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        // For DEFAULT this begins "settings: source=100" and appends ", NAME=uninitialized" for
        // each type.
        StringBuilder sb = new StringBuilder("settings: source=");
        sb.append(source);
        for (zzha consentType : zzha.values()) {
            sb.append(", ");
            sb.append(consentType.name());
            sb.append("=");
            Boolean value = (Boolean) settingsMap.get(consentType);
            if (value == null) {
                sb.append("uninitialized");
            } else {
                sb.append(true != value ? "denied" : "granted");
            }
        }
        return sb.toString();
    }

    /**
     * Copies the given entries into a new EnumMap, so later changes to the passed map do not reach
     * this instance.
     */
    public ConsentSettings(EnumMap settingsMap, int source) {
        this.settingsMap = new EnumMap(zzha.class);
        this.settingsMap.putAll(settingsMap);
        this.source = source;
    }
    public static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }

    public final int getSource() {
        return source;
    }
}
