/*
 * Reacts to the stages of an account-binding login for LoginPresenter. On start it shows a waiting
 * dialog, on failure a toast and a failure report. On success it either saves the account right
 * away or first asks the user through a conflict dialog. Its fields carry the login context that
 * AccountConflictListener reads back when the user answers, so the same save and report happen
 * after confirmation.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import login.LoginBindListener;
import toast.ToastUtils;
import app.util.SpUtil;

import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.dialog.DialogCommonWithButton;
import com.yj.xskd.R;

public class LoginBindCallback implements LoginBindListener {
    public final Activity activity;
    public final String sourceId;
    public final String userName;
    public final String nickName;
    public final String trackId;
    public final String logSource;
    public final LoginPresenter loginPresenter;

    /**
     * 绑定结果回调
     *
     * @param activity   activity
     * @param sourceId   sourceId
     * @param userName   userName
     * @param nickName   nickName
     * @param trackId    trackId
     * @param logSource  logSource
     */
    public LoginBindCallback(LoginPresenter loginPresenter, Activity activity, String sourceId, String userName, String nickName, String trackId, String logSource) {
        this.loginPresenter = loginPresenter;
        this.activity = activity;
        this.sourceId = sourceId;
        this.userName = userName;
        this.nickName = nickName;
        this.trackId = trackId;
        this.logSource = logSource;
    }

    @Override
    public void onBindFail(String message) {
        LoginPresenter.getView(loginPresenter).getHostActivity().dissMissDialog();
        ToastUtils.showToast(message);
        // Failure is reported under logSource with code "2" and the failure message as its text,
        // while success reports use the sourceType passed to onBindSuccess.
        LoginPresenter.reportResult(loginPresenter,logSource, "2", message, trackId);
    }

    @Override
    public void onBindStart() {
        LoginPresenter.getView(loginPresenter).showDialog(activity.getString(R.string.login_waiting));
    }

    @Override
    public void onBindSuccess(AccountOperateBeanInfo info, String sourceType) {
        // The conflict dialog appears only when both tests hold. For example, isMergeAccount "0"
        // with a returned userId "123" against a stored "456" shows it, while a merge flag of "1"
        // or matching ids saves directly.
        if (!TextUtils.equals(info.isMergeAccount, "1") && !TextUtils.equals(info.userId, SpUtil.getInstance(activity).getUserId())) {
            // Dialog type 8. The save and the report are left to AccountConflictListener, which
            // runs them when the user answers.
            DialogCommonWithButton dialog = new DialogCommonWithButton(activity, 8);
            dialog.showAcountLoginRemind(info.userId);
            dialog.setCheckListener(new AccountConflictListener(this, info, sourceType));
        } else {
            LoginPresenter.saveAccount(loginPresenter, activity, info, sourceType, sourceId, userName, nickName);
            LoginPresenter.reportResult(loginPresenter, sourceType, "1", "成功", trackId);
        }
    }


}
