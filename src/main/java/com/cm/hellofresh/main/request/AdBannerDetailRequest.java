/*
 * Holds a banner id and page number, fixed at construction, with no setters or getters.
 */
package com.cm.hellofresh.main.request;

public class AdBannerDetailRequest {
    private int ad_banner_id;
    private int page;

    public AdBannerDetailRequest(int ad_banner_id, int page) {
        this.ad_banner_id = ad_banner_id;
        this.page = page;
    }
}
