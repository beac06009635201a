/*
 * Carries the checkout choices in a nested submit_data object, set through setters only: pay
 * method, address, coupon, fees, totals, remarks, and either cart item ids or an order number.
 */
package com.cm.hellofresh.cart.request;

import java.util.List;

/**
 * Body of aliPay/wxPay: {"submit_data": {...}}. Without order_number a new order is made from
 * the cart items in categories_id_data; with it, that order is paid again.
 */
public class OrderPayRequest {

    /**
     * If this is never set, Gson, which skips null fields by default, serializes the body as {}.
     */
    private SubmitDataBean submit_data;

    public void setSubmit_data(SubmitDataBean submit_data) {
        this.submit_data = submit_data;
    }

    public static class SubmitDataBean {

        private String pay_method;
        /**
         * The int ids default to 0 when never set and are still sent as 0. Unset String fields are
         * left out instead.
         */
        private int address_id;
        /**
         * Money values are strings, so they are sent exactly as the caller formatted them.
         */
        private String coupon_amount;
        private int coupon_id;
        private String delivery_fee;
        private String line_items_total;
        private String order_total;
        private String user_remarks;
        /**
         * Ids of the cart items to turn into a new order.
         */
        private List<Integer> categories_id_data;
        private String order_number;

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public void setLine_items_total(String line_items_total) {
            this.line_items_total = line_items_total;
        }

        public void setOrder_total(String order_total) {
            this.order_total = order_total;
        }

        public void setUser_remarks(String user_remarks) {
            this.user_remarks = user_remarks;
        }

        public void setCategories_id_data(List<Integer> categories_id_data) {
            this.categories_id_data = categories_id_data;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }
    }
}
