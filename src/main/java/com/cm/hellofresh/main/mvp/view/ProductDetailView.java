/*
 * A single callback pair delivering a GuessBean result, or an error message when that load fails.
 */
package com.cm.hellofresh.main.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.main.mvp.model.GuessBean;

public interface ProductDetailView extends BaseView {
    public void onGuessSuccess(BaseModel<GuessBean> baseModel);

    public void onGuessError(String error);
}
