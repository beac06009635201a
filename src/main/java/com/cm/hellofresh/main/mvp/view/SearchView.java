/*
 * Four callback pairs, each a success taking a BaseModel and an error taking a string: hot
 * searches, search history, search results and a cart product list. Search results and the cart
 * list share the ProductBean element type but arrive through separate methods, so an implementer
 * must not mix them up.
 */
package com.cm.hellofresh.main.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.main.mvp.model.SearchHistoryBean;
import com.cm.hellofresh.main.mvp.model.SearchHotBean;

import java.util.ArrayList;

public interface SearchView extends BaseView {

    public void onSearchHotSuccess(BaseModel<ArrayList<SearchHotBean>> baseModel);

    public void onSearchHotError(String error);

    public void onSearchHistorySuccess(BaseModel<ArrayList<SearchHistoryBean>> baseModel);

    public void onSearchHistoryError(String error);

    public void onSearchSuccess(BaseModel<ArrayList<ProductBean>> baseModel);

    public void onSearchError(String error);

    public void onCartSuccess(BaseModel<ArrayList<ProductBean>> baseModel);

    public void onCartError(String error);

}
