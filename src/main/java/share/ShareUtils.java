package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.dialog.ShareDialog;

import com.tormedex.bean.ShareBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.yj.xskd.R;

/**
 * Sharing: opens the share sheet ({@link ShareDialog}) and sends text to other apps with an
 * {@link Intent#ACTION_SEND} chooser.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Shows the share sheet for shareInfo; shareType picks its title and share targets (see ShareDialog).
     */
    public static void share(Activity activity, ShareBeanInfo shareInfo, int shareType) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new ShareDialog(activity, shareInfo, shareType).show();
    }

    /**
     * Sends text through an ACTION_SEND chooser, limited to packageName when it is given.
     */
    public static void shareText(Activity activity, String text, String packageName) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.str_share)));
        } catch (ActivityNotFoundException e) {
            ALog.printStackTrace(e);
        }
    }

    /**
     * Whether some installed app accepts shared text.
     */
    public static boolean isShareSupported(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        PackageManager pm = context.getPackageManager();
        return !pm.queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isShareSupport(Context context) {
        return isShareSupported(context);
    }
}
