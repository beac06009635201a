/*
 * Wraps one order status string, which only the constructor sets.
 */
package com.cm.hellofresh.user.request;

public class OrderRequest {

    public OrderRequest(String order_status) {
        this.order_status = order_status;
    }

    private String order_status;

}
