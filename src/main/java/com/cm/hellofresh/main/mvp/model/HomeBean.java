/*
 * Holds the home tab's data as five lists: top banners, notices, category shortcuts, best sellers
 * and ad banners. Each list is read only through its getter. No member here assigns a field, so
 * the values come from whatever builds the object, and a list it leaves unfilled reads back as
 * null. The nested classes are the element types of four of the lists, while best sellers reuse
 * ProductBean from the category model.
 */
package com.cm.hellofresh.main.mvp.model;

import com.cm.hellofresh.category.mvp.model.ProductBean;

import java.util.List;

/**
 * Everything the home tab shows above the recommendations.
 */
public class HomeBean {

    /**
     * Each element carries an id and a type, which together decide what a tap opens.
     */
    private List<IndexBannerBean> indexBanner;
    private List<IndexNoticeBean> indexNotice;
    private List<IndexSortBean> indexSort;
    /**
     * Shares ProductBean with the category model instead of using a nested type, so the same
     * product fields apply here.
     */
    private List<ProductBean> sellWell;
    private List<AdBannerBean> adBanner;

    public List<IndexBannerBean> getIndexBanner() {
        return indexBanner;
    }

    public List<IndexNoticeBean> getIndexNotice() {
        return indexNotice;
    }

    public List<IndexSortBean> getIndexSort() {
        return indexSort;
    }

    public List<ProductBean> getSellWell() {
        return sellWell;
    }

    public List<AdBannerBean> getAdBanner() {
        return adBanner;
    }

    /**
     * type 1 opens the coupons, type 4 the banner's product list (by id).
     */
    public static class IndexBannerBean {

        private int id;
        private int type;
        private String index_banner_image;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getIndex_banner_image() {
            return index_banner_image;
        }
    }

    public static class IndexNoticeBean {

        private String index_notice_name;

        public String getIndex_notice_name() {
            return index_notice_name;
        }
    }

    public static class IndexSortBean {

        /**
         * A first-level category's image and name. No id is kept, so an item alone does not say
         * which category it points to.
         */
        private String level1_image;
        private String categories_name_level1;

        public String getLevel1_image() {
            return level1_image;
        }

        public String getCategories_name_level1() {
            return categories_name_level1;
        }
    }

    public static class AdBannerBean {

        private int id;
        private String ad_banner_name;
        private String ad_banner_description;
        private String ad_banner_image1;
        private String ad_banner_image2;

        public int getId() {
            return id;
        }

        public String getAd_banner_name() {
            return ad_banner_name;
        }

        public String getAd_banner_description() {
            return ad_banner_description;
        }

        public String getAd_banner_image1() {
            return ad_banner_image1;
        }

        public String getAd_banner_image2() {
            return ad_banner_image2;
        }
    }
}
