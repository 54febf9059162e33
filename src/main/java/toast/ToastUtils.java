package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.glide.AppState;

/**
 * Shows short toasts with the application context; safe to call from any thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows msg as a short toast; empty text is ignored. Off the main thread the toast is posted to it.
     */
    public static void showToast(final String msg) {
        final Context context = AppState.getAppContext();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows the string resource resId as a short toast.
     */
    public static void showToast(int resId) {
        Context context = AppState.getAppContext();
        if (context != null) {
            showToast(context.getString(resId));
        }
    }

    public static void show(String msg) {
        showToast(msg);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showShort(String msg) {
        showToast(msg);
    }

    public static void showShort(int resId) {
        showToast(resId);
    }

    public static void showMessage(String msg) {
        showToast(msg);
    }

    public static void showErrorToast(String msg) {
        showToast(msg);
    }

    public static void showRes(int resId) {
        showToast(resId);
    }

    public static void showResToast(int resId) {
        showToast(resId);
    }

    public static void showShortRes(int resId) {
        showToast(resId);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }
}
