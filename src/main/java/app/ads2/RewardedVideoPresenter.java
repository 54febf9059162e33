/*
 * Shows a rewarded video through the renderer's adapter after setting its show mode from the flag.
 * An adapter failure is logged and rethrown as the presenter's exception type.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdev;
import com.google.android.gms.internal.ads.zzfan;

public final class RewardedVideoPresenter implements AdPresenter {
    public final RendererHolder renderer;

    @Override
    public final void present(boolean show, Context context, PresentationListener callback) throws zzdev {
        RendererHolder r = this.renderer;
        try {
            ((RewardedAdapter) r.adapter).setShowMode(show);
            ((RewardedAdapter) r.adapter).showVideo();
        } catch (zzfan e) {
            AdLog.logError("Cannot show rewarded video.", e);
            // Wraps e.getCause() rather than e itself.
            throw new zzdev(e.getCause());
        }
    }

    public RewardedVideoPresenter(RendererHolder renderer) {
        this.renderer = renderer;
    }
}
