/*
 * Sends the two address requests, listing and adding, to apiServer and reports each outcome to the
 * AddressView given to the constructor. Each method turns its request object into an okhttp
 * RequestBody through a new BaseRequest. It then hands the apiServer call and a BaseObserver to
 * addDisposable, and the observer's overrides call that request's success or error method on the
 * view.
 */
package com.cm.hellofresh.user.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.user.mvp.view.AddressView;
import com.cm.hellofresh.user.request.AddAddressRequest;
import com.cm.hellofresh.user.request.AddressRequest;

import okhttp3.RequestBody;

/**
 *desc ： 地址管理
 */
public class AddressPresenter extends BasePresenter<AddressView>{
    public AddressPresenter(AddressView baseView) {
        super(baseView);
    }

    public void addressList(AddressRequest addressRequest){
        BaseRequest baseRequest=new BaseRequest();
        RequestBody requestBody=baseRequest.getRequestBody(addressRequest);
        // A listing result goes to onAddressSuccess, whose signature expects a list of
        // AddressBean. The raw model is handed on without a check here.
        addDisposable(apiServer.addressList(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.onAddressSuccess(model);
            }

            @Override
            public void onError(String error) {
               baseView.onAddressError(error);
            }
        });
    }

    public void addAddress(AddAddressRequest addAddressRequest){
        BaseRequest baseRequest=new BaseRequest();
        RequestBody requestBody=baseRequest.getRequestBody(addAddressRequest);
        addDisposable(apiServer.addAddressList(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
               baseView.onAddAddressSuccess(model);
            }

            @Override
            public void onError(String error) {
             baseView.onAddAddressError(error);
            }
        });
    }

}
