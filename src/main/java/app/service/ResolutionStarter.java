/*
 * A ResolutionStep that, when executed, starts the stored intent from the stored activity for a
 * result with the stored request code. It does nothing if the intent is null, so executing it then
 * has no effect.
 */
package app.service;

import android.app.Activity;
import android.content.Intent;

public final class ResolutionStarter extends ResolutionStep {
    public final Activity activity;
    public final int requestCode;
    public final Intent intent;

    @Override
    public final void execute() {
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, this.requestCode);
        }

    }

    public ResolutionStarter(Intent intent, Activity activity, int requestCode) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
