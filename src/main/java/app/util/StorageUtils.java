package app.util;

import android.os.Environment;

/**
 * Whether shared storage is mounted.
 */
public class StorageUtils {

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
