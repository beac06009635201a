package com.cm.hellofresh.category.mvp.model;

import java.util.List;

/**
 * One page of products; current_page counts from 1.
 */
public class ProductPageBean {

    private int current_page;
    private List<ProductBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<ProductBean> getData() {
        return data;
    }
}
