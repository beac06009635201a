/*
 * Lists the products passed under "productBeanList" and shows their total quantity in a header.
 * initView relies on initParam having run first to set productList. A missing extra becomes an
 * empty list, so the screen then shows a count of 0 and no rows.
 */
package com.cm.hellofresh.cart.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.base.BaseActivity;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.StringUtils;

import java.util.ArrayList;

/**
 * 确认订单的商品清单（"productBeanList"）
 */
public class SubmitProductListActivity extends BaseActivity {

    /**
     * Never null once initParam has run.
     */
    private ArrayList<ProductBean> productList;

    @Override
    protected int initLayout() {
        return R.layout.activity_submit_product_list;
    }

    @Override
    protected void initParam() {
        productList = getIntent().getParcelableArrayListExtra("productBeanList");
        if (productList == null) {
            productList = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        closeOn(R.id.iv_back);
        // Sums quantities, not rows: two products with quantities 2 and 3 give a count of 5.
        int count = 0;
        for (ProductBean productBean : productList) {
            count += productBean.getQuantity();
        }
        ((TextView) findViewById(R.id.tv_product_count)).setText(StringUtils.format(getResources().getString(R.string.submit_product_list_count), count));
        RecyclerView rvProduct = findViewById(R.id.rv_product);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.setAdapter(new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_submit_product_list, productList) {
            @Override
            protected void convert(BaseViewHolder helper, ProductBean item) {
                // The bean holds only an image path, which is appended to a fixed base address.
                GlideUtils.loadImage(SubmitProductListActivity.this, "https://img.shop.example/" + item.getCategories_image(), helper.getView(R.id.iv_product_logo));
                helper.setText(R.id.tv_product_name, item.getCategories_name());
                // The quantity and the price go through shared format strings, the same price
                // format used on the coupon screen.
                helper.setText(R.id.tv_product_num, StringUtils.format(getResources().getString(R.string.product_count), item.getQuantity()));
                helper.setText(R.id.tv_product_price, StringUtils.format(getResources().getString(R.string.price), item.getPrice()));
            }
        });
    }
}
