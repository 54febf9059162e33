/*
 * Do-nothing implementation of np. IO always returns null, and every other override ignores its
 * arguments and returns without effect, so callers get a usable object that performs no work.
 * Overrides that declare RemoteException never throw it here.
 */
package ads.client;

import android.os.RemoteException;

import app.ads2.hp;
import app.ads2.np;

public final class NullAdManagerStub extends np
{
    @Override
    public final l6.qbxsmfdq_2 IO(final String s) throws RemoteException {
        return null;
    }
    
    @Override
    public final void D0(final l6.qbxsmfdq_2 wrapper) {
    }
    
    @Override
    public final void qbxsmfdq() throws RemoteException {
    }
    
    @Override
    public final void instanceof__3(final String s, final l6.qbxsmfdq_2 wrapper) throws RemoteException {
    }
    
    @Override
    public final void P(final l6.qbxsmfdq_2 wrapper, final int n) {
    }
    
    @Override
    public final void G2(final l6.qbxsmfdq_2 wrapper) throws RemoteException {
    }
    
    @Override
    public final synchronized void R1(final l6.qbxsmfdq_2 wrapper) {
    }
    
    @Override
    public final void lmj(final l6.qbxsmfdq_2 wrapper) {
    }
    
    @Override
    public final void h2(final hp hp) {
    }
}
