/*
 * Pairs an order number with an integer state; only the constructor sets either of them.
 */
package com.cm.hellofresh.user.request;

public class OrderStateRequest {

    public OrderStateRequest(String order_number, int state) {
        this.order_number = order_number;
        this.state = state;
    }

    private String order_number;
    private int state;

}
