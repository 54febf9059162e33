package tracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.lib.utils.ALog;

import config.SettingsStore;

/**
 * Opens the web-centre pages (sign-in, gift centre) from the places that link to them, in the
 * in-app web screen (CenterDetailActivity).
 */
public final class TrackerManager {
    private static final TrackerManager INSTANCE = new TrackerManager();

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    private TrackerManager() {
    }

    /**
     * Opens url. type names the web-centre page (2 = gift centre); the sign-in page opens as such
     * ("isSignPage").
     */
    public void openWeb(Context context, int type, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, CenterDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isSignPage", url.equals(SettingsStore.getSignInUrl()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ALog.printStackTrace(e);
        }
    }

    /**
     * Opens the daily sign-in page. source and pageName say where it was opened from
     * ("wd"/"个人中心", "sj"/"书架", "dgjs_v1"/"订购").
     */
    public void openSign(String source, String pageName, Context context) {
        ALog.debug("openSign from " + source + " (" + pageName + ")");
        openWeb(context, 0, SettingsStore.getSignInUrl());
    }

    /**
     * Opens the user's message centre page.
     */
    public void openMessage(Context context) {
        openWeb(context, 3, SettingsStore.resolveUrl("page/messages.html"));
    }

    public void openSignPage(String source, String pageName, Context context) {
        openSign(source, pageName, context);
    }

    /**
     * Opens the reading record page (time read, books read) from the shelf's "read" entry.
     */
    public void openReadRecord(Context context) {
        openWeb(context, 0, SettingsStore.getReadTimeUrl());
    }

    /**
     * The order page's sign-in task ("dgjs_v1", "订购"): opens the sign-in page.
     */
    public void trackEvent(String source, String pageName, Context context) {
        openSign(source, pageName, context);
    }
}
