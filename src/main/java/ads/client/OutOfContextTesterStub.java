/*
 * Binder stub for the out-of-context tester. Transaction 1 reads a string and two strong binders,
 * wraps each binder, runs xd_2.O on the request and then calls onTestRequested. Any other code
 * returns false as unhandled.
 */
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import app.ads2.wd_2;
import app.ads2.xd_2;

public abstract class OutOfContextTesterStub extends wd_2 implements OutOfContextTester
{
    public OutOfContextTesterStub() {
        super("com.google.android.gms.ads.internal.client.IOutOfContextTester");
    }

    @Override
    public final boolean X3(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        if (n != 1) {
            return false;
        }
        // The read order must match the sender's write order: the string first, then the first
        // binder, then the second.
        final String text = parcel.readString();
        final l6.qbxsmfdq_2 firstWrapper = l6.qbxsmfdq_2.qbxsmfdq_3.new__3(parcel.readStrongBinder());
        final l6.qbxsmfdq_2 secondWrapper = l6.qbxsmfdq_2.qbxsmfdq_3.new__3(parcel.readStrongBinder());
        xd_2.O(parcel);
        this.onTestRequested(text, firstWrapper, secondWrapper);
        parcel2.writeNoException();
        return true;
    }
}
