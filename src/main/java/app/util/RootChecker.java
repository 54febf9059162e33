/*
 * Detects root by looking for a su binary at two fixed paths. It shows a one-time warning toast
 * and records in SpUtil that the warning was shown.
 */
package app.util;

import android.content.Context;

import com.tormedex.lib.utils.ALog;

import toast.ToastUtils;

import java.io.File;

/**
 * 检测rootChecker
 *
 */
public class RootChecker {

    /**
     * 提示root权限，确认之后不再出现
     *
     * @param context context
     */
    public static void checkRoot(Context context) {
        // The flag is written only after a warning, so devices that aren't rooted are checked
        // again on every call.
        if (SpUtil.getInstance(context).isRootWarned())
            return;

        if (isRooted()) {
            ToastUtils.showToast("检测到您的手机获取了Root权限，在使用中可能会造成不可知的数据丢失等风险，请知悉。");
            SpUtil.getInstance(context).markRootWarned();
        }
    }

    /**
     * root权限检测
     *
     * @return isRooted
     */
    public static boolean isRooted() {
        boolean root = false;
        try {
            // Either path existing counts as rooted. An exception while checking leaves the result
            // false.
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
                root = false;
            } else {
                root = true;
            }
        } catch (Exception e) {
            ALog.log("isRoot：：Exception" + e.getMessage());
        }
        return root;
    }

}
