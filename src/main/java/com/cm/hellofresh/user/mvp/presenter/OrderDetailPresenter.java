/*
 * Serves the order detail screen with four server calls: loading the detail, changing the order
 * state, and starting an aliPay or a wxPay payment. Every method builds a new BaseRequest to
 * serialise its request into an okhttp RequestBody. It then passes the apiServer call and a
 * BaseObserver to addDisposable, and the observer reports to a pair of OrderDetailView callbacks
 * kept for that call alone. The two payment methods take the same OrderPayRequest type and differ
 * only in the endpoint and the callbacks.
 */
package com.cm.hellofresh.user.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.cart.request.OrderPayRequest;
import com.cm.hellofresh.user.mvp.view.OrderDetailView;
import com.cm.hellofresh.user.request.OrderDetailRequest;
import com.cm.hellofresh.user.request.OrderStateRequest;

import okhttp3.RequestBody;

/**
 *desc ：订单详情
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    public OrderDetailPresenter(OrderDetailView baseView) {
        super(baseView);
    }

    /**
     * The success model is expected to carry an OrderDetailBean, as the view's onDetailSuccess
     * signature declares.
     */
    public void orderDetail(OrderDetailRequest orderDetailRequest){
        BaseRequest baseRequest=new BaseRequest();
        RequestBody requestBody=baseRequest.getRequestBody(orderDetailRequest);

        addDisposable(apiServer.orderDetail(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.onDetailSuccess(model);
            }

            @Override
            public void onError(String error) {
               baseView.onDetailError(error);
            }
        });
    }

    /**
     * Calls the same apiServer.orderState endpoint as OrderPresenter.orderState, but reports to
     * this screen's view.
     */
    public void orderState(OrderStateRequest orderStateRequest){
        BaseRequest baseRequest=new BaseRequest();
        RequestBody requestBody=baseRequest.getRequestBody(orderStateRequest);

        addDisposable(apiServer.orderState(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.onOrderStateSuccess(model);
            }

            @Override
            public void onError(String error) {
               baseView.onOrderStateError(error);
            }
        });
    }

    public void aliPay(OrderPayRequest orderPayRequest){
        BaseRequest baseRequest=new BaseRequest();
        RequestBody requestBody=baseRequest.getRequestBody(orderPayRequest);
        addDisposable(apiServer.aliPay(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
               baseView.onAliPaySuccess(model);
            }

            @Override
            public void onError(String error) {
                baseView.onAliPayError(error);
            }
        });
    }

    /**
     * Errors go to onwXPayError, whose lower-case first letter differs from onWXPaySuccess. The
     * name must be kept as it stands to match OrderDetailView.
     */
    public void wxPay(OrderPayRequest orderPayRequest){
        BaseRequest baseRequest=new BaseRequest();
        RequestBody requestBody=baseRequest.getRequestBody(orderPayRequest);
        addDisposable(apiServer.wxPay(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
            baseView.onWXPaySuccess(model);
            }

            @Override
            public void onError(String error) {
              baseView.onwXPayError(error);
            }
        });
    }
}
