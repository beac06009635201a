package com.cm.hellofresh.main.mvp.model;

import com.cm.hellofresh.category.mvp.model.ProductPageBean;

/**
 * One page of "guess you like" products.
 */
public class GuessBean extends ProductPageBean {
}
