package com.cm.hellofresh.main.mvp.model;

import com.cm.hellofresh.category.mvp.model.ProductBean;

import java.util.List;

/**
 * A category banner's header and one page of its products.
 */
public class IndexBannerInfoBean {

    private IndexBannerInfoTitleBean index_banner_info_title;
    private IndexBannerInfoListBean index_banner_info_list;

    public IndexBannerInfoTitleBean getIndex_banner_info_title() {
        return index_banner_info_title;
    }

    public IndexBannerInfoListBean getIndex_banner_info_list() {
        return index_banner_info_list;
    }

    public static class IndexBannerInfoTitleBean {

        private String title;
        private String title_image;

        public String getTitle() {
            return title;
        }

        public String getTitle_image() {
            return title_image;
        }
    }

    public static class IndexBannerInfoListBean {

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
