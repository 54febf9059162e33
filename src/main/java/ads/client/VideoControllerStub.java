/*
 * Binder stub for a video controller. asInterface returns a local implementation when one exists
 * in this process and a proxy otherwise, and X3 decodes transaction codes 1 to 13 into calls on
 * the abstract VideoController methods. Codes that take input read their arguments and call xd_2.O
 * on the request before acting. Codes that return a value write the no-exception header first and
 * the result after it. Booleans travel as ints (1 for true, 0 for false), floats travel as raw
 * floats, and unknown codes return false.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads2.wd_2;
import app.ads2.xd_2;

public abstract class VideoControllerStub extends wd_2 implements VideoController
{
    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }
    
    /**
     * A null binder yields null, not a proxy.
     */
    public static VideoController asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        if (queryLocalInterface instanceof VideoController) {
            return (VideoController)queryLocalInterface;
        }
        return new VideoControllerProxy(binder);
    }
    
    /**
     * Code mapping: 1 play, 2 pause, 3 mute with a boolean argument, 4 isMuted, 5 playback state,
     * 6 duration, 7 aspect ratio, 8 set lifecycle callbacks, 9 current time, 10 custom controls
     * enabled, 11 get lifecycle callbacks, 12 click-to-expand enabled, 13 stop.
     */
    @Override
    public final boolean X3(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        switch (n) {
            default: {
                return false;
            }
            case 13: {
                this.stop();
                parcel2.writeNoException();
                return true;
            }
            case 12: {
                // For example, true becomes 1 in the reply, so the caller must read an int at this
                // position.
                final int clickToExpand = this.isClickToExpandEnabled() ? 1 : 0;
                parcel2.writeNoException();
                // Read only for the class-initialization side effect.
                final int ignored = xd_2.qbxsdq;
                parcel2.writeInt(clickToExpand);
                return true;
            }
            case 11: {
                final VideoLifecycleCallbacks callbacks = this.getVideoLifecycleCallbacks();
                parcel2.writeNoException();
                // The callbacks object, which may be null, is written through xd_2.O0 after the
                // no-exception header.
                xd_2.O0(parcel2, callbacks);
                return true;
            }
            case 10: {
                final int customControls = this.isCustomControlsEnabled() ? 1 : 0;
                parcel2.writeNoException();
                // Read only for the class-initialization side effect.
                final int ignored = xd_2.qbxsdq;
                parcel2.writeInt(customControls);
                return true;
            }
            case 9: {
                final float currentTime = this.getCurrentTime();
                parcel2.writeNoException();
                parcel2.writeFloat(currentTime);
                return true;
            }
            case 8: {
                // A null binder is passed on as null callbacks. A binder from this process that
                // implements the interface is used directly, and any other binder is wrapped in a
                // proxy.
                final IBinder binder = parcel.readStrongBinder();
                VideoLifecycleCallbacks callbacks;
                if (binder == null) {
                    callbacks = null;
                } else {
                    final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    callbacks = queryLocalInterface instanceof VideoLifecycleCallbacks ? (VideoLifecycleCallbacks)queryLocalInterface : new VideoLifecycleCallbacksProxy(binder);
                }
                // Runs only after the binder has been read, so every argument is consumed before
                // the callbacks are set.
                xd_2.O(parcel);
                this.setVideoLifecycleCallbacks(callbacks);
                parcel2.writeNoException();
                return true;
            }
            case 7: {
                final float aspectRatio = this.getAspectRatio();
                parcel2.writeNoException();
                parcel2.writeFloat(aspectRatio);
                return true;
            }
            case 6: {
                final float duration = this.getDuration();
                parcel2.writeNoException();
                parcel2.writeFloat(duration);
                return true;
            }
            case 5: {
                // The playback state is written as the raw int that getPlaybackState returns.
                final int playbackState = this.getPlaybackState();
                parcel2.writeNoException();
                parcel2.writeInt(playbackState);
                return true;
            }
            case 4: {
                final int muted = this.isMuted() ? 1 : 0;
                parcel2.writeNoException();
                // Read only for the class-initialization side effect.
                final int ignored = xd_2.qbxsdq;
                parcel2.writeInt(muted);
                return true;
            }
            case 3: {
                // The mute flag is the only argument, and it is decoded with xd_2.O1 before xd_2.O
                // runs.
                final boolean mute = xd_2.O1(parcel);
                xd_2.O(parcel);
                this.mute(mute);
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                this.pause();
                parcel2.writeNoException();
                return true;
            }
            case 1: {
                this.play();
                parcel2.writeNoException();
                return true;
            }
        }
    }
}
