/*
 * Listener that relays each callback to a replaceable target under one lock. setListener swaps the
 * target, and callbacks that arrive while the target is null are silently dropped.
 */
package ads.client;

import q4.OI_2;
import q4.qbxsdq_2;

public class DelegatingAdListener extends qbxsdq_2
{
    /**
     * Both setListener and every forwarding method hold this lock, so a swap never happens in the
     * middle of a forward. The target's callback runs while the lock is held, so setListener waits
     * until that callback returns.
     */
    public final Object lock;
    public qbxsdq_2 listener;
    
    public DelegatingAdListener() {
        this.lock = new Object();
    }
    
    @Override
    public void I1() {
        synchronized (this.lock) {
            if (this.listener != null) {
                this.listener.I1();
            }
        }
    }

    @Override
    public void ll(final OI_2 oi_2) {
        synchronized (this.lock) {
            if (this.listener != null) {
                this.listener.ll(oi_2);
            }
        }
    }
    
    @Override
    public final void lI() {
        synchronized (this.lock) {
            if (this.listener != null) {
                this.listener.lI();
            }
        }
    }
    
    @Override
    public final void l0() {
        synchronized (this.lock) {
            if (this.listener != null) {
                this.listener.l0();
            }
        }
    }
    
    /**
     * Passing null detaches the target, and all later callbacks become no-ops until a new target
     * is set.
     */
    public final void setListener(final qbxsdq_2 listener) {
        synchronized (this.lock) {
            this.listener = listener;
        }
    }
    
    @Override
    public final void onAdClicked() {
        synchronized (this.lock) {
            if (this.listener != null) {
                this.listener.onAdClicked();
            }
        }
    }
    
    @Override
    public final void qwk() {
        synchronized (this.lock) {
            if (this.listener != null) {
                this.listener.qwk();
            }
        }
    }
}
