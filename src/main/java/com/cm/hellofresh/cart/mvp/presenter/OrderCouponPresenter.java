/*
 * Asks for the coupons that apply to an order and hands the result to OrderCouponView. The
 * caller's map is passed to apiServer.orderCoupon unchanged, and the outcome comes back through
 * onCouponSuccess or onCouponError.
 */
package com.cm.hellofresh.cart.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.cart.mvp.view.OrderCouponView;

import java.util.Map;

public class OrderCouponPresenter extends BasePresenter<OrderCouponView> {

    public OrderCouponPresenter(OrderCouponView baseView) {
        super(baseView);
    }

    /**
     * No keys are added or checked here, so the caller decides every request parameter.
     */
    public void orderCoupon(Map<String, Object> map) {
        addDisposable(apiServer.orderCoupon(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel respond) {
                baseView.onCouponSuccess(respond);
            }

            @Override
            public void onError(String msg) {
                baseView.onCouponError(msg);
            }
        });
    }
}
