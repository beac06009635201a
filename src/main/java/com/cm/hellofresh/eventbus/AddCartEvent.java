/*
 * Event object carrying the ProductBean that is being added to the cart.
 */
package com.cm.hellofresh.eventbus;

import com.cm.hellofresh.category.mvp.model.ProductBean;

public class AddCartEvent {
    public ProductBean productBean;
    public AddCartEvent(ProductBean productBean) {
        this.productBean = productBean;
    }
}
