/*
 * Cart screen: BaseActivity inflates activity_cart, and initView places a CartFragment created
 * with argument 0 into layout_cart_content.
 */
package com.cm.hellofresh.cart.activity;

import com.cm.hellofresh.R;
import com.cm.hellofresh.base.BaseActivity;
import com.cm.hellofresh.cart.fragment.CartFragment;

/**
 * 购物车界面，承载购物车页面
 */
public class CartActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView() {
        // After a re-creation the fragment manager has already restored the page.
        if (getSupportFragmentManager().findFragmentById(R.id.layout_cart_content) == null) {
            // add, not replace, because the container is known to be empty here.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_cart_content, CartFragment.newInstance(0))
                    .commit();
        }
    }
}
