package com.cm.hellofresh.main.mvp.model;

import com.cm.hellofresh.category.mvp.model.ProductBean;

import java.util.List;

/**
 * A special area's header and one page of its products.
 */
public class SpecialDetailBean {

    private AdBannerInfoTitleBean ad_banner_info_title;
    private AdBannerInfoListBean ad_banner_info_list;

    public AdBannerInfoTitleBean getAd_banner_info_title() {
        return ad_banner_info_title;
    }

    public AdBannerInfoListBean getAd_banner_info_list() {
        return ad_banner_info_list;
    }

    public static class AdBannerInfoTitleBean {

        private String title;
        private String title_image;

        public String getTitle() {
            return title;
        }

        public String getTitle_image() {
            return title_image;
        }
    }

    public static class AdBannerInfoListBean {

        private int current_page;
        private List<ProductBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public List<ProductBean> getData() {
            return data;
        }
    }
}
