package app.presenter;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import com.tormedex.bean.EmailResult;
import com.tormedex.lib.utils.ALog;

import m0.BookDataApi;

/**
 * 提交邮箱请求。
 */
public class EmailSubmitSource implements SingleOnSubscribe<EmailResult> {
    public final EmailDialogListener dialogListener;
    public final String email;

    public EmailSubmitSource(EmailDialogListener dialogListener, String email) {
        this.dialogListener = dialogListener;
        this.email = email;
    }

    @Override
    public void subscribe(SingleEmitter<EmailResult> singleEmitter) {
        try {
            singleEmitter.onSuccess(BookDataApi.getApi().submitEmail(this.email, this.dialogListener.actSourceId));
        } catch (Exception e) {
            // Request exceptions are passed to the observer's onError, which still continues the
            // order.
            singleEmitter.onError(e);
            ALog.printException(e);
        }
    }
}
