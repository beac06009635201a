/*
 * Pairs a search keyword with a type code; the four constants name codes 1 to 4, and the
 * constructor checks neither the keyword, which may be null, nor the code.
 */
package com.cm.hellofresh.main.request;

public class SearchRequest {

    public static final int TYPE_ALL = 1;
    public static final int TYPE_SALES = 2;
    public static final int TYPE_PRICE_UP = 3;
    public static final int TYPE_PRICE_DOWN = 4;

    private String keyword;

    private int type;

    public SearchRequest(String keyword, int type) {
        this.keyword = keyword;
        this.type = type;
    }
}
