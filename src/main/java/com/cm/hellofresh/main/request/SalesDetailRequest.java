/*
 * Holds only a page number, fixed by its constructor.
 */
package com.cm.hellofresh.main.request;

public class SalesDetailRequest {
    private int page;

    public SalesDetailRequest(int page) {
        this.page = page;
    }
}
