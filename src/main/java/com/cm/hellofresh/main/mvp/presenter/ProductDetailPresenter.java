/*
 * Runs the guess API call for a ProductDetailView. The GuessRequest is turned into a RequestBody,
 * sent through apiServer.guess, and registered with addDisposable.
 */
package com.cm.hellofresh.main.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.main.mvp.view.ProductDetailView;
import com.cm.hellofresh.main.request.GuessRequest;

import okhttp3.RequestBody;

public class ProductDetailPresenter extends BasePresenter<ProductDetailView> {
  public ProductDetailPresenter(ProductDetailView baseView) {
    super(baseView);
  }

  public void guess(GuessRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    // The BaseObserver hands the BaseModel to onGuessSuccess on success and the message to
    // onGuessError on failure.
    addDisposable(apiServer.guess(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        ProductDetailPresenter.this.baseView.onGuessSuccess(data);
      }

      @Override
      public void onError(String msg) {
        ProductDetailPresenter.this.baseView.onGuessError(msg);
      }
    });
  }

}
