/*
 * Carries a coupon response split into available and unavailable coupon lists. The getters never
 * return null: a null or empty list is replaced with a fresh ArrayList, which is stored and
 * returned.
 */
package com.cm.hellofresh.cart.mvp.model;

import com.cm.hellofresh.user.mvp.model.CouponBean;
import com.cm.library_base.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponOrderBean {

    private List<CouponBean> available_coupon;
    private List<CouponBean> unavailable_coupon;

    public List<CouponBean> getAvailable_coupon() {
        // A setter may still store null; this check runs on the next get and swaps in an empty
        // list, so callers can iterate without null checks.
        if(ListUtils.isEmpty(available_coupon)){
            available_coupon = new ArrayList<>();
        }
        return available_coupon;
    }

    public void setAvailable_coupon(List<CouponBean> available_coupon) {
        this.available_coupon = available_coupon;
    }

    public List<CouponBean> getUnavailable_coupon() {
        if(ListUtils.isEmpty(unavailable_coupon)){
            unavailable_coupon = new ArrayList<>();
        }
        return unavailable_coupon;
    }

    public void setUnavailable_coupon(List<CouponBean> unavailable_coupon) {
        this.unavailable_coupon = unavailable_coupon;
    }

}
