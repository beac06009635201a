/*
 * Feedback screen callbacks: success carries a model with an Object payload, failure a message.
 */
package com.cm.hellofresh.user.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;

/**
 *desc ：反馈
 */
public interface FeedbackView extends BaseView {
    void onSuccess(BaseModel<Object> model);
    void onError(String msg);
}
