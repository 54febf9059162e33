package app.view;

import app.adapter.CouponHelper;

/**
 * Told which entry of the coupon picker was chosen.
 */
public interface CouponSelectListener {
    void selectCouponBean(CouponHelper.CouponItemModel couponItemModel);
}
