/*
 * Holds one flag, computed once at class load from the device's manufacturer and model.
 */
package app.ads2;

public final class DeviceChecker {
    public static final boolean isFireTv = "Amazon".equals(DeviceInfo.MANUFACTURER) && ("AFTM".equals(DeviceInfo.MODEL) || "AFTB".equals(DeviceInfo.MODEL));
}
