/*
 * Requests coupons for a CouponView. The caller's map goes to apiServer.coupon as it is, with no
 * BaseRequest body built. The observer forwards a success model to onCouponSuccess or an error
 * string to onCouponError.
 */
package com.cm.hellofresh.user.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.user.mvp.view.CouponView;

import java.util.Map;

public class CouponPresenter extends BasePresenter<CouponView>{
    public CouponPresenter(CouponView baseView) {
        super(baseView);
    }

    public void coupon(Map<String,Object> map){
        addDisposable(apiServer.coupon(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.onCouponSuccess(model);
            }

            @Override
            public void onError(String error) {
            baseView.onCouponError(error);
            }
        });
    }
}
