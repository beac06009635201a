/*
 * Wraps one order number string, which only the constructor sets.
 */
package com.cm.hellofresh.user.request;

public class OrderDetailRequest {

    public OrderDetailRequest(String order_number) {
        this.order_number = order_number;
    }

    private String order_number;

}
