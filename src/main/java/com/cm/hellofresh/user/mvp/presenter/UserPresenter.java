/*
 * Fetches the user's own data and a guess result for the UserView. user sends no body, while guess
 * serialises its GuessRequest through a new BaseRequest. In both, addDisposable receives the
 * apiServer call with a BaseObserver that reports to the view's matching pair of callbacks.
 */
package com.cm.hellofresh.user.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.main.request.GuessRequest;
import com.cm.hellofresh.user.mvp.view.UserView;

import okhttp3.RequestBody;

/**
 *desc ：用户
 */
public class UserPresenter extends BasePresenter<UserView>{
    public UserPresenter(UserView baseView) {
        super(baseView);
    }


    public void user(){
        // apiServer.user takes no arguments, so nothing from the caller shapes this request.
        addDisposable(apiServer.user(), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.onUserSuccess(model);
            }

            @Override
            public void onError(String error) {
                baseView.onUserError(error);
            }
        });
    }

    public void guess(GuessRequest guessRequest){
        BaseRequest baseRequest=new BaseRequest();
        RequestBody requestBody=baseRequest.getRequestBody(guessRequest);
        // The request type comes from the main package, yet the result is delivered here to
        // onGuessSuccess, typed as a GuessBean.
        addDisposable(apiServer.guess(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
              baseView.onGuessSuccess(model);
            }

            @Override
            public void onError(String error) {
              baseView.onGuessError(error);
            }
        });
    }
}
