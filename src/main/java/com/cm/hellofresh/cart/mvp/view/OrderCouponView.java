/*
 * Callback pair for an order's coupon lookup: coupon data wrapped in BaseModel on success, or an
 * error message.
 */
package com.cm.hellofresh.cart.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.cart.mvp.model.CouponOrderBean;

public interface OrderCouponView
        extends BaseView {
    //获取优惠券成功
    void onCouponSuccess(BaseModel<CouponOrderBean> o);

    //获取优惠券失败
    void onCouponError(String msg);

}
