/*
 * Backs the special-detail screen with an ad banner detail call and a cart call, each reporting to
 * its own SpecialDetailView callbacks. Both methods convert the request object with
 * BaseRequest.getRequestBody, send the body through apiServer, and register the call via
 * addDisposable with a BaseObserver.
 */
package com.cm.hellofresh.main.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.cart.request.CartRequest;
import com.cm.hellofresh.main.mvp.view.SpecialDetailView;
import com.cm.hellofresh.main.request.AdBannerDetailRequest;

import okhttp3.RequestBody;

public class SpecialDetailPresenter extends BasePresenter<SpecialDetailView> {
  public SpecialDetailPresenter(SpecialDetailView baseView) {
    super(baseView);
  }

  /**
   * The banner detail reply reaches onDetailSuccess, or onDetailError with the failure message.
   */
  public void adBannerInfo(AdBannerDetailRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    addDisposable(apiServer.adBannerInfo(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        SpecialDetailPresenter.this.baseView.onDetailSuccess(data);
      }

      @Override
      public void onError(String msg) {
        SpecialDetailPresenter.this.baseView.onDetailError(msg);
      }
    });
  }

  /**
   * Cart replies are reported through onCartSuccess or onCartError, separate from the banner
   * detail callbacks.
   */
  public void cart(CartRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    addDisposable(apiServer.cart(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        SpecialDetailPresenter.this.baseView.onCartSuccess(data);
      }

      @Override
      public void onError(String msg) {
        SpecialDetailPresenter.this.baseView.onCartError(msg);
      }
    });
  }
}
