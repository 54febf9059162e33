/*
 * Binder-facing ad loader. Its constructor wires a LoadEventDispatcher, built from the event
 * logger and listener, into an AdLoadRequestFactory. It then delegates each call to one
 * AdLoadManager. Most methods are synchronized on the service so loads and status queries do not
 * interleave; loadAdAsync is the exception.
 */
package app.ads2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

import ads.client.AdListenerCallbacks;
import ads.client.AdLoaderStub;

public final class AdLoaderService extends AdLoaderStub
{
    public final AdLoadManager adapter;

    public AdLoaderService(Context wtf,
        AdsComponent foo,
        AdLoaderConfig bar,
        EventLogger biz,
        AdListenerCallbacks obj)
    {

        LoadEventDispatcher dispatcher = new LoadEventDispatcher(biz, foo.requestContext());
        dispatcher.setListener(obj);
        AdLoadRequestFactory factory = new AdLoadRequestFactory(
            foo, 
            wtf, 
            dispatcher, 
            bar);
        adapter = new AdLoadManager(factory, 
            bar.options());
    }

    @Override
    public final synchronized void loadAdWithRetry(zzl req, int retriesRemaining) throws RemoteException 
    {
        adapter.loadAd(req, retriesRemaining);
    }

    @Override
    public final synchronized boolean isLoading() throws RemoteException {
        return adapter.isLoading();
    }

    @Override
    public final synchronized String getAdapterName() {
        return adapter.getAdapterName();
    }

    @Override
    public final void loadAdAsync(zzl request) throws RemoteException 
    {
        // Forwards with a retry count of 1 and without taking the service lock.
        adapter.loadAd(request, 1);
    }

    @Override
    public final synchronized String getInfo() {
            return adapter.getInfo();
    }
}
