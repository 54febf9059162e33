/*
 * Timer task that closes a dialog when it fires. It dismisses the dialog, cancels the timer that
 * scheduled it, then notifies the optional listener.
 */
package app.ads2;

import android.app.AlertDialog;

import java.util.Timer;
import java.util.TimerTask;

public final class DialogDismissTask extends TimerTask {
    public final AlertDialog dialog;
    public final com.google.android.gms.ads.internal.overlay.qbxsdq_2 listener;
    public final Timer timer;

    public DialogDismissTask(DialogPresenter presenter, AlertDialog alertDialog, Timer timer, com.google.android.gms.ads.internal.overlay.qbxsdq_2 listener) {
        this.dialog = alertDialog;
        this.timer = timer;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
        // Cancelling stops the timer from running this task or any other task again.
        this.timer.cancel();
        com.google.android.gms.ads.internal.overlay.qbxsdq_2 listener = this.listener;
        // The listener may be null, in which case only the dismissal and cancellation happen.
        if (listener != null) {
            listener.zzb();
        }
    }
}
