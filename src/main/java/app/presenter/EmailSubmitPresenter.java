/*
 * Dialog listener that turns submitted feedback text into an email request. onSubmit builds a
 * Single from EmailSendTask, runs it on io, and hands the result on the main thread to
 * EmailSendObserver, which reads this object's fields and closes the dialog.
 */
package app.presenter;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.dialog.EmailFeedbackDialog;

/**
 * 提交发送邮件
 */
public class EmailSubmitPresenter implements EmailFeedbackDialog.Listener2 {

    public final EmailFeedbackDialog dialog;
    public final String email;
    public final String layerId;
    public final String actSourceId;
    public final LoginPresenter loginPresenter;

    public EmailSubmitPresenter(LoginPresenter presenter, String act_source_id_recd, String layer_id, String email, EmailFeedbackDialog emailFeedbackDialog) {
        loginPresenter = presenter;
        this.actSourceId = act_source_id_recd;
        this.layerId = layer_id;
        this.email = email;
        dialog = emailFeedbackDialog;
    }

    @Override
    public void onSubmit(String content) {

        EmailSendTask task = new EmailSendTask(this, content);
        // The request runs on io regardless of the order of the two operators; only observeOn
        // moves the result delivery to the main thread.
        Single.create(task)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new EmailSendObserver(this));

    }

    /**
     * Closing the dialog needs no work here.
     */
    @Override
    public void close() {
    }
}
