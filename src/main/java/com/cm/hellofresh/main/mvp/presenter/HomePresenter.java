/*
 * Serves the home screen with two independent API calls, each paired with its own success and
 * error callbacks on a HomeView. Each method serializes its request object with
 * BaseRequest.getRequestBody, sends the body through the matching apiServer method, and registers
 * the call with addDisposable. The BaseObserver then forwards either the BaseModel or the error
 * message to the view.
 */
package com.cm.hellofresh.main.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.main.mvp.view.HomeView;
import com.cm.hellofresh.main.request.GuessRequest;
import com.cm.hellofresh.main.request.HomeRequest;

import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<HomeView> {
  public HomePresenter(HomeView baseView) {
    super(baseView);
  }

  /**
   * Main home data is reported through onHomeSuccess or onHomeError.
   */
  public void home(HomeRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    addDisposable(apiServer.home(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        HomePresenter.this.baseView.onHomeSuccess(data);
      }

      @Override
      public void onError(String msg) {
        HomePresenter.this.baseView.onHomeError(msg);
      }
    });
  }

  /**
   * Guess results use their own onGuessSuccess/onGuessError pair, so a guess reply is never
   * mistaken for home data.
   */
  public void guess(GuessRequest request) {
    BaseRequest baseRequest = new BaseRequest();
    RequestBody requestBody = BaseRequest.getRequestBody(request);
    addDisposable(apiServer.guess(requestBody), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        HomePresenter.this.baseView.onGuessSuccess(data);
      }

      @Override
      public void onError(String msg) {
        HomePresenter.this.baseView.onGuessError(msg);
      }
    });
  }
}
