package app.presenter;

import com.tormedex.bean.EmailResult;
import com.tormedex.lib.utils.ALog;
import network.BookDataApi;

public class EmailRequestSource implements fc.dga_2<EmailResult> {
    public final EmailCodeCallback emailCallback;
    public final String input;

    public EmailRequestSource(EmailCodeCallback emailCallback, String input) {
        this.emailCallback = emailCallback;
        this.input = input;
    }

    /**
     * Any exception from submitEmail goes to onError, so EmailResultObserver still moves the
     * recharge flow on.
     */
    @Override
    public void subscribe(fc.qwk_2<EmailResult> emitter) {
        try {
            emitter.onSuccess(BookDataApi.getApi().submitEmail(input, emailCallback.sourceId));
        } catch (Exception e) {
            emitter.onError(e);
            ALog.iij(e);
        }
    }
}
