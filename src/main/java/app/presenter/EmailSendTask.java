/*
 * Performs the send-email request when the Single is subscribed, on whatever thread subscription
 * runs on (io in EmailSubmitPresenter). It emits either the server result or the exception.
 */
package app.presenter;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import app.net.BookDataApi;

import com.tormedex.bean.EmailResult;
import com.tormedex.lib.utils.ALog;

/**
 * 发送邮件
 */
public class EmailSendTask implements SingleOnSubscribe<EmailResult> {

    public final EmailSubmitPresenter submitPresenter;
    public final String content;

    public EmailSendTask(EmailSubmitPresenter submit_presenter, String content) {
        submitPresenter = submit_presenter;
        this.content = content;
    }


    @Override
    public void subscribe(SingleEmitter<EmailResult> emitter) {
        try {
            // Blocking call that sends the feedback text together with the presenter's
            // actSourceId.
            EmailResult result = BookDataApi.getEmailApi().sendEmail(content, submitPresenter.actSourceId);
            emitter.onSuccess(result);
        } catch (Exception e) {
            emitter.onError(e);
            ALog.printStackTrace(e);
        }

    }
}
