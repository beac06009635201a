/*
 * Login screen callbacks: a LoginBean after signing in, a CodeBean after requesting a code, and a
 * separate error method for each.
 */
package com.cm.hellofresh.user.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.user.mvp.model.CodeBean;
import com.cm.hellofresh.user.mvp.model.LoginBean;

/**
 *desc ：登录
 */
public interface LoginView extends BaseView {
    void onLoginSuccess(BaseModel<LoginBean> model);
    void onLoginError(String msg);
    void onCodeSuccess(BaseModel<CodeBean> model);
    void onCodeError(String msg);
}
