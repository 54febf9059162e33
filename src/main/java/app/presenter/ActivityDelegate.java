/*
 * Hooks an activity forwards to a helper object: creation, resume, destruction, activity results
 * and permission results.
 */
package app.presenter;

import android.content.Intent;

import app.util.PermissionHelper;

public interface ActivityDelegate {

    void onCreate();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void handleResult(PermissionHelper permissionHelper, PermissionHelper.PermissionCallback callback);

    void onResume();
}
