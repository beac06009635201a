/*
 * Sends the order-submission screen's network calls: delivery fee, order coupons, the address
 * list, and the two payment requests. Each method gives an apiServer call to addDisposable with a
 * BaseObserver bound to SubmitOrderView and forwards success or error to that operation's own
 * callbacks. Object requests are serialized to a RequestBody through BaseRequest, while
 * orderCoupon passes its map unchanged.
 */
package com.cm.hellofresh.cart.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.cart.mvp.view.SubmitOrderView;
import com.cm.hellofresh.cart.request.DeliveryFeeRequest;
import com.cm.hellofresh.cart.request.OrderPayRequest;
import com.cm.hellofresh.user.request.AddressRequest;

import java.util.Map;

import okhttp3.RequestBody;

public class SubmitOrderPresenter extends BasePresenter<SubmitOrderView> {

    public SubmitOrderPresenter(SubmitOrderView baseView) {
        super(baseView);
    }

    /**
     * Same endpoint and body building as CartPresenter.deliveryFee; only the receiving view
     * differs.
     */
    public void deliveryFee(DeliveryFeeRequest deliveryFeeRequest) {
        RequestBody requestBody = new BaseRequest<DeliveryFeeRequest>().getRequestBody(deliveryFeeRequest);
        addDisposable(apiServer.deliveryFee(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel respond) {
                baseView.onDeliverySuccess(respond);
            }

            @Override
            public void onError(String msg) {
                baseView.onDeliveryError(msg);
            }
        });
    }

    /**
     * Same call as OrderCouponPresenter.orderCoupon, reported to this view's coupon callbacks.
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

    /**
     * Results arrive as onAddressSuccess or onAddressError, so the view can fill in a delivery
     * address.
     */
    public void addressList(AddressRequest addressRequest) {
        RequestBody requestBody = new BaseRequest<AddressRequest>().getRequestBody(addressRequest);
        addDisposable(apiServer.addressList(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel respond) {
                baseView.onAddressSuccess(respond);
            }

            @Override
            public void onError(String msg) {
                baseView.onAddressError(msg);
            }
        });
    }

    /**
     * Sends the same OrderPayRequest body as wxPay to a different endpoint; the view learns the
     * channel from which callback fires.
     */
    public void aliPay(OrderPayRequest orderPayRequest) {
        RequestBody requestBody = new BaseRequest<OrderPayRequest>().getRequestBody(orderPayRequest);
        addDisposable(apiServer.aliPay(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel respond) {
                baseView.onAliPaySuccess(respond);
            }

            @Override
            public void onError(String msg) {
                baseView.onAliPayError(msg);
            }
        });
    }

    /**
     * Errors from this call go to onwXPayError, separate from the aliPay error path.
     */
    public void wxPay(OrderPayRequest orderPayRequest) {
        RequestBody requestBody = new BaseRequest<OrderPayRequest>().getRequestBody(orderPayRequest);
        addDisposable(apiServer.wxPay(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel respond) {
                baseView.onWXPaySuccess(respond);
            }

            @Override
            public void onError(String msg) {
                baseView.onwXPayError(msg);
            }
        });
    }
}
