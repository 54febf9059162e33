package login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tormedex.bean.AccountOperateBeanInfo;
import com.yj.xskd.R;

import app.net.BookDataApi;
import app.util.SpUtil;

/**
 * Binds a signed-in account with the app's server (run it with LoginManager): the server answers
 * the app's user id and token for the account, and the listener hears the outcome on the main
 * thread. handleLoginResult then stores the account as the device's user.
 */
public class LoginResultHandler implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final String type;
    private final String bindId;
    private final String accountType;
    private final String nickName;
    private final String headImgUrl;
    private final String email;
    private final LoginBindListener listener;

    /**
     * @param type        what the bind is for ("1" a sign-in from the app, "2" from a web page)
     * @param bindId      the account id the sign-in service gave
     * @param accountType the sign-in type ("17" Google, "18" Facebook, "27" LINE)
     */
    public LoginResultHandler(Activity activity, String type, String bindId, String accountType, String nickName,
                              String headImgUrl, String email, LoginBindListener listener) {
        this.activity = activity;
        this.type = type;
        this.bindId = bindId;
        this.accountType = accountType;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
        this.email = email;
        this.listener = listener;
    }

    @Override
    public void run() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onBindStart();
            }
        });
        final AccountOperateBeanInfo info = BookDataApi.getInstance(activity).bindAccount(type, bindId, accountType, nickName, headImgUrl, email);
        post(new Runnable() {
            @Override
            public void run() {
                if (info != null && info.isSuccess() && !TextUtils.isEmpty(info.userId)) {
                    listener.onBindSuccess(info, accountType);
                } else if (info == null) {
                    listener.onBindFail(activity.getString(R.string.net_work_notcool));
                } else {
                    listener.onBindFail(TextUtils.isEmpty(info.message) ? activity.getString(R.string.str_login_fail) : info.message);
                }
            }
        });
    }

    private void post(final Runnable step) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    step.run();
                }
            }
        });
    }

    /**
     * Stores the bound account as the device's user: its id and token, the sign-in type, and its
     * nickname and picture when the server gave them. The callers then mark the user logged in.
     */
    public static void handleLoginResult(String type, Activity activity, AccountOperateBeanInfo info, String accountType) {
        SpUtil sp = SpUtil.getInstance(activity);
        sp.saveAccount(info.userId, info.token, accountType);
        if (!TextUtils.isEmpty(info.nickName)) {
            sp.setNickname(info.nickName);
        }
        if (!TextUtils.isEmpty(info.avater)) {
            sp.setAvatar(info.avater);
        }
    }

    public static void handleLogin(String type, Activity activity, AccountOperateBeanInfo info, String accountType) {
        handleLoginResult(type, activity, info, accountType);
    }
}
