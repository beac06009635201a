/*
 * Public-field holder for a phone number with its verification code and key.
 */
package com.cm.hellofresh.user.request;

public class LoginRequest {

    public String phone;
    public String verification_code;
    public String verification_key;

}
