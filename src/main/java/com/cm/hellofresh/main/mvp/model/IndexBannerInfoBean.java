/*
 * Pairs a banner's header, which reuses InfoTitleBean's title and title image, with one
 * ProductPageBean page of products. Both are read through getters and stay null unless filled from
 * outside.
 */
package com.cm.hellofresh.main.mvp.model;

import com.cm.hellofresh.category.mvp.model.ProductPageBean;

/**
 * A category banner's header and one page of its products.
 */
public class IndexBannerInfoBean {

    private IndexBannerInfoTitleBean index_banner_info_title;
    private ProductPageBean index_banner_info_list;

    public IndexBannerInfoTitleBean getIndex_banner_info_title() {
        return index_banner_info_title;
    }

    public ProductPageBean getIndex_banner_info_list() {
        return index_banner_info_list;
    }

    public static class IndexBannerInfoTitleBean extends InfoTitleBean {
    }
}
