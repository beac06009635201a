/*
 * Turns category-detail screen actions into two API calls whose outcomes go back to a
 * CategoryDetailView. Each method turns its request object into an OkHttp RequestBody with
 * BaseRequest.getRequestBody, passes that body to the matching apiServer call, and registers the
 * call with addDisposable together with a BaseObserver built on the same view. On success the
 * observer hands the BaseModel to the view; on failure it hands over the error message.
 */
package com.cm.hellofresh.main.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.cart.request.CartRequest;
import com.cm.hellofresh.main.mvp.view.CategoryDetailView;
import com.cm.hellofresh.main.request.IndexBannerDetailRequest;

import okhttp3.RequestBody;

public class CategoryDetailPresenter extends BasePresenter<CategoryDetailView> {
  public CategoryDetailPresenter(CategoryDetailView baseView) {
    super(baseView);
  }

  /**
   * Banner detail results arrive only through onDetailSuccess or onDetailError.
   */
  public void indexBannerInfo(IndexBannerDetailRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    addDisposable(apiServer.indexBannerInfo(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        CategoryDetailPresenter.this.baseView.onDetailSuccess(data);
      }

      @Override
      public void onError(String msg) {
        CategoryDetailPresenter.this.baseView.onDetailError(msg);
      }
    });
  }

  /**
   * Cart results go to onCartSuccess or onCartError, separate from the detail callbacks, so the
   * view can tell which call finished.
   */
  public void cart(CartRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    addDisposable(apiServer.cart(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        CategoryDetailPresenter.this.baseView.onCartSuccess(data);
      }

      @Override
      public void onError(String msg) {
        CategoryDetailPresenter.this.baseView.onCartError(msg);
      }
    });
  }
}
