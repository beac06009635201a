/*
 * Request with a product id as a string and its new selection state, set only through the
 * constructor.
 */
package com.cm.hellofresh.cart.request;

public class CartSelectedRequest {

    private String categories_id;
    private int selected_state;

    public CartSelectedRequest(String categories_id, int selected_state) {
        this.categories_id = categories_id;
        this.selected_state = selected_state;
    }
}
