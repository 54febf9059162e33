/*
 * Creates a new SessionBinding on every getValue call from the first provider's value and the
 * second provider's requireInstance result. The second provider must be a SessionProvider, or the
 * cast throws ClassCastException.
 */
package app.ads2;

import ads.common.SharedComponent;

public final class PairSupplier implements InstanceFactory {
    public final InstanceProvider firstSupplier;
    public final InstanceProvider secondSupplier;

    @Override
    public final Object getValue() {
        return new SessionBinding((SharedComponent) this.firstSupplier.getValue(), ((SessionProvider) this.secondSupplier).requireInstance());
    }

    public PairSupplier(InstanceProvider firstSupplier, InstanceProvider secondSupplier) {
        this.firstSupplier = firstSupplier;
        this.secondSupplier = secondSupplier;
    }
}
