/*
 * Imitates the SDK's full-screen ads with a plain Dialog over the given activity, whereas the real
 * SDK opens its own ad screen; a second show, or a missing or finishing activity, reports a show
 * failure instead.
 */
package admob;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the mobile ad SDK's full-screen ads (the real SDK can't be had here): shows a
 * plain placeholder screen over the activity, once, with a close button. When it plays for a
 * while (a video), the end action runs once it has played to its end; closing earlier skips it.
 */
public abstract class FullScreenAd {
    protected final String adUnitId;
    private ContentCallback contentCallback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(AdService.ADAPTER_NAME);
    }

    public void setContentCallback(ContentCallback callback) {
        this.contentCallback = callback;
    }

    /**
     * Shows the placeholder screen titled text; playMillis > 0 runs atEnd after that long unless
     * the screen was closed first.
     */
    protected void present(Activity activity, String text, long playMillis, final Runnable atEnd) {
        final ContentCallback callback = contentCallback;
        if (shown) {
            failToShow(callback, AdErrorInfo.ERROR_AD_REUSED, "The ad has already been shown");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            failToShow(callback, AdErrorInfo.ERROR_APP_NOT_FOREGROUND, "No activity in front to show the ad over");
            return;
        }
        shown = true;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        final TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(22);
        close.setPadding(32, 32, 32, 32);
        close.setContentDescription("Close ad");
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);

        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                label.setText("The ad has played to its end");
                if (atEnd != null) {
                    atEnd.run();
                }
            }
        };
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacks(end);
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
        dialog.show();
        if (callback != null) {
            callback.onShowed();
        }
        if (playMillis > 0) {
            // The end, and with it any reward, comes from this fixed timer rather than from real
            // playback; dismissing first removes the timer.
            handler.postDelayed(end, playMillis);
        }
    }

    private static void failToShow(ContentCallback callback, int code, String message) {
        if (callback != null) {
            callback.onFailedToShow(new AdErrorInfo(code, message));
        }
    }
}
