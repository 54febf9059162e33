/*
 * Receives the send-email result on the main thread for EmailSubmitPresenter and reads its email,
 * layerId, actSourceId and dialog. A non-empty server message counts as failure: it is shown as a
 * toast, the dialog stays open, and email_submit_fail is tracked and reported. An empty message
 * counts as success: the dialog closes and email_submit_success is recorded. A thrown error only
 * closes the dialog.
 */
package app.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import android.text.TextUtils;

import com.tormedex.bean.EmailResult;
import com.yj.xskd.R;

import java.util.HashMap;

import app.glide.AppState;
import tracking.AdReporter;
import statistics.StatisticsManager;
import toast.ToastUtils;

public class EmailSendObserver implements SingleObserver<EmailResult> {
    public final EmailSubmitPresenter submitPresenter;

    public EmailSendObserver(EmailSubmitPresenter emailSubmitPresenter) {
        submitPresenter = emailSubmitPresenter;
    }


    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(EmailResult emailResult) {

        if (!TextUtils.isEmpty(emailResult.message)) {
            ToastUtils.showToast(emailResult.message);
            HashMap<String, String> type = new HashMap<>();

            type.put("layerId", submitPresenter.layerId);
            type.put("actSourceId", submitPresenter.actSourceId);
            StatisticsManager.getInstance().trackEvent("email_submit_fail", type, "");

            AdReporter.getInstance().reportEmailFail(submitPresenter.layerId, submitPresenter.actSourceId);

        } else {
            //成功
            ToastUtils.showToast(String.format(AppState.getAppContext().getResources().getString(R.string.str_email_success), submitPresenter.email));
            submitPresenter.dialog.dismiss();

            HashMap<String, String> type = new HashMap<>();

            type.put("layerId", submitPresenter.layerId);
            type.put("actSourceId", submitPresenter.actSourceId);
            StatisticsManager.getInstance().trackEvent("email_submit_success", type, "");

            AdReporter.getInstance().reportEmailSuccess(submitPresenter.layerId, submitPresenter.actSourceId);

        }
    }

    @Override
    public void onError(Throwable throwable) {
        // On an error, the dialog closes without a toast or any tracking event.
        submitPresenter.dialog.dismiss();
        throwable.printStackTrace();

    }
}
