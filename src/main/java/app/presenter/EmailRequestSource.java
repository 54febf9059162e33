/*
 * Runs the email submission for a Single. It sends the user's input with the callback's sourceId
 * and emits the API's result; if the call throws, it emits the exception as an error and logs it.
 */
package app.presenter;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import com.tormedex.bean.EmailResult;
import com.tormedex.lib.utils.ALog;
import app.net.BookDataApi;

public class EmailRequestSource implements SingleOnSubscribe<EmailResult> {
    public final EmailCodeCallback emailCallback;
    public final String input;

    public EmailRequestSource(EmailCodeCallback emailCallback, String input) {
        this.emailCallback = emailCallback;
        this.input = input;
    }

    @Override
    public void subscribe(SingleEmitter<EmailResult> emitter) {
        try {
            emitter.onSuccess(BookDataApi.getApi().submitEmail(input, emailCallback.sourceId));
        } catch (Exception e) {
            emitter.onError(e);
            ALog.printStackTrace(e);
        }
    }
}
