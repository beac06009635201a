/*
 * Submits a FeedbackRequest. A new BaseRequest turns it into an okhttp RequestBody, it is sent
 * through apiServer.feedback, and the call goes to addDisposable with an observer that reports
 * back to the FeedbackView.
 */
package com.cm.hellofresh.user.mvp.presenter;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseObserver;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.user.mvp.view.FeedbackView;
import com.cm.hellofresh.user.request.FeedbackRequest;

import okhttp3.RequestBody;

/**
 *desc ：反馈
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(FeedbackView baseView) {
        super(baseView);
    }

    public void feedback(FeedbackRequest feedbackRequest){
        BaseRequest baseRequest=new BaseRequest();
        RequestBody requestBody=baseRequest.getRequestBody(feedbackRequest);

        addDisposable(apiServer.feedback(requestBody), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
               // These are the FeedbackView's own methods named onSuccess and onError, called from
               // the observer's overrides of the same names.
               baseView.onSuccess(model);
            }

            @Override
            public void onError(String error) {
                baseView.onError(error);
            }
        });
    }
}
