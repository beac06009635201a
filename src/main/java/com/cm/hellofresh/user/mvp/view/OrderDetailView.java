/*
 * Order detail callbacks in four success and error pairs: the detail as an OrderDetailBean, a
 * state change with an Object payload, and aliPay and wxPay results as AlipayBean and WxPayBean.
 */
package com.cm.hellofresh.user.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.cart.mvp.model.AlipayBean;
import com.cm.hellofresh.cart.mvp.model.WxPayBean;
import com.cm.hellofresh.user.mvp.model.OrderDetailBean;

public interface OrderDetailView extends BaseView {
    void onDetailSuccess(BaseModel<OrderDetailBean> model);
    void onDetailError(String msg);
    void onOrderStateSuccess(BaseModel<Object> model);
    void onOrderStateError(String msg);
    void onAliPaySuccess(BaseModel<AlipayBean> model);
    void onAliPayError(String msg);
    void onWXPaySuccess(BaseModel<WxPayBean> model);
    void onwXPayError(String msg);
}
