package com.cm.hellofresh.main.mvp.model;

/**
 * The header of a product list screen: its title and title image.
 */
public class InfoTitleBean {

    private String title;
    private String title_image;

    public String getTitle() {
        return title;
    }

    public String getTitle_image() {
        return title_image;
    }
}
