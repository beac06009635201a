/*
 * Coupon screen callbacks: success brings a list of CouponBean, failure a message string.
 */
package com.cm.hellofresh.user.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.user.mvp.model.CouponBean;

import java.util.ArrayList;

public interface CouponView extends BaseView {
    void onCouponSuccess(BaseModel<ArrayList<CouponBean>> model);
    void onCouponError(String msg);
}
