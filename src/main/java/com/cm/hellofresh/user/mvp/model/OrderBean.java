/*
 * Holds one order as a mutable data object: identifiers, money totals and fees, payment and order
 * status, a run of *_at text fields, address, city and coupon links, and the ordered products as a
 * list of ProductBean. Every getter returns its field unchanged and every setter overwrites it, so
 * unset Strings and the list read as null and unset ints read as 0. Unlike CouponBean it is not
 * Parcelable, so it cannot be put into an Intent or Bundle as a Parcelable as it stands.
 */
package com.cm.hellofresh.user.mvp.model;

import com.cm.hellofresh.category.mvp.model.ProductBean;

import java.util.List;

/**
 * Amounts such as order_total, paid_total and delivery_fee are Strings, so any sum or comparison
 * needs parsing by the caller. No getter here supplies a default, unlike
 * CouponBean.getCoupon_amount, which turns an empty amount into "0".
 */
public class OrderBean {

    /**
     * id, user_id, address_id and coupon_id are ints, while restaurant_id, delivery_person_id and
     * city_id are Strings. Code that matches one of these against another bean's field must allow
     * for the type.
     */
    private int id;
    private String order_number;
    private int user_id;
    private String order_total;
    private String line_items_total;
    private String line_cost_total;
    private String paid_total;
    private String delivery_fee;
    private String delivery_preferential;
    private String distance;
    private String packing_fee;
    private String pay_method;
    /**
     * pay_status is a String here but an int in OrderDetailBean, so a value moved between the two
     * beans needs a conversion.
     */
    private String pay_status;
    /**
     * The text order_status sits beside the int order_status_type. Nothing in this class keeps the
     * two consistent, and setting one leaves the other unchanged.
     */
    private String order_status;
    private int order_status_type;
    /**
     * Held as a String, so any check on it is a string comparison rather than a boolean test.
     */
    private String is_del;
    private String del_time;//用户删除时间
    /**
     * The *_at fields through rated_at stay raw text, like del_time. Nothing here parses,
     * validates or orders them, so an absent value is simply null.
     */
    private String order_cancelled_at;
    private String order_cancelled_reason;
    private String biz_confirmed_at;
    private String delivery_order_at;
    private String arrived_store_at;
    private String dish_fetched_at;
    private String delivered_at;
    private String complete_at;
    private String rated_at;
    private int address_id;
    private String restaurant_id;
    private String delivery_person_id;
    private String city_id;
    private String city_area;
    private String created_at;
    private String updated_at;
    private String platform;
    private String app_version;
    private int coupon_id;
    /**
     * coupon_amount is a String that can be null. Its partner coupon_id is an int that reads 0
     * when unset, so an unset coupon_id cannot be told apart from an explicit 0.
     */
    private String coupon_amount;
    private String user_remarks;
    /**
     * categories_id_data is a single String kept beside the categories_data list. The class never
     * derives one from the other, so updating one does not refresh the other.
     */
    private String categories_id_data;

    /**
     * Returns 0 for an order built without this value, which cannot be told apart from an explicit
     * 0.
     */
    public int getOrder_status_type() {
        return order_status_type;
    }

    public void setOrder_status_type(int order_status_type) {
        this.order_status_type = order_status_type;
    }


    /**
     * Declared after the methods above but still an ordinary instance field. It starts as null,
     * not as an empty list, so callers that iterate it must check for null first.
     */
    private List<ProductBean> categories_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getLine_items_total() {
        return line_items_total;
    }

    public void setLine_items_total(String line_items_total) {
        this.line_items_total = line_items_total;
    }

    public String getLine_cost_total() {
        return line_cost_total;
    }

    public void setLine_cost_total(String line_cost_total) {
        this.line_cost_total = line_cost_total;
    }

    public String getPaid_total() {
        return paid_total;
    }

    public void setPaid_total(String paid_total) {
        this.paid_total = paid_total;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getDelivery_preferential() {
        return delivery_preferential;
    }

    public void setDelivery_preferential(String delivery_preferential) {
        this.delivery_preferential = delivery_preferential;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPacking_fee() {
        return packing_fee;
    }

    public void setPacking_fee(String packing_fee) {
        this.packing_fee = packing_fee;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getDel_time() {
        return del_time;
    }

    public void setDel_time(String del_time) {
        this.del_time = del_time;
    }
    public String getOrder_cancelled_at() {
        return order_cancelled_at;
    }

    public void setOrder_cancelled_at(String order_cancelled_at) {
        this.order_cancelled_at = order_cancelled_at;
    }

    public String getOrder_cancelled_reason() {
        return order_cancelled_reason;
    }

    public void setOrder_cancelled_reason(String order_cancelled_reason) {
        this.order_cancelled_reason = order_cancelled_reason;
    }

    public String getBiz_confirmed_at() {
        return biz_confirmed_at;
    }

    public void setBiz_confirmed_at(String biz_confirmed_at) {
        this.biz_confirmed_at = biz_confirmed_at;
    }

    public String getDelivery_order_at() {
        return delivery_order_at;
    }

    public void setDelivery_order_at(String delivery_order_at) {
        this.delivery_order_at = delivery_order_at;
    }

    public String getArrived_store_at() {
        return arrived_store_at;
    }

    public void setArrived_store_at(String arrived_store_at) {
        this.arrived_store_at = arrived_store_at;
    }

    public String getDish_fetched_at() {
        return dish_fetched_at;
    }

    public void setDish_fetched_at(String dish_fetched_at) {
        this.dish_fetched_at = dish_fetched_at;
    }

    public String getDelivered_at() {
        return delivered_at;
    }

    public void setDelivered_at(String delivered_at) {
        this.delivered_at = delivered_at;
    }

    public String getComplete_at() {
        return complete_at;
    }

    public void setComplete_at(String complete_at) {
        this.complete_at = complete_at;
    }

    public String getRated_at() {
        return rated_at;
    }

    public void setRated_at(String rated_at) {
        this.rated_at = rated_at;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getDelivery_person_id() {
        return delivery_person_id;
    }

    public void setDelivery_person_id(String delivery_person_id) {
        this.delivery_person_id = delivery_person_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_area() {
        return city_area;
    }

    public void setCity_area(String city_area) {
        this.city_area = city_area;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getUser_remarks() {
        return user_remarks;
    }

    public void setUser_remarks(String user_remarks) {
        this.user_remarks = user_remarks;
    }

    public String getCategories_id_data() {
        return categories_id_data;
    }

    public void setCategories_id_data(String categories_id_data) {
        this.categories_id_data = categories_id_data;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it alter this
     * order.
     */
    public List<ProductBean> getCategories_data() {
        return categories_data;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through this bean;
     * passing null clears it.
     */
    public void setCategories_data(List<ProductBean> categories_data) {
        this.categories_data = categories_data;
    }
}
