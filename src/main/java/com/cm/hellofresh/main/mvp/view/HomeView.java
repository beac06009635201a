/*
 * Two callback pairs for the home screen: one delivers the HomeBean payload, the other a GuessBean
 * result; each failure arrives as a plain error string.
 */
package com.cm.hellofresh.main.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.main.mvp.model.GuessBean;
import com.cm.hellofresh.main.mvp.model.HomeBean;

public interface HomeView extends BaseView {
    public void onHomeSuccess(BaseModel<HomeBean> baseModel);

    public void onHomeError(String error);

    public void onGuessSuccess(BaseModel<GuessBean> baseModel);

    public void onGuessError(String error);
}
