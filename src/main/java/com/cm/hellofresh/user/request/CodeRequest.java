/*
 * Carries a single public phone field and nothing else.
 */
package com.cm.hellofresh.user.request;

public class CodeRequest {

    public String phone;

}
