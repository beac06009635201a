/*
 * Wraps products as rows of a grouped list built on BaseGroupedItem. Header rows are built from a
 * flag and header text. Item rows carry an InfoBean that holds the ProductBean along with its
 * title and group.
 */
package com.cm.hellofresh.category.mvp.model;

import com.cm.hellofresh.view.linkage.bean.BaseGroupedItem;

public class ProductGroupBean extends BaseGroupedItem<ProductGroupBean.InfoBean> {


    /**
     * Header row: it is built without an InfoBean.
     */
    public ProductGroupBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ProductGroupBean(InfoBean info) {
        super(info);
    }

    /**
     * Adds the ProductBean behind the row to the title and group text.
     */
    public static class InfoBean extends ItemInfo {
        private ProductBean productBean;

        public InfoBean(String title, String group, ProductBean productBean) {
            super(title, group);
            this.productBean = productBean;
        }

        public ProductBean getProductBean() {
            return productBean;
        }

        public void setProductBean(ProductBean productBean) {
            this.productBean = productBean;
        }
    }
}
