/*
 * Drives the login screen's two server calls, signing in and requesting a code, and reports each
 * result to the LoginView given to the constructor. Both methods follow the same path. A new
 * BaseRequest serialises the request into an okhttp RequestBody, the matching apiServer call goes
 * to addDisposable with a BaseObserver, and that observer calls the success or error method for
 * that call only.
 */
package com.cm.hellofresh.user.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.user.mvp.view.LoginView;
import com.cm.hellofresh.user.request.CodeRequest;
import com.cm.hellofresh.user.request.LoginRequest;

import okhttp3.RequestBody;

/**
 *desc ：登录界面
 */
public class LoginPresenter extends BasePresenter<LoginView>{
    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    public void login(LoginRequest loginRequest){
        BaseRequest baseRequest=new BaseRequest();
        RequestBody requestBody=baseRequest.getRequestBody(loginRequest);
        addDisposable(apiServer.login(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                    baseView.onLoginSuccess(model);
            }

            @Override
            public void onError(String error) {
                 baseView.onLoginError(error);
            }
        });
    }

    /**
     * Code requests end in onCodeSuccess or onCodeError and never in the login callbacks, so the
     * view can tell the two results apart.
     */
    public void getCode(CodeRequest codeRequest){
        BaseRequest baseRequest=new BaseRequest();
        RequestBody requestBody=baseRequest.getRequestBody(codeRequest);
        addDisposable(apiServer.getCode(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.onCodeSuccess(model);
            }

            @Override
            public void onError(String error) {
                baseView.onCodeError(error);
            }
        });
    }
}
