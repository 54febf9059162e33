/*
 * Handles the two buttons of the prompt shown when a bound account differs from the current user.
 * Cancel closes the host activity's dialog and reports login result "2". Confirm completes login
 * with the bound info and reports "1". The presenter, activity, order path and tracking values
 * come from the AccountLoginCallback that created this listener.
 */
package app.presenter;

import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.dialog.CustomDialogNew;

/**
 * 登录 账号不同提示
 */
public class AccountConflictDialogListener implements CustomDialogNew.CheckListener {
    public final String path;
    public final AccountLoginCallback loginCallback;
    public final AccountOperateBeanInfo info;

    public AccountConflictDialogListener(AccountLoginCallback loginCallback, AccountOperateBeanInfo info,String path) {
        this.loginCallback = loginCallback;
        this.info = info;
        this.path = path;
    }

    @Override
    public void clickCancel() {
        RechargeListPresenterImpl.getView(loginCallback.presenter).getHostActivity().dissMissDialog();
        RechargeListPresenterImpl.forwardLoginResult(loginCallback.presenter, path, "2",
                "账号不一样弹窗取消登录", loginCallback.orderPath);
    }

    @Override
    public void clickConfirm() {
        // Login is completed before the result is reported, the same order AccountLoginCallback
        // uses when no prompt is needed.
        RechargeListPresenterImpl.forwardLoginSuccess(loginCallback.presenter, loginCallback.activity, info, path, loginCallback.trackId
                , loginCallback.bookId, loginCallback.sourceWhere);
        RechargeListPresenterImpl.forwardLoginResult(loginCallback.presenter, path, "1",
                "账号不一样弹窗，确定登录", loginCallback.orderPath);

    }

}
