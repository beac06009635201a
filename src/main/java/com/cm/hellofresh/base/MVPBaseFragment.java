/*
 * Fragment base mirroring MVPBaseActivity: the presenter is made in onCreate, so it exists before
 * any onCreateView hook runs, and its requests are disposed in onDestroy. It also keeps one lazily
 * created LoadingDialog per fragment.
 */
package com.cm.hellofresh.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cm.hellofresh.api.base.BasePresenter;
import com.cm.hellofresh.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Fragment with a presenter. onCreateView inflates and binds the layout, then runs initToolbar,
 * initData, initView and setListener; subclasses call enableEventBus() before super.onCreate to
 * receive events until onDestroy.
 */
public abstract class MVPBaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    protected Context mContext;
    private boolean eventBusEnabled;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate; a subclass's enableEventBus call must come before
        // super.onCreate, or this check sees false and never registers.
        mPresenter = createPresenter();
        if (eventBusEnabled) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Set before the hooks run so they, and showLoadingDialog, have the host activity as a
        // context.
        mContext = getActivity();
        initToolbar(savedInstanceState);
        initData();
        initView();
        setListener();
        return view;
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initToolbar(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    protected void enableEventBus() {
        eventBusEnabled = true;
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built on first use with mContext and reused after, so repeated calls show the same
            // dialog.
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    protected void dissMissDialog() {
        // Does nothing if the dialog was never shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        // Uses the fragment's own startActivity(Intent) with the activity context from
        // onCreateView.
        startActivity(new Intent(mContext, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBusEnabled) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter lives until onDestroy, not onDestroyView, so a view rebuilt from the back
        // stack keeps the same presenter.
        mPresenter.detachView();
    }
}
