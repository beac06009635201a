/*
 * Callbacks for the order submission screen. They deliver addresses, coupons, delivery fee and the
 * payment data for WeChat Pay and Alipay, each as a success method taking a BaseModel reply or an
 * error method taking a message. The WeChat error method is spelled onwXPayError, and
 * implementations must override it with exactly that name.
 */
package com.cm.hellofresh.cart.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.cart.mvp.model.AlipayBean;
import com.cm.hellofresh.cart.mvp.model.CouponOrderBean;
import com.cm.hellofresh.cart.mvp.model.DeliveryFeeBean;
import com.cm.hellofresh.cart.mvp.model.WxPayBean;
import com.cm.hellofresh.user.mvp.model.AddressBean;

import java.util.ArrayList;

/**
 * The coupon and delivery methods have the same signatures as those in OrderCouponView and
 * CartView, but this interface extends neither.
 */
public interface SubmitOrderView
        extends BaseView {
    //获取收货地址成功
    void onAddressSuccess(BaseModel<ArrayList<AddressBean>> o);

    //获取收货地址失败
    void onAddressError(String msg);

    //获取优惠券成功
    void onCouponSuccess(BaseModel<CouponOrderBean> o);

    //获取优惠券失败
    void onCouponError(String msg);


    //获取配送费成功
    void onDeliverySuccess(BaseModel<DeliveryFeeBean> feeBean);

    //获取配送费失败
    void onDeliveryError(String msg);

    //获取微信支付
    void onWXPaySuccess(BaseModel<WxPayBean> wxPayBeanBaseModel);

    //获取微信支付失败
    void onwXPayError(String msg);

    //获取支付宝支付成功
    void onAliPaySuccess(BaseModel<AlipayBean> o);

    //获取支付宝失败
    void onAliPayError(String msg);



}
