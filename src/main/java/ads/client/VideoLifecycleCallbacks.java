/*
 * Binder interface for video playback events: start, play, pause, end and mute changes, with the
 * new mute state passed as a boolean.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface VideoLifecycleCallbacks extends IInterface
{
    void onVideoEnd() throws RemoteException;
    
    void onVideoMute(final boolean muted) throws RemoteException;
    
    void onVideoPause() throws RemoteException;
    
    void onVideoPlay() throws RemoteException;
    
    void onVideoStart() throws RemoteException;
}
