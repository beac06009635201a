package com.cm.hellofresh.main.mvp.model;

/**
 * A hot search word.
 */
public class SearchHotBean {

    private String categories_name;

    public String getCategories_name() {
        return categories_name;
    }
}
