package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.iss.app.IssActivity;
import com.tormedex.AppContext;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.utils.LoginWayUtils;

import java.util.HashMap;

import app.login.LoginManager;
import app.util.SpUtil;
import login.LoginResultHandler;
import statistics.StatisticsManager;
import toast.ToastUtils;

/**
 * The login screen's presenter: binds the account a sign-in service gave with the app's server
 * (LoginBindCallback hears the outcome and asks first when it is another user's account), saves
 * the bound account as the device's user, and reports each login's result.
 */
public class LoginPresenter {
    private final IssActivity view;
    private final String trackId = StatisticsManager.createTrackId();

    public LoginPresenter(IssActivity view) {
        this.view = view;
    }

    public String getTrackId() {
        return trackId;
    }

    /**
     * The screen the presenter works for (it shows and hides the waiting dialog).
     */
    public static IssActivity getView(LoginPresenter presenter) {
        return presenter.view;
    }

    /**
     * Binds the signed-in account: type "1" for a sign-in from the app, bindId the service's
     * account id, accountType the sign-in type.
     */
    public void bindAccount(String type, String bindId, String accountType, String userName, String nickName, String email) {
        LoginBindCallback callback = new LoginBindCallback(this, view, type, userName, nickName, trackId, accountType);
        LoginManager.execute(new LoginResultHandler(view, type, bindId, accountType, nickName, "", email, callback));
    }

    /**
     * Makes the bound account the device's user, tells the screens that show the user, and closes
     * the login screen.
     */
    public static void saveAccount(LoginPresenter presenter, Activity activity, AccountOperateBeanInfo info, String accountType,
                                   String sourceId, String userName, String nickName) {
        LoginResultHandler.handleLoginResult(sourceId, activity, info, accountType);
        SpUtil sp = SpUtil.getInstance(activity);
        // The server's nickname wins; the sign-in service's name is kept when the server has none.
        if (TextUtils.isEmpty(info.nickName) && !TextUtils.isEmpty(nickName)) {
            sp.setNickname(nickName);
        }
        if (!TextUtils.isEmpty(userName)) {
            sp.setUserName(userName);
        }
        sp.setLoggedIn(true);
        presenter.view.dissMissDialog();
        AppContext.onLoginSuccess(activity);
        ToastUtils.showToast("登錄成功");
        EventBusUtils.sendMessage(30029, "LotOrderPageActivity", null);
        EventBusUtils.sendMessage(30029, "SingleOrderActivity", null);
        LoginWayUtils.getInstance().finishLogin(presenter.view, true);
        if (!presenter.view.isFinishing()) {
            presenter.view.finish();
        }
    }

    /**
     * Reports a login's result ("1" logged in, "2" not) with the sign-in way and the reason.
     */
    public static void reportResult(LoginPresenter presenter, String accountType, String result, String reason, String trackId) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("dlfs", LoginWayUtils.getLoginTypeName(Integer.parseInt(accountType)));
            map.put("ext", "2");
            map.put("result", result);
            map.put("des", reason);
            map.put("source", String.valueOf(LoginWayUtils.getInstance().getLoginSource()));
            StatisticsManager.getInstance().logEvent("dljg", map, trackId);
        } catch (NumberFormatException e) {
            ALog.printStackTrace(e);
        }
    }
}
