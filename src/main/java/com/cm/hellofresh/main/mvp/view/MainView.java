/*
 * Callback pairs for two separate loads, restaurant information and a list of coupons; an
 * implementer must handle both the BaseModel success payload and the error string for each.
 */
package com.cm.hellofresh.main.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.main.mvp.model.RestaurantInfoBean;
import com.cm.hellofresh.user.mvp.model.CouponBean;

import java.util.ArrayList;

public interface MainView extends BaseView {

    public void onRestaurantSuccess(BaseModel<RestaurantInfoBean> baseModel);

    public void onRestaurantError(String error);

    public void onCouponSuccess(BaseModel<ArrayList<CouponBean>> baseModel);

    public void onCouponError(String error);

}
