package com.cm.hellofresh.user.mvp.model;

import com.cm.hellofresh.category.mvp.model.ProductBean;

import java.util.List;

/**
 * The best-seller screen's header and one page of products.
 */
public class SalesDetailBean {

    private SellWellInfoTitleBean sell_well_info_title;
    private SellWellInfoListBean sell_well_info_list;

    public SellWellInfoTitleBean getSell_well_info_title() {
        return sell_well_info_title;
    }

    public SellWellInfoListBean getSell_well_info_list() {
        return sell_well_info_list;
    }

    public static class SellWellInfoTitleBean {

        private String title;
        private String title_image;

        public String getTitle() {
            return title;
        }

        public String getTitle_image() {
            return title_image;
        }
    }

    public static class SellWellInfoListBean {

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
