/*
 * Holds one type code; the constructor always overwrites its initial 1.
 */
package com.cm.hellofresh.main.request;

public class SearchHotRequest {
    private int type = 1;

    public SearchHotRequest(int type) {
        this.type = type;
    }
}
