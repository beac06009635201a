/*
 * Holds the order number and the nested pay parameters parsed from the server's WeChat pay
 * response. Gson fills the private fields, and callers read them only through the getters. The
 * PayCodeBean fields carry the names of a WeChat pay request.
 */
package com.cm.hellofresh.cart.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters for an order.
 */
public class WxPayBean {

    private String order_sn;
    private PayCodeBean pay_code;

    public String getOrder_sn() {
        return order_sn;
    }

    public PayCodeBean getPay_code() {
        return pay_code;
    }

    /**
     * The pay_code object: app id, partner id, prepay id, package, nonce, timestamp and signature.
     */
    public static class PayCodeBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is packageX, and Gson maps the JSON key
         * "package" onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        /**
         * Kept as a string, exactly as received.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
