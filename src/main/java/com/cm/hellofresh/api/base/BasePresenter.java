/*
 * Base for presenters: subclasses build calls on apiServer and pass each one, with a BaseObserver,
 * to addDisposable, which runs the request on the IO scheduler and delivers results on the Android
 * main thread.
 */
package com.cm.hellofresh.api.base;

import com.cm.hellofresh.api.ApiRetrofit;
import com.cm.hellofresh.api.ApiServer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and the requests in flight; the base activity/fragment calls detachView when
 * destroyed, which disposes them.
 */
public class BasePresenter<V> {

    protected V baseView;
    /**
     * Fetched when the presenter is constructed, so the presenter keeps the service for the base
     * URL current at that moment.
     */
    protected ApiServer apiServer = ApiRetrofit.getApiServer();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    public <T extends BaseModel> void addDisposable(Observable<T> observable, BaseObserver<T> observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void detachView() {
        // After dispose, the composite also disposes anything added later, so no callback reaches
        // a destroyed view.
        compositeDisposable.dispose();
    }
}
