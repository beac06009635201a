package com.cm.hellofresh.main.mvp.model;

/**
 * One of the user's past search words.
 */
public class SearchHistoryBean {

    private String categories_name;

    public String getCategories_name() {
        return categories_name;
    }
}
