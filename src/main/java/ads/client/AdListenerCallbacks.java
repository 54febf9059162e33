/*
 * Binder interface for ad lifecycle events: load success, load failure (as an error object or as a
 * bare code), open, close, click, impression, swipe-gesture click and video end. Each method may
 * throw RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface AdListenerCallbacks extends IInterface
{
    void onAdClicked() throws RemoteException;
    
    void onAdClosed() throws RemoteException;
    
    void onAdFailedToLoad(final zze error) throws RemoteException;
    
    void onAdFailedToLoadCode(final int errorCode) throws RemoteException;
    
    void onAdImpression() throws RemoteException;
    
    void onAdLoaded() throws RemoteException;
    
    void onAdOpened() throws RemoteException;

	void onAdSwipeGestureClicked() throws RemoteException;

	void onVideoEnd() throws RemoteException;
}
