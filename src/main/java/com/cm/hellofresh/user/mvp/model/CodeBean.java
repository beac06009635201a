package com.cm.hellofresh.user.mvp.model;

/**
 * Answer to a code request; verification_key goes back with the login.
 */
public class CodeBean {

    private String verification_key;

    public String getVerification_key() {
        return verification_key;
    }
}
