/*
 * Listens to the email dialog shown after a recharge. Closing it moves on to the result dialog
 * when showResultDialog is set, and otherwise to the plain success step. Submitting sends the
 * input through EmailRequestSource and hands the reply to EmailResultObserver, both of which read
 * this object's fields.
 */
package app.presenter;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.dialog.EmailFeedbackDialog;

import java.util.Map;

public class EmailCodeCallback implements EmailFeedbackDialog.Listener2 {
    public final String sourceId;
    public final String layerId;
    public final String emailAddress;
    public final EmailFeedbackDialog dialog;
    public final boolean showResultDialog;
    public final String orderId;
    public final String payWay;
    /**
     * Passed unchanged to whichever forward call ends the flow.
     */
    public final Map params;
    public final RechargeListPresenterImpl presenter;

    public EmailCodeCallback(RechargeListPresenterImpl presenter, String sourceId, String layerId, String emailAddress, EmailFeedbackDialog dialog, boolean showResultDialog, String orderId, String payWay, Map params) {
        this.presenter = presenter;
        this.sourceId = sourceId;
        this.layerId = layerId;
        this.emailAddress = emailAddress;
        this.dialog = dialog;
        this.showResultDialog = showResultDialog;
        this.orderId = orderId;
        this.payWay = payWay;
        this.params = params;
    }

    @Override
    public void close() {
        if (showResultDialog) {
            RechargeListPresenterImpl.forwardRechargeResultDialog(presenter, orderId, payWay, params);
        } else {
            RechargeListPresenterImpl.forwardRechargeSuccess(presenter, params);
        }
    }

    @Override
    public void onSubmit(String input) {
        // subscribeOn applies to the source wherever it sits in the chain, so the request runs on
        // IO and the result arrives on the main thread.
        Single.create(new EmailRequestSource(this, input)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new EmailResultObserver(this));
    }
}
