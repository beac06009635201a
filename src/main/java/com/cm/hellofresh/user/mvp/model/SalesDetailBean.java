/*
 * Pairs a header part with a product page, each reusing an existing bean's fields.
 */
package com.cm.hellofresh.user.mvp.model;

import com.cm.hellofresh.category.mvp.model.ProductPageBean;
import com.cm.hellofresh.main.mvp.model.InfoTitleBean;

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

    public static class SellWellInfoTitleBean extends InfoTitleBean {
    }

    /**
     * Empty subclasses give the two fields their own type names and keep the parents' shapes
     * unchanged.
     */
    public static class SellWellInfoListBean extends ProductPageBean {
    }
}
