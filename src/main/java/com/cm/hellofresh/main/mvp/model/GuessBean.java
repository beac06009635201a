package com.cm.hellofresh.main.mvp.model;

import com.cm.hellofresh.category.mvp.model.ProductBean;

import java.util.List;

/**
 * One page of "guess you like" products.
 */
public class GuessBean {

    private int current_page;
    private List<ProductBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<ProductBean> getData() {
        return data;
    }
}
