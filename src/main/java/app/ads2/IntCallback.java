/*
 * Carries one int and delivers it by casting the listener to RemoteCodeListener and calling
 * onCode; a listener of any other type throws ClassCastException.
 */
package app.ads2;

import android.os.RemoteException;

public final class IntCallback implements ListenerCallback
{
    public final int value;

    public IntCallback(int value)
    {
        this.value=value;
    }


    @Override
    public final void call(Object listener)
        throws RemoteException
    {
        ((RemoteCodeListener)listener).onCode(this.value);
    }
}
