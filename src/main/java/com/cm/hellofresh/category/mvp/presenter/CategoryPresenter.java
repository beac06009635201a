/*
 * Sends the category and sort-info requests and hands their results to a CategoryView. Each method
 * turns its request object into an OkHttp RequestBody through BaseRequest. It then subscribes the
 * matching apiServer call with a BaseObserver bound to the view and registers that through
 * addDisposable from BasePresenter. Success and error each go to the paired view callback.
 */
package com.cm.hellofresh.category.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.category.mvp.model.CategoryBean;
import com.cm.hellofresh.category.mvp.view.CategoryView;
import com.cm.hellofresh.category.request.CategoryRequest;
import com.cm.hellofresh.category.request.SortInfoRequest;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class CategoryPresenter extends BasePresenter<CategoryView> {
    public CategoryPresenter(CategoryView baseView) {
        super(baseView);
    }

    /**
     * Delivers a list of CategoryBean to onCategorySuccess, or the error message to
     * onCategoryError.
     */
    public void category(CategoryRequest request){
        BaseRequest baseRequest = new BaseRequest();
        RequestBody requestBody = baseRequest.getRequestBody(request);
        addDisposable(apiServer.category(requestBody), new BaseObserver<BaseModel<ArrayList<CategoryBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<ArrayList<CategoryBean>> model) {
                baseView.onCategorySuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.onCategoryError(msg);
            }
        });
    }

    /**
     * The result type is a list of CategoryBean.Category.LabelBean, not full categories, and it
     * reaches onSortInfoSuccess.
     */
    public void listSortInfo(SortInfoRequest request){
        BaseRequest baseRequest = new BaseRequest();
        RequestBody requestBody = baseRequest.getRequestBody(request);
        addDisposable(apiServer.listSortInfo(requestBody), new BaseObserver<BaseModel<ArrayList<CategoryBean.Category.LabelBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<ArrayList<CategoryBean.Category.LabelBean>> model) {
                baseView.onSortInfoSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.onSortInfoError(msg);
            }
        });
    }
}
