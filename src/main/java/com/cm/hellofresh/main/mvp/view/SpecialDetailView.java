/*
 * Callbacks for a special detail screen: one pair carries the SpecialDetailBean result or its
 * error, the other a list of ProductBean items or its error.
 */
package com.cm.hellofresh.main.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.main.mvp.model.SpecialDetailBean;

import java.util.ArrayList;

public interface SpecialDetailView extends BaseView {

    public void onDetailSuccess(BaseModel<SpecialDetailBean> baseModel);

    public void onDetailError(String error);

    public void onCartSuccess(BaseModel<ArrayList<ProductBean>> baseModel);

    public void onCartError(String error);

}
