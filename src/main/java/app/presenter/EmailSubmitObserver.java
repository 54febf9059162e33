/*
 * Handles the result of an email submission on the main thread. A result with a non-empty message
 * counts as a rejection: the message is toasted, a failure event goes to statistics and the ad
 * reporter, and the dialog is left open. An empty message counts as success: a toast with the
 * award text is shown, the dialog is dismissed and success events are sent. A request error only
 * dismisses the dialog, without a toast or any event.
 */
package app.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import android.text.TextUtils;

import app.glide.AppState;

import com.tormedex.bean.EmailResult;
import com.yj.xskd.R;

import java.util.HashMap;

import toast.ToastUtils;
import tracking.AdReporter;
import statistics.StatisticsManager;

/**
 * 邮箱提交结果：失败时提示并上报，成功时关闭弹窗、上报并继续订购。 For the playlet's dialog
 * (dialogListener) the order goes on after the dialog; the VIP page's (listener) only closes it.
 * Exactly one of the two is set.
 */
public class EmailSubmitObserver implements SingleObserver<EmailResult> {
    /**
     * Every callback branches on whether dialogListener is null to pick the playlet path or the
     * VIP path.
     */
    public final EmailDialogListener dialogListener;
    public final EmailListener listener;

    public EmailSubmitObserver(EmailDialogListener dialogListener) {
        this.dialogListener = dialogListener;
        this.listener = null;
    }

    public EmailSubmitObserver(EmailListener listener) {
        this.dialogListener = null;
        this.listener = listener;
    }

    /**
     * Nothing is kept from the subscription, so the request can't be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(EmailResult emailResult) {
        if (dialogListener == null) {
            onVipSuccess(emailResult);
            return;
        }
        // The server reports a rejection through a non-empty message rather than an error, so the
        // request reaches onSuccess in both cases.
        if (!TextUtils.isEmpty(emailResult.message)) {
            ToastUtils.showToast(emailResult.message);
            HashMap<String, String> map = new HashMap<>();
            map.put("layerId", this.dialogListener.layerId);
            map.put("actSourceId", this.dialogListener.actSourceId);
            StatisticsManager.getInstance().onEvent("email_submit_fail", map, "");
            AdReporter.getInstance().reportEmailFail(this.dialogListener.layerId, this.dialogListener.actSourceId);
            return;
        }
        // The success string is formatted with the award text. Here it is read through the
        // presenter's view context, while the VIP path reads it through the application context.
        ToastUtils.showToast(String.format(this.dialogListener.presenter.view.getContext().getString(R.string.str_email_success), this.dialogListener.award));
        this.dialogListener.dialog.dismiss();
        HashMap<String, String> successMap = new HashMap<>();
        successMap.put("layerId", this.dialogListener.layerId);
        successMap.put("actSourceId", this.dialogListener.actSourceId);
        StatisticsManager.getInstance().onEvent("email_submit_success", successMap, "");
        AdReporter.getInstance().reportEmailSuccess(this.dialogListener.layerId, this.dialogListener.actSourceId);
        PlayLetRechargePresenter presenter = this.dialogListener.presenter;
        presenter.payOrder(presenter.orderInfo, true);
    }

    @Override
    public void onError(Throwable th) {
        // A request error gives no toast and no statistics event. It only dismisses the dialog and
        // prints the stack trace.
        if (dialogListener == null) {
            listener.dialog.dismiss();
            th.printStackTrace();
            return;
        }
        this.dialogListener.dialog.dismiss();
        PlayLetRechargePresenter presenter = this.dialogListener.presenter;
        presenter.payOrder(presenter.orderInfo, true);
        th.printStackTrace();
    }

    /**
     * VIP-page counterpart of onSuccess. It makes the same rejection or success split on the
     * message, but no order follows afterwards.
     */
    private void onVipSuccess(EmailResult emailResult) {
        if (!TextUtils.isEmpty(emailResult.message)) {
            ToastUtils.showToast(emailResult.message);
            HashMap<String, String> map = new HashMap<>();
            map.put("layerId", listener.layerId);
            map.put("actSourceId", listener.actSourceId);
            StatisticsManager.getInstance().logEvent("email_submit_fail", map, "");

            AdReporter.getInstance().reportEmailSubmitFail(listener.layerId, listener.actSourceId);
        } else {
            String message = String.format(AppState.getAppContext().getResources().getString(R.string.str_email_success), listener.awardText);
            ToastUtils.showToast(message);
            listener.dialog.dismiss();
            HashMap<String, String> map = new HashMap<>();
            map.put("layerId", listener.layerId);
            map.put("actSourceId", listener.actSourceId);
            StatisticsManager.getInstance().logEvent("email_submit_success", map, "");

            AdReporter.getInstance().reportEmailSubmitSuccess(listener.layerId, listener.actSourceId);
        }
    }
}
