/*
 * Fetches restaurant information and coupons for a MainView. Unlike the other presenters here,
 * both methods take a ready-made parameter map and pass it straight to apiServer. Each call is
 * registered through addDisposable with a BaseObserver, which routes the BaseModel or the error
 * message to the matching view callback.
 */
package com.cm.hellofresh.main.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.main.mvp.view.MainView;

import java.util.Map;

public class MainPresenter extends BasePresenter<MainView> {
  public MainPresenter(MainView baseView) {
    super(baseView);
  }
  /**
   * The map goes to apiServer.restaurantsInfo unchanged; results go to onRestaurantSuccess or
   * onRestaurantError.
   */
  public void restaurantInfo(Map<String, Object> params) {
    addDisposable(apiServer.restaurantsInfo(params), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        MainPresenter.this.baseView.onRestaurantSuccess(data);
      }
      @Override
      public void onError(String msg) {
        MainPresenter.this.baseView.onRestaurantError(msg);
      }
    });
  }

  /**
   * Coupon replies are reported through onCouponSuccess or onCouponError.
   */
  public void coupon(Map<String, Object> params) {
    addDisposable(apiServer.coupon(params), new BaseObserver(baseView) {
      @Override
      public void onSuccess(BaseModel data) {
        MainPresenter.this.baseView.onCouponSuccess(data);
      }
      @Override
      public void onError(String msg) {
        MainPresenter.this.baseView.onCouponError(msg);
      }
    });
  }
}
