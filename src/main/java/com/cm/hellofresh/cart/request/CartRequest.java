/*
 * Mutable request holding a product id, quantity and type; each int defaults to 0.
 */
package com.cm.hellofresh.cart.request;

public class CartRequest {
    public int categories_id;
    public int quantity;
    public int type;
}
