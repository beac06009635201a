/*
 * Parameters for the sort-info call. They are set once through the constructor and turned into the
 * request body by CategoryPresenter.listSortInfo.
 */
package com.cm.hellofresh.category.request;

public class SortInfoRequest {

    private int product_id;
    private int categories_id;
    private int page;

    public SortInfoRequest(int product_id, int categories_id, int page) {
        this.product_id = product_id;
        this.categories_id = categories_id;
        this.page = page;
    }
}
