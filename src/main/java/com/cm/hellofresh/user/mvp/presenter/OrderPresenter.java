/*
 * Loads the order list and changes an order's state for an OrderView. Both methods serialise their
 * request into an okhttp RequestBody with a new BaseRequest. Each registers the apiServer call
 * with addDisposable, with a BaseObserver that calls that call's success or error callback on the
 * view.
 */
package com.cm.hellofresh.user.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.user.mvp.view.OrderView;
import com.cm.hellofresh.user.request.OrderRequest;
import com.cm.hellofresh.user.request.OrderStateRequest;

import okhttp3.RequestBody;

/**
 *desc ：订单
 */
public class OrderPresenter extends BasePresenter<OrderView>{

    public OrderPresenter(OrderView baseView) {
        super(baseView);
    }

    public void order(OrderRequest orderRequest){
        BaseRequest baseRequest=new BaseRequest();
        RequestBody requestBody=baseRequest.getRequestBody(orderRequest);

        // A success here is expected to hold a list of OrderBean, per the onOrderSuccess
        // signature. The model is passed on raw.
        addDisposable(apiServer.order(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.onOrderSuccess(model);
            }

            @Override
            public void onError(String error) {
               baseView.onOrderError(error);
            }
        });
    }

    public void orderState(OrderStateRequest orderStateRequest){
        BaseRequest baseRequest=new BaseRequest();
        RequestBody requestBody=baseRequest.getRequestBody(orderStateRequest);

        // OrderDetailPresenter uses the same orderState endpoint. The view types its success
        // payload only as Object.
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
}
