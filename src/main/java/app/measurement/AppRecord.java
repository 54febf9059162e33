/*
 * Holds the mutable per-app state for one app id, plus a flag that records whether any of it
 * changed. Each accessor first runs the owner's options access check and then reads or writes a
 * single field. Each setter ORs a change test into the dirty flag, so the flag stays set until
 * clearDirty even if a later write restores an old value. Callers read isDirty to learn whether
 * anything changed since construction or the last clearDirty. Writing the public fields directly
 * skips both the access check and the dirty tracking.
 */
package app.measurement;

import android.text.TextUtils;

import app.service.Preconditions;
import java.util.ArrayList;
import java.util.List;

public final class AppRecord {
    /**
     * Final and never reassigned; the constructor passes it through Preconditions.checkNotEmpty
     * before storing it.
     */
    public final String appId;
    public String appName;
    /**
     * Raw List that stays null until setEvents stores a copy. It is replaced only when the new
     * list differs by ValueComparator.areEqual.
     */
    public List events;
    public boolean active;
    public String gmpAppId;
    public String firebaseAppId;
    public String googleAppId;
    public long lastDisabledTime;
    public long lastBundleStart;
    public long lastDailyTime;
    public long sessionEndTime;
    public long lastBundleEndTime;
    public boolean debugMode;

    /**
     * Supplies the options whose access check every accessor runs, and the storage logger that
     * incrementBundleIndex writes to.
     */
    public final AppMeasurementManager owner;
    public long lastRecordedTime;
    public String instanceId;
    public long lastReceivedTime;
    public String appVersion;
    public String appToken;
    public long lastCheckTime;
    /**
     * Set by any setter whose new value differs from the stored one, and set unconditionally by
     * incrementBundleIndex. Only clearDirty resets it.
     */
    public boolean dirty;
    public long firstOpenTime;
    /**
     * incrementBundleIndex wraps it back to 0 and setBundleIndex rejects negatives, so those paths
     * keep it within 0..2147483647. A direct field write can store any long.
     */
    public long bundleIndex;
    public long lastUpdateTime;
    public long installTime;
    public long lastLoginTime;
    public boolean adIdEnabled;
    public long eventCount;
    public long sessionDuration;
    public long uploadTime;
    public long lastLogTime;
    public String packageName;
    public String appNamespace;
    /**
     * Boxed, so null is a third state held apart from true and false.
     */
    public Boolean measurementEnabled;

