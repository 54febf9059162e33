/*
 * Helpers for Bundle values. putValue stores a value under the fixed key "value", and
 * getTypedValue reads a key and checks it against an expected class.
 */
package app.measurement;

import android.os.Bundle;

public final class BundleValues {
    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", (Double)value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (Long)value);
        } else {
            bundle.putString("value", value.toString());
        }
    }

    public static Object getTypedValue(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        // A missing key or a null value returns the default without any type check.
        if (value == null) {
            return defaultValue;
        }
        Class<?> valueClass = value.getClass();
        // Subclasses pass the check: a Long passes when type is Number, but fails when type is
        // Integer and throws with both class names.
        if (type.isAssignableFrom(valueClass)) {
            return value;
        }
        throw new IllegalStateException(
            String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                key, type.getCanonicalName(), value.getClass().getCanonicalName()));
    }
}
