package com.tormedex.utils;

import android.content.pm.PackageManager;

/**
 * Hears the answer to a screen's request for runtime permissions and tells its listener whether
 * all of them were granted.
 */
public class CheckPermissionUtils {
    private final Listener listener;

    public interface Listener {
        void onResult(int requestCode, boolean granted);
    }

    public CheckPermissionUtils(Listener listener) {
        this.listener = listener;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        if (listener != null) {
            listener.onResult(requestCode, granted);
        }
    }
}
