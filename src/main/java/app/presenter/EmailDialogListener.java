/*
 * Links the email prompt shown after a top-up back to the presenter. Closing the prompt goes on
 * with the chapter order as an auto-pay, and submitting starts the email request.
 */
package app.presenter;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.dialog.EmailFeedbackDialog;

/**
 * 邮件收集弹窗回调：关闭时继续订购，提交时上报邮箱。
 */
public class EmailDialogListener implements EmailFeedbackDialog.Listener2 {
    public final PlayLetRechargePresenter presenter;
    public final String actSourceId;
    public final String layerId;
    public final String award;
    public final EmailFeedbackDialog dialog;

    public EmailDialogListener(PlayLetRechargePresenter presenter, String actSourceId, String layerId, String award, EmailFeedbackDialog dialog) {
        this.presenter = presenter;
        this.actSourceId = actSourceId;
        this.layerId = layerId;
        this.award = award;
        this.dialog = dialog;
    }

    @Override
    public void close() {
        presenter.payOrder(presenter.orderInfo, true);
    }

    @Override
    public void onSubmit(String email) {
        // The request runs on an io thread and its result comes back on the main thread, where the
        // observer updates the dialog.
        Single.create(new EmailSubmitSource(this, email)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new EmailSubmitObserver(this));
    }
}
