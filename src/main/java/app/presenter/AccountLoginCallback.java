/*
 * Reacts to the stages of an account bind started from the recharge flow. Start shows a waiting
 * dialog, and failure dismisses it, toasts the message and reports result "2". On success, login
 * finishes at once, unless the account is not merged and its userId differs from the one stored in
 * SpUtil. In that case a confirmation dialog is shown first, and its AccountConflictDialogListener
 * finishes the login instead.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.dialog.DialogCommonWithButton;
import com.yj.xskd.R;
import login.LoginBindListener;
import toast.ToastUtils;
import app.util.SpUtil;

/**
 * 登录
 */
public class AccountLoginCallback implements LoginBindListener {
    public final RechargeListPresenterImpl presenter;
    public final Activity activity;
    public final String trackId;
    public final String bookId;
    public final String sourceWhere;
    public final String orderPath;
    /**
     * Path used for the failure report only; success reports use the path handed to onBindSuccess.
     */
    public final String fromPath;

    public AccountLoginCallback(RechargeListPresenterImpl presenter, Activity activity, String trackId, String bookId, String sourceWhere, String orderPath,String fromPath) {
        this.presenter = presenter;
        this.activity = activity;
        this.trackId = trackId;
        this.bookId = bookId;
        this.sourceWhere = sourceWhere;
        this.orderPath = orderPath;
        this.fromPath = fromPath;
    }

    @Override
    public void onBindFail(String msg) {
        RechargeListPresenterImpl.getView(presenter).getHostActivity().dissMissDialog();
        ToastUtils.show(msg);
        RechargeListPresenterImpl.forwardLoginResult(presenter, fromPath, "2", msg, orderPath);
    }

    @Override
    public void onBindStart() {
        RechargeListPresenterImpl.getView(presenter).showDialog(activity.getString(R.string.login_waiting));
    }

    @Override
    public void onBindSuccess(AccountOperateBeanInfo info, String path) {
        // 非合并账号且与当前登录用户不同，先弹窗确认
        if (!TextUtils.equals(info.isMergeAccount, "1") && !TextUtils.equals(info.userId, SpUtil.getInstance(activity).getUserId())) {
            // Passing this callback lets the dialog's buttons reach the presenter, activity and
            // tracking fields later.
            DialogCommonWithButton dialogCommonWithButton = new DialogCommonWithButton(activity, 8);
            dialogCommonWithButton.showAcountLoginRemind(info.userId);
            dialogCommonWithButton.setCheckListener(new AccountConflictDialogListener(this, info, path));
        } else {
            // Example: an account with isMergeAccount "1" lands here even when the userIds differ.
            RechargeListPresenterImpl.forwardLoginSuccess(presenter, activity, info, path, trackId
                    , bookId, sourceWhere);
            RechargeListPresenterImpl.forwardLoginResult(presenter, path, "1", "成功", orderPath);
        }
    }
}
