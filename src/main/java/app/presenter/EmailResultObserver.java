/*
 * Handles the reply to an email submission on the main thread. A non-empty message is treated as
 * failure: it is toasted, a failure event is tracked and reported, and the dialog is left open for
 * another submit. An empty message, and also any error, dismisses the dialog and continues the
 * recharge flow. The flow goes to the result dialog or the plain success step, as chosen by
 * showResultDialog.
 */
package app.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import android.text.TextUtils;

import com.tormedex.bean.EmailResult;
import com.yj.xskd.R;
import tracking.AdReporter;
import statistics.StatisticsManager;
import toast.ToastUtils;

import java.util.HashMap;

public class EmailResultObserver implements SingleObserver<EmailResult> {
    public final EmailCodeCallback emailCallback;

    public EmailResultObserver(EmailCodeCallback emailCallback) {
        this.emailCallback = emailCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(EmailResult emailResult) {
        if (!TextUtils.isEmpty(emailResult.message)) {
            ToastUtils.show(emailResult.message);
            HashMap<String, String> extMap = new HashMap<>();
            // Both tracking calls carry layerId and sourceId, the latter under the key
            // actSourceId.
            extMap.put("layerId", emailCallback.layerId);
            extMap.put("actSourceId", emailCallback.sourceId);
            StatisticsManager.getInstance().trackEvent("email_submit_fail", extMap, "");
            AdReporter.getInstance().reportEmailSubmitFail(emailCallback.layerId, emailCallback.sourceId);
        } else {
            // An empty message counts as success. The resource string is formatted with the
            // award's text, which the callback holds as emailAddress.
            ToastUtils.show(String.format(RechargeListPresenterImpl.getView(emailCallback.presenter).getContext().getString(R.string.str_email_success) , emailCallback.emailAddress));
            // Dismissal happens only after the success toast; the failure branch never dismisses.
            emailCallback.dialog.dismiss();

            HashMap<String, String> extMap = new HashMap<>();
            extMap.put("layerId", emailCallback.layerId);
            extMap.put("actSourceId", emailCallback.sourceId);
            StatisticsManager.getInstance().trackEvent("email_submit_success", extMap, "");

            AdReporter.getInstance().reportEmailSubmitSuccess(emailCallback.layerId, emailCallback.sourceId);
            // Same branch as EmailCodeCallback.close, so a successful submit and a close end the
            // flow the same way.
            if (emailCallback.showResultDialog) {
                RechargeListPresenterImpl.forwardRechargeResultDialog(emailCallback.presenter, emailCallback.orderId, emailCallback.payWay, emailCallback.params);
            } else {
                RechargeListPresenterImpl.forwardRechargeSuccess(emailCallback.presenter, emailCallback.params);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error neither toasts nor tracks anything, and the recharge flow still continues, so a
        // failed submit does not stop it.
        emailCallback.dialog.dismiss();
        if (emailCallback.showResultDialog) {
            RechargeListPresenterImpl.forwardRechargeResultDialog(emailCallback.presenter, emailCallback.orderId, emailCallback.payWay, emailCallback.params);
        } else {
            RechargeListPresenterImpl.forwardRechargeSuccess(emailCallback.presenter, emailCallback.params);
        }
        e.printStackTrace();
    }
}
