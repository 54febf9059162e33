/*
 * Receives the address entered in the email feedback dialog and, on submit, runs an
 * EmailSubmitSource built from this listener and that address on the io scheduler, handing its
 * result to an EmailSubmitObserver on the Android main thread; close does nothing.
 */
package app.presenter;

import app.dialog.EmailFeedbackDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EmailListener implements EmailFeedbackDialog.Listener2 {
    public final VipPresenter presenter;
    public final String actSourceId;
    public final String layerId;
    public final String awardText;
    public final EmailFeedbackDialog dialog;

    public EmailListener(VipPresenter presenter, String actSourceId, String layerId, String awardText, EmailFeedbackDialog dialog) {
        this.presenter = presenter;
        this.actSourceId = actSourceId;
        this.layerId = layerId;
        this.awardText = awardText;
        this.dialog = dialog;
    }

    @Override
    public void onSubmit(String email) {
        // Each submit starts a separate Single, and nothing here keeps or disposes the
        // subscription.
        Single.create(new EmailSubmitSource(this, email)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmailSubmitObserver(this));
    }

    @Override
    public void close() {
    }
}
