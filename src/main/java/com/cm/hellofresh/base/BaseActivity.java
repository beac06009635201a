package com.cm.hellofresh.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views, then runs initParam, initData and initView in that order
 * (initView reads what the other two prepared).
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        ButterKnife.bind(this);
        initImmersionBar();
        initParam();
        initData();
        initView();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    protected abstract int initLayout();

    /**
     * Reads the intent; nothing by default.
     */
    protected void initParam() {
    }

    protected abstract void initView();

    /**
     * Prepares data before initView; nothing by default.
     */
    protected void initData() {
    }

    /**
     * A tap on this view closes the screen.
     */
    protected void closeOn(int viewId) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
