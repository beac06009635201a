package com.cm.hellofresh.cart.mvp.model;

/**
 * pay_code is the order string handed to Alipay; order_sn is the order number.
 */
public class AlipayBean {

    private String pay_code;
    private String order_sn;

    public String getPay_code() {
        return pay_code;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
