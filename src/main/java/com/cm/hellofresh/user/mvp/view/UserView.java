/*
 * Callbacks for the user screen: UserBean data from the user call and a GuessBean from guess, each
 * with an error method that takes a message.
 */
package com.cm.hellofresh.user.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.main.mvp.model.GuessBean;
import com.cm.hellofresh.user.mvp.model.UserBean;

/**
 *desc ： 我的
 */
public interface UserView extends BaseView {
    void onUserSuccess(BaseModel<UserBean> model);
    void onUserError(String msg);
    void onGuessSuccess(BaseModel<GuessBean> model);
    void onGuessError(String msg);
}
