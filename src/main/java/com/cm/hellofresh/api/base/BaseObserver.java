/*
 * Adapts server answers for presenters: onNext routes each answer by its envelope code, and
 * onError(Throwable) turns a failure into one of three messages passed to the subclass's
 * onError(String).
 */
package com.cm.hellofresh.api.base;

import com.cm.hellofresh.constant.Constants;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Splits a server answer into onSuccess (code Constants.BASE_CODE) and onError (any other code, or
 * a failed request).
 */
public abstract class BaseObserver<T extends BaseModel> extends DisposableObserver<T> {

    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(T model) {
        if (model.getCode() == Constants.BASE_CODE) {
            onSuccess(model);
        } else {
            // The view gets the whole answer before the subclass handles the server's message.
            view.onErrorCode(model);
            onError(model.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // An HTTP status such as 500 becomes a server-error message that carries the code; an
        // IOException becomes a network-failure message; any other exception becomes a
        // data-parsing message.
        if (e instanceof HttpException) {
            onError("服务器错误 " + ((HttpException) e).code());
        } else if (e instanceof IOException) {
            onError("网络连接失败，请稍后重试");
        } else {
            onError("数据解析错误");
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T model);

    public abstract void onError(String msg);
}
