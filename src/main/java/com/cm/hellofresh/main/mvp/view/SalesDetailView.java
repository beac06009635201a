/*
 * Callbacks for a sales detail screen: one pair carries the SalesDetailBean result or its error,
 * the other a list of ProductBean items or its error.
 */
package com.cm.hellofresh.main.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.user.mvp.model.SalesDetailBean;

import java.util.ArrayList;

public interface SalesDetailView extends BaseView {

    public void onDetailSuccess(BaseModel<SalesDetailBean> baseModel);

    public void onDetailError(String error);

    public void onCartSuccess(BaseModel<ArrayList<ProductBean>> baseModel);

    public void onCartError(String error);

}
