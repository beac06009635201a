/*
 * Callbacks for a screen showing one index banner's detail plus a product list; each load has a
 * success method taking a BaseModel payload and an error method taking a message.
 */
package com.cm.hellofresh.main.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.main.mvp.model.IndexBannerInfoBean;

import java.util.ArrayList;

public interface CategoryDetailView extends BaseView {

    public void onDetailSuccess(BaseModel<IndexBannerInfoBean> baseModel);

    public void onDetailError(String error);

    public void onCartSuccess(BaseModel<ArrayList<ProductBean>> baseModel);

    public void onCartError(String error);

}
