/*
 * Event object holding a list of ProductBean. The constructor stores the caller's own list, so
 * later changes to that list show through the event.
 */
package com.cm.hellofresh.eventbus;

import com.cm.hellofresh.category.mvp.model.ProductBean;

import java.util.ArrayList;

public class UpdateCartProductNumEvent {
    public ArrayList<ProductBean> productList;

    public UpdateCartProductNumEvent(ArrayList<ProductBean> productList) {
        this.productList = productList;
    }
}
