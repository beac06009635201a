package com.cm.hellofresh.api.base;

/**
 * Error channel shared by all views; BaseObserver calls it.
 */
public interface BaseView {

    void showError(String msg);

    /**
     * Called with the whole answer when the server returns a code other than success.
     */
    void onErrorCode(BaseModel model);
}
