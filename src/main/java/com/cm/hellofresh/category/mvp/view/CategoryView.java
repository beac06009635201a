/*
 * Callbacks CategoryPresenter uses to report results: one success method and one error method for
 * the category list, and another pair for the sort-info labels.
 */
package com.cm.hellofresh.category.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.category.mvp.model.CategoryBean;

import java.util.ArrayList;

public interface CategoryView extends BaseView {
    void onCategorySuccess(BaseModel<ArrayList<CategoryBean>> model);
    void onCategoryError(String msg);

    void onSortInfoSuccess(BaseModel<ArrayList<CategoryBean.Category.LabelBean>> model);
    void onSortInfoError(String msg);
}