    public AppRecord(AppMeasurementManager owner, String appId) {
        Preconditions.checkNotNull(owner);
        Preconditions.checkNotEmpty(appId);
        this.owner = owner;
        this.appId = appId;
        // Runs the same access check as every accessor once the two final fields are assigned.
        owner.getOptions().checkAccess();
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it bypass both the copy
     * taken in setEvents and the dirty flag.
     */
    public final List getEvents() {
        this.owner.getOptions().checkAccess();
        return this.events;
    }

    public final void setLastReceivedTime(long lastReceivedTime) {
        this.owner.getOptions().checkAccess();
        // The OR keeps an earlier change recorded. If dirty is already true and the same time is
        // set again, the comparison yields false but dirty stays true.
        this.dirty |= (this.lastReceivedTime != lastReceivedTime);
        this.lastReceivedTime = lastReceivedTime;
    }

    public final String getInstanceId() {
        this.owner.getOptions().checkAccess();
        return this.instanceId;
    }

    /**
     * Read-and-clear: the token is captured first, then nulled through setAppToken. A second call
     * therefore returns null, and the clear marks the record dirty when ValueComparator reports
     * the old token differs from null.
     */
    public final String consumeAppToken() {
        this.owner.getOptions().checkAccess();
        String result = this.appToken;
        setAppToken(null);
        return result;
    }

    public final String getAppId() {
        this.owner.getOptions().checkAccess();
        return this.appId;
    }

    public final void setSessionDuration(long sessionDuration) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.sessionDuration != sessionDuration);
        this.sessionDuration = sessionDuration;
    }

    public final String getAppVersion() {
        this.owner.getOptions().checkAccess();
        return this.appVersion;
    }

    public final void setLastBundleEndTime(long lastBundleEndTime) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.lastBundleEndTime != lastBundleEndTime);
        this.lastBundleEndTime = lastBundleEndTime;
    }

    public final void setLastLoginTime(long lastLoginTime) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.lastLoginTime != lastLoginTime);
        this.lastLoginTime = lastLoginTime;
    }

    public final String getPackageName() {
        this.owner.getOptions().checkAccess();
        return this.packageName;
    }

    public final void setLastLogTime(long lastLogTime) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.lastLogTime != lastLogTime);
        this.lastLogTime = lastLogTime;
    }

    public final String getFirebaseAppId() {
        this.owner.getOptions().checkAccess();
        return this.firebaseAppId;
    }

    public final String getAppName() {
        this.owner.getOptions().checkAccess();
        return this.appName;
    }

    public final String getAppNamespace() {
        this.owner.getOptions().checkAccess();
        return this.appNamespace;
    }

    /**
     * Resets only the flag; every field keeps its value.
     */
    public final void clearDirty() {
        this.owner.getOptions().checkAccess();
        this.dirty = false;
    }

    public final void setGoogleAppId(String googleAppId) {
        this.owner.getOptions().checkAccess();
        // Reference-typed fields use ValueComparator.areEqual for the change test rather than ==,
        // so what counts as a change is decided there.
        this.dirty |= !ValueComparator.areEqual(this.googleAppId, googleAppId);
        this.googleAppId = googleAppId;
    }

    public final void setEventCount(long eventCount) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.eventCount != eventCount);
        this.eventCount = eventCount;
    }

    public final void setAdIdEnabled(boolean adIdEnabled) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.adIdEnabled != adIdEnabled);
        this.adIdEnabled = adIdEnabled;
    }

    public final void incrementBundleIndex() {
        this.owner.getOptions().checkAccess();
        // Example: at bundleIndex 2147483647 the new value is 2147483648, which is over the limit.
        // The overflow is logged with the sanitized app id and the index becomes 0. At 5 it simply
        // becomes 6.
        long newValue = 1L + this.bundleIndex;
        // Wraps back to 0 once the index passes the int range.
        if (newValue > 2147483647L) {
            this.owner.getStorage().getLogger().log("Bundle index overflow. appId", LogSanitizer.sanitize(this.appId));
            newValue = 0L;
        }
        // Dirty is set without a comparison, since the index always ends up different from its old
        // value.
        this.dirty = true;
        this.bundleIndex = newValue;
    }

    public final void setPackageName(String packageName) {
        this.owner.getOptions().checkAccess();
        this.dirty |= !ValueComparator.areEqual(this.packageName, packageName);
        this.packageName = packageName;
    }

    public final long getUploadTime() {
        this.owner.getOptions().checkAccess();
        return this.uploadTime;
    }

    public final void setInstanceId(String instanceId) {
        this.owner.getOptions().checkAccess();
        String value = instanceId;
        // TextUtils.isEmpty is true for both null and "", so either input is stored as null. The
        // two therefore compare as the same value in the dirty test, and this setter never stores
        // an empty string.
        if (true == TextUtils.isEmpty(instanceId)) {
            value = null;
        }
        this.dirty |= !ValueComparator.areEqual(this.instanceId, value);
        this.instanceId = value;
    }

    public final void setLastRecordedTime(long lastRecordedTime) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.lastRecordedTime != lastRecordedTime);
        this.lastRecordedTime = lastRecordedTime;
    }

    public final boolean isActive() {
        this.owner.getOptions().checkAccess();
        return this.active;
    }

    public final long getLastCheckTime() {
        this.owner.getOptions().checkAccess();
        return this.lastCheckTime;
    }

    public final long getLastReceivedTime() {
        this.owner.getOptions().checkAccess();
        return this.lastReceivedTime;
    }

    /**
     * Boolean setters use a plain != test, so setting the current value again leaves the flag
     * alone.
     */
    public final void setActive(boolean active) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.active != active);
        this.active = active;
    }

    public final void setEvents(List events) {
        AppMeasurementManager aMM = this.owner;
        aMM.getOptions().checkAccess();

        // An equal list leaves both the stored list and the dirty flag untouched. Only a differing
        // list is stored, and that marks the record dirty.
        if (!ValueComparator.areEqual(this.events, events)) {
            this.dirty = true;
            if (events != null) {
                // Stores a shallow copy, so later changes to the caller's list do not reach this
                // record. Passing null clears the stored list.
                this.events = new ArrayList<>(events);
            } else {
                this.events = null;
            }
        }

    }

    public final void setFirstOpenTime(long firstOpenTime) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.firstOpenTime != firstOpenTime);
        this.firstOpenTime = firstOpenTime;
    }

    public final void setBundleIndex(long bundleIndex) {
        // Fails on a negative index before the access check runs, so a bad argument is rejected
        // even when the check itself would pass.
        Preconditions.checkArgument(bundleIndex >= 0L);
        this.owner.getOptions().checkAccess();
        boolean dirty = this.dirty;
        // Same OR-in as the other setters, written through a local copy of the flag.
        this.dirty = (this.bundleIndex != bundleIndex) | dirty;
        this.bundleIndex = bundleIndex;
    }

    public final long getInstallTime() {
        this.owner.getOptions().checkAccess();
        return this.installTime;
    }

    public final void setLastBundleStart(long lastBundleStart) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.lastBundleStart != lastBundleStart);
        this.lastBundleStart = lastBundleStart;
    }

    public final void setAppVersion(String appVersion) {
        this.owner.getOptions().checkAccess();
        this.dirty |= !ValueComparator.areEqual(this.appVersion, appVersion);
        this.appVersion = appVersion;
    }

    /**
     * consumeAppToken clears through this setter, so the clear is change-tracked like any other
     * write.
     */
    public final void setAppToken(String appToken) {
        this.owner.getOptions().checkAccess();
        this.dirty |= !ValueComparator.areEqual(this.appToken, appToken);
        this.appToken = appToken;
    }

    public final void setGmpAppId(String gmpAppId) {
        this.owner.getOptions().checkAccess();
        String value = gmpAppId;
        // Same normalisation as setInstanceId: null and "" are both stored as null.
        if (true == TextUtils.isEmpty(gmpAppId)) {
            value = null;
        }
        this.dirty |= !ValueComparator.areEqual(this.gmpAppId, value);
        this.gmpAppId = value;
    }

    public final void setDebugMode(boolean debugMode) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.debugMode != debugMode);
        this.debugMode = debugMode;
    }

    public final long getLastBundleStart() {
        this.owner.getOptions().checkAccess();
        return this.lastBundleStart;
    }

    public final boolean isDebugMode() {
        this.owner.getOptions().checkAccess();
        return this.debugMode;
    }

    public final String getGoogleAppId() {
        this.owner.getOptions().checkAccess();
        return this.googleAppId;
    }

    public final void setFirebaseAppId(String firebaseAppId) {
        this.owner.getOptions().checkAccess();
        this.dirty |= !ValueComparator.areEqual(this.firebaseAppId, firebaseAppId);
        this.firebaseAppId = firebaseAppId;
    }

    public final long getLastLogTime() {
        this.owner.getOptions().checkAccess();
        return this.lastLogTime;
    }

    public final void setAppName(String appName) {
        this.owner.getOptions().checkAccess();
        this.dirty |= !ValueComparator.areEqual(this.appName, appName);
        this.appName = appName;
    }

    public final long getFirstOpenTime() {
        this.owner.getOptions().checkAccess();
        return this.firstOpenTime;
    }

    public final void setUploadTime(long uploadTime) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.uploadTime != uploadTime);
        this.uploadTime = uploadTime;
    }

    public final void setLastDisabledTime(long lastDisabledTime) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.lastDisabledTime != lastDisabledTime);
        this.lastDisabledTime = lastDisabledTime;
    }

    public final long getSessionEndTime() {
        this.owner.getOptions().checkAccess();
        return this.sessionEndTime;
    }

    public final long getLastBundleEndTime() {
        this.owner.getOptions().checkAccess();
        return this.lastBundleEndTime;
    }

    public final void setLastCheckTime(long lastCheckTime) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.lastCheckTime != lastCheckTime);
        this.lastCheckTime = lastCheckTime;
    }

    public final long getLastRecordedTime() {
        this.owner.getOptions().checkAccess();
        return this.lastRecordedTime;
    }

    public final long getEventCount() {
        this.owner.getOptions().checkAccess();
        return this.eventCount;
    }

    public final long getSessionDuration() {
        this.owner.getOptions().checkAccess();
        return this.sessionDuration;
    }

    public final long getLastLoginTime() {
        this.owner.getOptions().checkAccess();
        return this.lastLoginTime;
    }

    public final void setAppNamespace(String appNamespace) {
        this.owner.getOptions().checkAccess();
        this.dirty |= !ValueComparator.areEqual(this.appNamespace, appNamespace);
        this.appNamespace = appNamespace;
    }

    /**
     * True when any setter changed a field since construction or the last clearDirty.
     */
    public final boolean isDirty() {
        this.owner.getOptions().checkAccess();
        return this.dirty;
    }

    public final void setMeasurementEnabled(Boolean measurementEnabled) {
        this.owner.getOptions().checkAccess();
        this.dirty |= !ValueComparator.areEqual(this.measurementEnabled, measurementEnabled);
        this.measurementEnabled = measurementEnabled;
    }

    /**
     * May return null; unboxing the result without a null check throws NullPointerException.
     */
    public final Boolean getMeasurementEnabled() {
        this.owner.getOptions().checkAccess();
        return this.measurementEnabled;
    }

    /**
     * Reads the token without clearing it, unlike consumeAppToken.
     */
    public final String getAppToken() {
        this.owner.getOptions().checkAccess();
        return this.appToken;
    }

    public final String getGmpAppId() {
        this.owner.getOptions().checkAccess();
        return this.gmpAppId;
    }

    public final void setSessionEndTime(long sessionEndTime) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.sessionEndTime != sessionEndTime);
        this.sessionEndTime = sessionEndTime;
    }

    public final boolean isAdIdEnabled() {
        this.owner.getOptions().checkAccess();
        return this.adIdEnabled;
    }

    public final long getLastUpdateTime() {
        this.owner.getOptions().checkAccess();
        return this.lastUpdateTime;
    }

    /**
     * Returns the constant 0 and ignores the sessionDuration field, which getSessionDuration
     * returns instead.
     */
    public final long getDefaultSessionDuration() {
        this.owner.getOptions().checkAccess();
        return 0L;
    }

    public final long getLastDailyTime() {
        this.owner.getOptions().checkAccess();
        return this.lastDailyTime;
    }

    public final void setInstallTime(long installTime) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.installTime != installTime);
        this.installTime = installTime;
    }

    public final long getBundleIndex() {
        this.owner.getOptions().checkAccess();
        return this.bundleIndex;
    }

    public final void setLastDailyTime(long lastDailyTime) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.lastDailyTime != lastDailyTime);
        this.lastDailyTime = lastDailyTime;
    }

    public final long getLastDisabledTime() {
        this.owner.getOptions().checkAccess();
        return this.lastDisabledTime;
    }

    /**
     * Long setters compare primitives with !=, so writing the stored time again does not mark the
     * record dirty.
     */
    public final void setLastUpdateTime(long lastUpdateTime) {
        this.owner.getOptions().checkAccess();
        this.dirty |= (this.lastUpdateTime != lastUpdateTime);
        this.lastUpdateTime = lastUpdateTime;
    }
}
