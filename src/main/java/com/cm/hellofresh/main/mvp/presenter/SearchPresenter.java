/*
 * Drives the search screen through four independent API calls: a search query, hot terms, search
 * history and the cart. Every method follows the same path. The request object becomes a
 * RequestBody via BaseRequest.getRequestBody, goes to the matching apiServer method, and is
 * registered with addDisposable together with a BaseObserver. Each call has its own success and
 * error callback on SearchView, so several can run at once and their replies stay apart.
 */
package com.cm.hellofresh.main.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.cart.request.CartRequest;
import com.cm.hellofresh.main.mvp.view.SearchView;
import com.cm.hellofresh.main.request.SearchHistoryRequest;
import com.cm.hellofresh.main.request.SearchHotRequest;
import com.cm.hellofresh.main.request.SearchRequest;

import okhttp3.RequestBody;

public class SearchPresenter extends BasePresenter<SearchView> {
  public SearchPresenter(SearchView baseView) {
    super(baseView);
  }

  /**
   * Query results are returned through onSearchSuccess; failures return their message through
   * onSearchError.
   */
  public void search(SearchRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    addDisposable(apiServer.search(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        SearchPresenter.this.baseView.onSearchSuccess(data);
      }

      @Override
      public void onError(String msg) {
        SearchPresenter.this.baseView.onSearchError(msg);
      }
    });
  }

  /**
   * Hot terms go to onSearchHotSuccess or onSearchHotError, so the view can fill that list
   * separately from the results.
   */
  public void hot(SearchHotRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    addDisposable(apiServer.hot(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        SearchPresenter.this.baseView.onSearchHotSuccess(data);
      }

      @Override
      public void onError(String msg) {
        SearchPresenter.this.baseView.onSearchHotError(msg);
      }
    });
  }

  /**
   * History replies use onSearchHistorySuccess/onSearchHistoryError, a separate pair from the
   * other searches.
   */
  public void searchHistory(SearchHistoryRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    addDisposable(apiServer.searchHistory(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        SearchPresenter.this.baseView.onSearchHistorySuccess(data);
      }

      @Override
      public void onError(String msg) {
        SearchPresenter.this.baseView.onSearchHistoryError(msg);
      }
    });
  }

  /**
   * A cart call from the search screen reports through onCartSuccess or onCartError.
   */
  public void cart(CartRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    addDisposable(apiServer.cart(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        SearchPresenter.this.baseView.onCartSuccess(data);
      }

      @Override
      public void onError(String msg) {
        SearchPresenter.this.baseView.onCartError(msg);
      }
    });
  }
}
