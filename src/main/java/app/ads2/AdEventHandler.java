/*
 * Routes ad callbacks received through the AdListenerStub base to ten collaborators supplied once
 * in the constructor, with each callback forwarding to one or two of them. Error reports built
 * from a bare message or a bare code are wrapped in a zze and sent through dispatchError to the
 * message dispatcher. Several callbacks have empty bodies and drop their arguments. All fields are
 * final, so the handler holds no state that changes after construction.
 */
package app.ads2;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbvg;

public class AdEventHandler extends AdListenerStub {
    public final StateNotifier stateNotifier;
    public final TrackingSender trackingSender;
    public final PlaybackController playbackController;
    public final ClickListener adListener;
    public final OverlayListener overlayListener;
    public final AppEventSender appEventSender;
    public final LoadListener loadListener;
    public final LifecycleController lifecycleController;
    public final MessageDispatcher messageDispatcher;
    public final LoadTracker adLoader;

    public AdEventHandler(ClickListener adListener, OverlayListener overlayListener, LoadTracker adLoader, StateNotifier stateNotifier,
                          LoadListener loadListener, AppEventSender appEventSender, TrackingSender trackingSender,
                          PlaybackController playbackController, LifecycleController lifecycleController, MessageDispatcher messageDispatcher) {
        this.adListener = adListener;
        this.overlayListener = overlayListener;
        this.adLoader = adLoader;
        this.stateNotifier = stateNotifier;
        this.loadListener = loadListener;
        this.appEventSender = appEventSender;
        this.trackingSender = trackingSender;
        this.playbackController = playbackController;
        this.lifecycleController = lifecycleController;
        this.messageDispatcher = messageDispatcher;
    }

    /**
     * A click reaches the click listener first and then the overlay listener, which records it.
     */
    @Override
    public final void onAdClickedEvent() {
        adListener.onAdClicked();
        overlayListener.onClickRecorded();
    }

    @Override
    public void onSignal(Signal signalArrived) throws RemoteException {}

    @Override
    public final void onCode(int code, String reason) {}

    @Override
    public final void onStatus(int status) {}

    /**
     * A message-only error gets code 0, while reportErrorCode keeps the code with an empty
     * message. Both pass "undefined" and two nulls for the remaining zze arguments.
     */
    @Override
    public final void reportError(String error) {
        dispatchError(new zze(0, error, "undefined", null, null));
    }

    @Override
    @Deprecated
    public final void reportErrorCode(int code) throws RemoteException {
        dispatchError(new zze(code, "", "undefined", null, null));
    }

    /**
     * Every error path in this class ends here, with each error wrapped by ErrorMessages.create
     * under the fixed type 8.
     */
    @Override
    public final void dispatchError(zze error) {
        messageDispatcher.dispatch(ErrorMessages.create(8, error));
    }

    @Override
    public final void onReady() {
        stateNotifier.notifyReady();
    }

    @Override
    public final void onErrorData(zze error) {}

    @Override
    public final void onCancel() throws RemoteException {
        playbackController.cancel();
    }

    /**
     * The loader is released before the lifecycle controller hears of the destruction.
     */
    @Override
    public void onDestroy() {
        adLoader.release();
        lifecycleController.onDestroyed();
    }

    @Override
    public void onCustomEvent() throws RemoteException {}

    @Override
    public void onPause() { playbackController.pause(); }

    @Override
    public void onStop() { playbackController.stop(); }

    @Override
    public void onPayload(zzbvg data) {}

    @Override
    public final void onResume() {
        playbackController.resume();
    }

    /**
     * The close is reported to tracking before the lifecycle controller is told.
     */
    @Override
    public final void onClose() {
        trackingSender.notifyClosed();
        lifecycleController.onClosed();
    }

    @Override
    public final void onAppStart() {
        loadListener.onLoaded();
    }

    @Override
    public final void onExtra(Payload payload, String separator) {}

    /**
     * Each track event is sent with the fixed code 4.
     */
    @Override
    public final void onTrackEvent() { trackingSender.track(4); }

    @Override
    public final void sendAppEvent(String key, String value) {
        appEventSender.send(key, value);
    }
}
