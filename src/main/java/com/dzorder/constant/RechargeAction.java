package com.dzorder.constant;

/**
 * What a call of the pay library does: buy coins, a VIP plan or a subscription (RECHARGE),
 * restore purchases the store holds (RESTORE_PAY), pay chapters from the balance (PAY), or check
 * an order before paying (PAY_CHECK). Callers pass the ordinal; the action code heads the
 * five-digit error codes of the results.
 */
public enum RechargeAction {
    RECHARGE,
    RESTORE_PAY,
    PAY,
    PAY_CHECK;

    /**
     * The three-digit code of the action: 101 for RECHARGE, 102, 103, 104 for the others.
     */
    public int actionCode() {
        return 101 + ordinal();
    }

    /**
     * The action with the given ordinal; RECHARGE when the ordinal is out of range.
     */
    public static RechargeAction getByOrdinal(int ordinal) {
        RechargeAction[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : RECHARGE;
    }
}
