/*
 * Shows the coupons the server reports for this order's total and restaurant in two lists, and
 * hands a tapped usable coupon back to the caller. initView builds both adapters over the two
 * field lists, then asks the presenter for coupons using the "totalPrice" extra and
 * AppApplication.restaurantId. The presenter answers through onCouponSuccess or onCouponError.
 * onCouponSuccess refills the same list objects in place and notifies the adapters, so those list
 * instances must never be replaced. Only the available list reacts to taps; the caller reads the
 * coupon under RESULT_OK.
 */
package com.cm.hellofresh.cart.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.base.MVPBaseActivity;
import com.cm.hellofresh.cart.mvp.model.CouponOrderBean;
import com.cm.hellofresh.cart.mvp.presenter.OrderCouponPresenter;
import com.cm.hellofresh.cart.mvp.view.OrderCouponView;
import com.cm.hellofresh.user.mvp.model.CouponBean;
import com.cm.library_base.utils.StringUtils;
import com.cm.library_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择优惠券：列出本单可用和不可用的优惠券，点击可用的以 "couponBean" 返回
 */
public class OrderCouponActivity extends MVPBaseActivity<OrderCouponPresenter> implements OrderCouponView {

    /**
     * Backing lists shared with the adapters; they are cleared and refilled, never reassigned, so
     * notifyDataSetChanged shows the new rows.
     */
    private List<CouponBean> availableList = new ArrayList<>();
    private List<CouponBean> unavailableList = new ArrayList<>();
    private BaseQuickAdapter<CouponBean, BaseViewHolder> availableAdapter;
    private BaseQuickAdapter<CouponBean, BaseViewHolder> unavailableAdapter;
    /**
     * Header above the unavailable list, shown only when that list has rows.
     */
    private View tvUnavailable;
    /**
     * Empty-state text, shown only when no coupon is usable.
     */
    private View tvNoCoupon;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected OrderCouponPresenter createPresenter() {
        return new OrderCouponPresenter(this);
    }

    @Override
    protected void initView() {
        tvUnavailable = findViewById(R.id.tv_coupon_unavailable);
        tvNoCoupon = findViewById(R.id.tv_no_coupon);
        closeOn(R.id.iv_back);
        availableAdapter = couponAdapter(availableList, true);
        availableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes availableList directly because the adapter draws that same
                // list.
                intent.putExtra("couponBean", availableList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        unavailableAdapter = couponAdapter(unavailableList, false);
        setList(R.id.rv_coupon_available, availableAdapter);
        setList(R.id.rv_coupon_unavailable, unavailableAdapter);

        Map<String, Object> map = new HashMap<>();
        // The order total is passed on as the caller's string, unchanged.
        map.put("total_amount", getIntent().getStringExtra("totalPrice"));
        map.put("restaurants_id", AppApplication.restaurantId);
        mPresenter.orderCoupon(map);
    }

    /**
     * Gives a list a vertical layout that never scrolls on its own, then attaches the adapter.
     */
    private void setList(int id, BaseQuickAdapter<CouponBean, BaseViewHolder> adapter) {
        RecyclerView recyclerView = findViewById(id);
        // Both lists sit in one scroll view, which does the scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the item adapter for either list. The available flag only picks the price colour,
     * main colour or grey. The go button is hidden in both, since this screen picks a coupon
     * rather than uses one.
     */
    private BaseQuickAdapter<CouponBean, BaseViewHolder> couponAdapter(List<CouponBean> list, final boolean available) {
        return new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon, list) {
            @Override
            protected void convert(BaseViewHolder helper, CouponBean item) {
                helper.setText(R.id.tv_rule_show, item.getDetail());
                helper.setText(R.id.tv_title, item.getCoupon_name());
                helper.setText(R.id.tv_date, "有效期至 " + item.getEnd_time());
                // The amount goes through the R.string.price format, the same one used for product
                // prices.
                helper.setText(R.id.tv_price, StringUtils.format(getResources().getString(R.string.price), item.getCoupon_amount()));
                helper.setText(R.id.tv_rule_full, item.getCoupon_caption());
                helper.setTextColor(R.id.tv_price, getResources().getColor(available ? R.color.main_color : R.color.gray_text));
                helper.getView(R.id.btn_go_coupon).setVisibility(View.GONE);
            }
        };
    }

    @Override
    public void onCouponSuccess(BaseModel<CouponOrderBean> o) {
        availableList.clear();
        unavailableList.clear();
        // With no data both lists stay empty, so the empty-state text shows and the unavailable
        // header hides.
        if (o.getData() != null) {
            availableList.addAll(o.getData().getAvailable_coupon());
            unavailableList.addAll(o.getData().getUnavailable_coupon());
        }
        availableAdapter.notifyDataSetChanged();
        unavailableAdapter.notifyDataSetChanged();
        // For example, 2 usable and 0 unusable coupons hide the header and the empty text.
        tvUnavailable.setVisibility(unavailableList.isEmpty() ? View.GONE : View.VISIBLE);
        tvNoCoupon.setVisibility(availableList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCouponError(String msg) {
        // The lists keep whatever they showed before; only a toast tells the user.
        ToastUtils.show(msg);
    }
}
