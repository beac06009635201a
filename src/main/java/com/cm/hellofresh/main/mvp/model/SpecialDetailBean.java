/*
 * Same shape as IndexBannerInfoBean, but under ad banner field names: a header derived from
 * InfoTitleBean plus one ProductPageBean page, both exposed only through getters.
 */
package com.cm.hellofresh.main.mvp.model;

import com.cm.hellofresh.category.mvp.model.ProductPageBean;

/**
 * A special area's header and one page of its products.
 */
public class SpecialDetailBean {

    private AdBannerInfoTitleBean ad_banner_info_title;
    private ProductPageBean ad_banner_info_list;

    public AdBannerInfoTitleBean getAd_banner_info_title() {
        return ad_banner_info_title;
    }

    public ProductPageBean getAd_banner_info_list() {
        return ad_banner_info_list;
    }

    public static class AdBannerInfoTitleBean extends InfoTitleBean {
    }
}
