package helpers;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Runs script in a web page from the app's side.
 */
public class WebViewUtils {
    private static final String PREFIX = "javascript:";

    /**
     * Runs the script ("javascript:..." or the bare script) in the page, on the screen's main
     * thread. Nothing happens once the screen is finishing.
     */
    public static void evaluateJavascript(Activity activity, final WebView webView, String script) {
        if (activity == null || webView == null || script == null || activity.isFinishing()) {
            return;
        }
        final String js = script.startsWith(PREFIX) ? script.substring(PREFIX.length()) : script;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }
}
