package com.cm.hellofresh.user.mvp.model;

/**
 * The logged-in user shown on the Me tab.
 */
public class UserBean {

    private String name;
    private String phone;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
