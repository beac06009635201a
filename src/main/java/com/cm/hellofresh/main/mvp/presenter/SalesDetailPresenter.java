/*
 * Backs the sales-detail screen with two API calls, one for the detail and one for the cart, each
 * reporting to its own pair of SalesDetailView callbacks. Each method serializes its request with
 * BaseRequest.getRequestBody, sends the body through apiServer, and registers the call via
 * addDisposable with a BaseObserver.
 */
package com.cm.hellofresh.main.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.cart.request.CartRequest;
import com.cm.hellofresh.main.mvp.view.SalesDetailView;
import com.cm.hellofresh.main.request.SalesDetailRequest;

import okhttp3.RequestBody;

public class SalesDetailPresenter extends BasePresenter<SalesDetailView> {
  public SalesDetailPresenter(SalesDetailView baseView) {
    super(baseView);
  }

  /**
   * The detail payload arrives through onDetailSuccess; failures arrive as a message through
   * onDetailError.
   */
  public void salesDetail(SalesDetailRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    addDisposable(apiServer.salesDetail(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        SalesDetailPresenter.this.baseView.onDetailSuccess(data);
      }

      @Override
      public void onError(String msg) {
        SalesDetailPresenter.this.baseView.onDetailError(msg);
      }
    });
  }

  /**
   * Cart replies use onCartSuccess/onCartError, apart from the detail callbacks, so the screen can
   * issue both calls and still tell the replies apart.
   */
  public void cart(CartRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    addDisposable(apiServer.cart(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        SalesDetailPresenter.this.baseView.onCartSuccess(data);
      }

      @Override
      public void onError(String msg) {
        SalesDetailPresenter.this.baseView.onCartError(msg);
      }
    });
  }
}
