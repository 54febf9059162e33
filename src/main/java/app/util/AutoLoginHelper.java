package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.pay.Listener;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;
import app.net.BookDataApi;

/**
 * Gives a device without an account a guest user: the server makes a user for the device, and
 * its id and token are stored (the user stays logged out until it binds an account, which then
 * takes over the guest's books and balance). The listener, if any, hears the outcome on the main
 * thread: onSuccess(1, {user_id}) or onFail({err_code, errdes}).
 */
public class AutoLoginHelper {
    private static final AutoLoginHelper INSTANCE = new AutoLoginHelper();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static AutoLoginHelper getInstance() {
        return INSTANCE;
    }

    public void autoLogin(Context context, final Listener listener) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                final AccountOperateBeanInfo info = BookDataApi.getInstance(app).autoLogin(TextUtils.isEmpty(deviceId) ? "unknown" : deviceId);
                final boolean ok = info != null && info.isSuccess() && !TextUtils.isEmpty(info.userId);
                if (ok && TextUtils.isEmpty(SpUtil.getInstance(app).getUserToken())) {
                    SpUtil.getInstance(app).saveAccount(info.userId, info.token, "");
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        HashMap<String, String> extras = new HashMap<>();
                        if (ok) {
                            extras.put("user_id", info.userId);
                            listener.onSuccess(1, extras);
                        } else {
                            extras.put("err_code", info == null ? "-1" : String.valueOf(info.status));
                            extras.put("errdes", info == null ? "network" : info.message);
                            listener.onFail(extras);
                        }
                    }
                });
            }
        });
    }
}
