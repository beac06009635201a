package com.cm.hellofresh.user.mvp.model;

/**
 * What a login returns: the token the app sends back as "token_type token".
 */
public class LoginBean {

    private String token;
    private String token_type;
    private String uid;
    private String phone;

    public String getToken() {
        return token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }
}
