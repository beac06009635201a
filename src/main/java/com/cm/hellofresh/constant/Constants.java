/*
 * Holds values used across the app for the service and image hosts and for the agreement pages.
 */
package com.cm.hellofresh.constant;

public class Constants {

    public static final int BASE_CODE = 1;
    public static final String BASE_URL = "https://service.example/api/";
    // 图片路径
    public static final String BASE_IMAGE_URL = "https://images.example/";
    public static String WXPAY_APPID = "";

    /**
     * Drops the last four characters of BASE_URL (its trailing "api/"), so the agreement pages
     * resolve against the host root. Changing the suffix of BASE_URL changes these two pages.
     */
    public static final String URL_INSTRUCTION_USER = BASE_URL.substring(0, BASE_URL.length() - 4) + "UserAgreement.html";
    public static final String URL_INSTRUCTION_PRIVATE = BASE_URL.substring(0, BASE_URL.length() - 4) + "PrivacyAgreement.html";

}
