/*
 * Wraps one type code; the two constants name values 1 and 2, though the constructor accepts any
 * int.
 */
package com.cm.hellofresh.main.request;

public class SearchHistoryRequest {

    public static final int TYPE_FIND = 1;
    public static final int TYPE_DELETE = 2;
    private int type;

    public SearchHistoryRequest(int type) {
        this.type = type;
    }
}
