/*
 * Holds an index banner id and page number, both fixed when the object is built.
 */
package com.cm.hellofresh.main.request;

public class IndexBannerDetailRequest {
    private int index_banner_id;
    private int page;

    public IndexBannerDetailRequest(int index_banner_id, int page) {
        this.index_banner_id = index_banner_id;
        this.page = page;
    }
}
