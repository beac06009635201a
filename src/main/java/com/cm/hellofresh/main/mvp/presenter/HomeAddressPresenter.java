/*
 * Loads the user's address list for the home screen and reports the outcome to a HomeAddressView.
 * The AddressRequest is converted to a RequestBody, sent through apiServer.addressList, and
 * registered via addDisposable.
 */
package com.cm.hellofresh.main.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.main.mvp.view.HomeAddressView;
import com.cm.hellofresh.user.request.AddressRequest;

import okhttp3.RequestBody;

public class HomeAddressPresenter extends BasePresenter<HomeAddressView> {

  public HomeAddressPresenter(HomeAddressView baseView) {
    super(baseView);
  }

  public void addressList(AddressRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    // The observer passes the BaseModel to onAddressSuccess on success and the message string to
    // onAddressError on failure.
    addDisposable(apiServer.addressList(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        HomeAddressPresenter.this.baseView.onAddressSuccess(data);
      }

      @Override
      public void onError(String msg) {
        HomeAddressPresenter.this.baseView.onAddressError(msg);
      }
    });
  }
}
