/*
 * Binder interface with one call that carries a string and two wrapped binder objects for a test
 * request.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface OutOfContextTester extends IInterface
{
    void onTestRequested(final String text, final l6.qbxsmfdq_2 firstWrapper, final l6.qbxsmfdq_2 secondWrapper) throws RemoteException;
}
