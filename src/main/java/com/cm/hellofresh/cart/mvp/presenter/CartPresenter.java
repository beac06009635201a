/*
 * Sends the cart screen's network calls and reports each result to CartView. Every method builds
 * the request, passes the apiServer call to addDisposable with a BaseObserver bound to the view,
 * and forwards success or error to that operation's own pair of view callbacks. cart, guess,
 * deliveryFee and cartSelected serialize a request object into an OkHttp RequestBody through
 * BaseRequest. delete instead sends a map. Responses reach the view as an untyped BaseModel, so
 * the view side decides how to read the data.
 */
package com.cm.hellofresh.cart.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.cart.mvp.view.CartView;
import com.cm.hellofresh.cart.request.CartRequest;
import com.cm.hellofresh.cart.request.CartSelectedRequest;
import com.cm.hellofresh.cart.request.DeleteProductRequest;
import com.cm.hellofresh.cart.request.DeliveryFeeRequest;
import com.cm.hellofresh.main.request.GuessRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CartPresenter extends BasePresenter<CartView> {
    public CartPresenter(CartView baseView) {
        super(baseView);
    }

    public void cart(CartRequest cartRequest) {
        RequestBody requestBody = new BaseRequest<CartRequest>().getRequestBody(cartRequest);
        // The observer is bound to baseView, and each override only forwards to a view callback,
        // so a cart result is never handled here.
        addDisposable(apiServer.cart(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel respond) {
                baseView.onCartSuccess(respond);
            }

            @Override
            public void onError(String msg) {
                baseView.onCartError(msg);
            }
        });
    }
    public void guess(GuessRequest guessRequest) {
        RequestBody requestBody = new BaseRequest<GuessRequest>().getRequestBody(guessRequest);
        addDisposable(apiServer.guess(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel respond) {
                baseView.onGuessSuccess(respond);
            }

            @Override
            public void onError(String msg) {
                baseView.onGuessError(msg);
            }
        });
    }

    /**
     * Converts the del_data list into an Integer array under the key del_data. For example, a list
     * [3, 7] becomes {"del_data": [3, 7]}, and an empty list sends an empty array. del_data must
     * not be null, because its size is read directly.
     */
    public void delete(DeleteProductRequest deleteProductRequest){
        Map<String, Object> map = new HashMap<>();
        Integer[] delItem = new Integer[deleteProductRequest.del_data.size()];
        for(int i = 0;i < deleteProductRequest.del_data.size(); i++){
            delItem[i] = deleteProductRequest.del_data.get(i);
        }
        map.put("del_data",delItem);
        addDisposable(apiServer.cartDelete(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel respond) {
                baseView.onDeleteSuccess(respond);
            }

            @Override
            public void onError(String msg) {
                baseView.onDeleteError(msg);
            }
        });
    }

    /**
     * Uses the same deliveryFee endpoint and request body as SubmitOrderPresenter.deliveryFee, but
     * reports to CartView's delivery callbacks.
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
     * Its success and error go to onCartSelectedSuccess and onCartSelectedError, which are
     * separate from the cart load callbacks.
     */
    public void cartSelected(CartSelectedRequest cartSelectedRequest) {
        RequestBody requestBody = new BaseRequest<CartSelectedRequest>().getRequestBody(cartSelectedRequest);
        addDisposable(apiServer.cartSelected(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel respond) {
                baseView.onCartSelectedSuccess(respond);
            }

            @Override
            public void onError(String msg) {
                baseView.onCartSelectedError(msg);
            }
        });
    }
}
