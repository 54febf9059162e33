/*
 * Handles the two buttons of the dialog shown when a bound account differs from the stored user.
 * Both buttons report the outcome through LoginPresenter with the callback's track id, and only
 * confirm saves the new account.
 */
package app.presenter;

import android.text.TextUtils;

import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.event.EventBusUtils;

public class AccountConflictListener implements CustomDialogNew.CheckListener {

    public final LoginBindCallback bindCallback;
    public final AccountOperateBeanInfo info;
    public final String sourceType;

    public AccountConflictListener(LoginBindCallback bindCallback, AccountOperateBeanInfo info, String sourceType) {
        this.bindCallback = bindCallback;
        this.info = info;
        this.sourceType = sourceType;
    }

    @Override
    public void clickCancel() {
        LoginPresenter.getView(bindCallback.loginPresenter).getHostActivity().dissMissDialog();
        // Code "2" marks a cancelled login in the report, and confirm reports "1" for the same
        // dialog.
        LoginPresenter.reportResult(bindCallback.loginPresenter, sourceType, "2", "账号不一样弹窗取消登录", this.bindCallback.trackId);
    }

    @Override
    public void clickConfirm() {
        LoginPresenter.saveAccount(bindCallback.loginPresenter, bindCallback.activity, info, sourceType, bindCallback.sourceId, bindCallback.userName, bindCallback.nickName);
        // Only a sourceId of "2" also posts event 30029 addressed to CenterDetailActivity, after
        // the account has been saved.
        if (TextUtils.equals(bindCallback.sourceId, "2")) {
            EventBusUtils.sendMessage(30029, "CenterDetailActivity", null);
        }
        LoginPresenter.reportResult(bindCallback.loginPresenter, sourceType, "1", "账号不一样弹窗，确定登录", this.bindCallback.trackId);
    }
}
