/*
 * Holds the full view of one order: fields like OrderBean's plus payment and cancellation times,
 * an estimated arrival, a now_time value, titles, a payment method display name, and the address
 * nested as AddressCacheBean. Most accessors just read or overwrite a field. getPay_time,
 * getOrder_cancel_time, getEstimated_arrival and AddressCacheBean.getCity_name swap null or empty
 * for "" and store it. getPay_method_name rewrites its field from pay_method on each call. So the
 * getter and the raw field can differ until the getter has run once.
 */
package com.cm.hellofresh.user.mvp.model;

import android.text.TextUtils;

import com.cm.hellofresh.category.mvp.model.ProductBean;

import java.util.List;

/**
 * Not Parcelable and has no explicit constructor, so it is built with Java's default constructor
 * and filled through setters. Until set, the Strings, the list and address_cache start as null.
 */
public class OrderDetailBean {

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
     * pay_status is an int in this class but a String in OrderBean, so copying between the two
     * needs a parse or format step.
     */
    private int pay_status;
    private String order_status;
    private String is_del;
    private String del_time;
    /**
     * pay_time, order_cancel_time and estimated_arrival have getters that turn null into "".
     * now_time does not, so getNow_time can still return null.
     */
    private String pay_time;
    private String order_cancel_time;
    private String estimated_arrival;
    private String now_time;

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

    /**
     * address_cache is a nested object rather than text and stays null until set, so
     * getAddress_cache().getCity_name() throws NullPointerException on an order without one.
     */
    private AddressCacheBean address_cache;
    private String restaurant_id;
    private String delivery_person_id;
    private String city_id;
    private String city_area;
    private String created_at;
    private String updated_at;
    private String platform;
    private String app_version;
    private int coupon_id;
    private String coupon_amount;
    private String user_remarks;
    private String categories_id_data;
    /**
     * order_status_type is an int next to the String order_status, and no code here keeps the two
     * in step.
     */
    private int order_status_type;

    private List<ProductBean> categories_data;
    private String pay_method_name;
    /**
     * order_title and order_description are plain text with no defaults, so they read null when
     * the order was built without them.
     */
    private String order_title;
    private String order_description;

    public String getOrder_title() {
        return order_title;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public String getOrder_description() {
        return order_description;
    }

    public void setOrder_description(String order_description) {
        this.order_description = order_description;
    }

    /**
     * The value set here survives only while pay_method is neither "alipay" nor "wxpay". For those
     * two codes, the next getPay_method_name call replaces it.
     */
    public void setPay_method_name(String pay_method_name) {
        this.pay_method_name = pay_method_name;
    }

    /**
     * Unlike the time getters below, this returns the field unchanged, so it can be null. Nothing
     * in this class compares it with estimated_arrival or any other time.
     */
    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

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

    /**
     * Returns 0 when the value was never set, which reads the same as an explicit 0 status.
     */
    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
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

    /**
     * TextUtils.isEmpty covers both null and "", and the empty string is written back into the
     * field. After the first call the field stays non-null until setPay_time(null) runs again. For
     * example, a bean whose pay_time is null returns "" here and its field now holds "".
     */
    public String getPay_time() {
        if (TextUtils.isEmpty(pay_time)) {
            pay_time = "";
        }
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    /**
     * Same rule as getPay_time: null becomes "" and is stored, so callers can call String methods
     * on the result without a null check.
     */
    public String getOrder_cancel_time() {
        if (TextUtils.isEmpty(order_cancel_time)) {
            order_cancel_time = "";
        }
        return order_cancel_time;
    }

    public void setOrder_cancel_time(String order_cancel_time) {
        this.order_cancel_time = order_cancel_time;
    }

    /**
     * One-line form of the same rule: a stored empty string and a stored null both end up as "" in
     * the field after this call.
     */
    public String getEstimated_arrival() {
        if (TextUtils.isEmpty(estimated_arrival)) estimated_arrival = "";
        return estimated_arrival;
    }

    public void setEstimated_arrival(String estimated_arrival) {
        this.estimated_arrival = estimated_arrival;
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

    /**
     * Returns the nested address object itself, which may be null. Changes made through its
     * setters alter this order's address.
     */
    public AddressCacheBean getAddress_cache() {
        return address_cache;
    }

    public void setAddress_cache(AddressCacheBean address_cache) {
        this.address_cache = address_cache;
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

    public int getOrder_status_type() {
        return order_status_type;
    }

    public void setOrder_status_type(int order_status_type) {
        this.order_status_type = order_status_type;
    }

    /**
     * Returns the list reference held by this bean, or null when unset. It is not copied, so edits
     * by the caller show up here.
     */
    public List<ProductBean> getCategories_data() {
        return categories_data;
    }

    public void setCategories_data(List<ProductBean> categories_data) {
        this.categories_data = categories_data;
    }

    // Maps the payment method code to its display name; other codes keep the stored name
    public String getPay_method_name() {
        // equals is called on the literal, so a null pay_method throws nothing and matches neither
        // code; the method then returns whatever pay_method_name holds, possibly null. A match
        // overwrites the field, so a name set earlier through setPay_method_name is lost for these
        // two codes.
        if ("alipay".equals(pay_method)) {
            pay_method_name = "支付宝";
        } else if ("wxpay".equals(pay_method)) {
            pay_method_name = "微信支付";
        }
        return pay_method_name;
    }


    /**
     * A static nested class, so it can be created and filled without an OrderDetailBean instance.
     * It carries the receiver and location fields of the order's address and has no constructor of
     * its own.
     */
    public static class AddressCacheBean {
        private int id;
        private String receiver_name;
        /**
         * gender is an int with no range check, and defaults is a String. This class gives no
         * meaning to any particular value of either.
         */
        private int gender;
        private String phone;
        private String city_name;
        private String address;
        private String house_number;
        private String label;
        private String defaults;
        private String receiver_location;
        /**
         * uid is an int that reads 0 when unset, and nothing here checks it against the outer
         * order's user_id.
         */
        private int uid;
        private String created_at;
        private String updated_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * The only getter in this nested class that normalizes: a null or empty city_name becomes
         * "" and is stored. A caller concatenating the result gets no "null" text from the city
         * part, though getAddress and getHouse_number can still return null.
         */
        public String getCity_name() {
            if (TextUtils.isEmpty(city_name)){
                city_name = "";
            }
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHouse_number() {
            return house_number;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getDefaults() {
            return defaults;
        }

        public void setDefaults(String defaults) {
            this.defaults = defaults;
        }

        public String getReceiver_location() {
            return receiver_location;
        }

        public void setReceiver_location(String receiver_location) {
            this.receiver_location = receiver_location;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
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

    }
}
