package app.presenter;

import app.net.BookDataApi;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.tormedex.bean.EmailResult;
import com.tormedex.lib.utils.ALog;

/**
 * The VIP page's award email (EmailSubmitSource.2.java): submits the address with the award's
 * activity id; the playlet's is EmailSubmitSource.
 */
public class VipEmailSubmitSource implements SingleOnSubscribe<EmailResult> {

    public final EmailListener listener;
    public final String email;

    public VipEmailSubmitSource(EmailListener listener, String email) {
        this.listener = listener;
        this.email = email;
    }

    @Override
    public void subscribe(SingleEmitter<EmailResult> subscriber) {
        try {
            // A thrown exception becomes onError, which dismisses the dialog. Any returned result,
            // including a rejection message, goes to onSuccess.
            subscriber.onSuccess(BookDataApi.getInstance().submitEmail(
                    email,
                    listener.actSourceId
            ));
        } catch (Exception e) {
            subscriber.onError(e);
            ALog.logException(e);
        }
    }
}
