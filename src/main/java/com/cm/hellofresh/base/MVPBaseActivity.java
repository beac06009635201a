/*
 * Activity base that pairs a BasePresenter with BaseView error handling; a subclass supplies
 * createPresenter and the BaseActivity hooks.
 */
package com.cm.hellofresh.base;

import android.content.Context;
import android.os.Bundle;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.library_base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity with a presenter. The presenter exists before the BaseActivity hooks run; subclasses
 * call enableEventBus() before super.onCreate to receive events until onDestroy.
 */
public abstract class MVPBaseActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    protected P mPresenter;
    protected Context context;
    private boolean eventBusEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        // Created before super.onCreate, so initParam, initData and initView may already call the
        // presenter.
        mPresenter = createPresenter();
        if (eventBusEnabled) {
            // Registration happens before BaseActivity's hooks, so events posted during them can
            // reach the activity.
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    protected void enableEventBus() {
        eventBusEnabled = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBusEnabled) {
            EventBus.getDefault().unregister(this);
        }
        // Disposes pending requests so their callbacks no longer update this activity.
        mPresenter.detachView();
    }

    @Override
    public void showError(String msg) {
        // BaseObserver subclasses can route their message here to show it as a toast.
        ToastUtils.show(msg);
    }

    @Override
    public void onErrorCode(BaseModel model) {
    }
}
