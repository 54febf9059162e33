package app.presenter;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import com.tormedex.bean.EmailResult;
import com.tormedex.lib.utils.ALog;

import app.net.BookDataApi;

/**
 * 提交邮箱请求。 The playlet's dialog (EmailDialogListener) or the VIP page's (EmailListener) holds
 * the award's activity id; exactly one of the two is set.
 */
public class EmailSubmitSource implements SingleOnSubscribe<EmailResult> {
    public final EmailDialogListener dialogListener;
    public final EmailListener listener;
    public final String email;

    public EmailSubmitSource(EmailDialogListener dialogListener, String email) {
        this.dialogListener = dialogListener;
        this.listener = null;
        this.email = email;
    }

    public EmailSubmitSource(EmailListener listener, String email) {
        this.dialogListener = null;
        this.listener = listener;
        this.email = email;
    }

    @Override
    public void subscribe(SingleEmitter<EmailResult> singleEmitter) {
        try {
            String actSourceId = dialogListener != null ? dialogListener.actSourceId : listener.actSourceId;
            singleEmitter.onSuccess(BookDataApi.getApi().submitEmail(this.email, actSourceId));
        } catch (Exception e) {
            // Request exceptions are passed to the observer's onError, which dismisses the dialog
            // (and for the playlet still continues the order). Any returned result, including a
            // rejection message, goes to onSuccess.
            singleEmitter.onError(e);
            ALog.printException(e);
        }
    }
}
