package com.tormedex.pay;

/**
 * A {@link Listener} for buying coins on the recharge page.
 */
public interface RechargeListener extends Listener {
}
