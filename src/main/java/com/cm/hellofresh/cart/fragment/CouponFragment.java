/*
 * Shows a pull-to-refresh list of coupons for one coupon status and lets the user leave the screen
 * from a usable coupon. initData copies the status from the fragment arguments into coupon_status.
 * initView sets up the refresh header and the adapter, then calls onRefresh directly, so the first
 * load starts without a pull gesture. onRefresh sends the status to CouponPresenter. The presenter
 * answers through onCouponSuccess, which replaces the shared couponList in place, or through
 * onCouponError. Both callbacks stop the refresh spinner.
 */
package com.cm.hellofresh.cart.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.base.MVPBaseFragment;
import com.cm.hellofresh.eventbus.ChangeTabEvent;
import com.cm.hellofresh.user.mvp.model.CouponBean;
import com.cm.hellofresh.user.mvp.presenter.CouponPresenter;
import com.cm.hellofresh.user.mvp.view.CouponView;
import com.cm.library_base.utils.StringUtils;
import com.cm.library_base.utils.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CouponFragment extends MVPBaseFragment<CouponPresenter> implements OnRefreshListener, CouponView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * The adapter is built over this exact list instance, so new data must be put into it with
     * clear and addAll. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<CouponBean> couponList = new ArrayList<>();
    /**
     * Defaults to 1 until initData overwrites it. Bundle.getInt returns 0 when the key is absent,
     * so a missing argument sends status 0, not 1.
     */
    private int coupon_status = 1;

    BaseQuickAdapter<CouponBean, BaseViewHolder> adapter;

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }

    private void setAdapter() {
        // Binds each row from one CouponBean. The date label is the literal prefix followed by
        // end_time as returned. The price is the coupon amount put into the R.string.price
        // template.
        adapter = new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon, couponList) {
            @Override
            protected void convert(BaseViewHolder helper, CouponBean item) {
                helper.setText(R.id.tv_rule_show, item.getDetail());
                helper.setText(R.id.tv_title, item.getCoupon_name());
                helper.setText(R.id.tv_date, "有效期至 " + item.getEnd_time());
                helper.setText(R.id.tv_price, StringUtils.format(getResources().getString(R.string.price),item.getCoupon_amount()));
                helper.setText(R.id.tv_rule_full, item.getCoupon_caption());
                // Status 2 or 3 marks a coupon as not usable here: the button is hidden and the
                // price turns gray. Any other status, including 0 or 1, gets a visible button and
                // the main colour. Both branches set visibility and colour because row views are
                // recycled.
                if (item.getCoupon_status() != 2 && item.getCoupon_status() != 3) {
                    helper.getView(R.id.btn_go_coupon).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_price, getResources().getColor(R.color.main_color));
                    // Only usable rows register the button as a child-click target, so only those
                    // rows reach onItemChildClick.
                    helper.addOnClickListener(R.id.btn_go_coupon);
                } else {
                    helper.getView(R.id.btn_go_coupon).setVisibility(View.GONE);
                    helper.setTextColor(R.id.tv_price, getResources().getColor(R.color.gray_text));
                }
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_go_coupon:
                        // Posts the tab change before finishing the activity, so subscribers get
                        // ChangeTabEvent(1) while the screen closes.
                        EventBus.getDefault().post(new ChangeTabEvent(1));
                        getActivity().finish();
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Load-more is off; each refresh fetches the whole list for the status in one request.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshHeader(new MaterialHeader(getActivity()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setAdapter();
        // Triggers the initial request with whatever coupon_status holds at this point.
        onRefresh(refresh);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // The fragment must be created with an arguments Bundle; getArguments() returning null
        // would throw here.
        coupon_status = getArguments().getInt("coupon_status");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The request map has the single key coupon_status. For example, status 2 gives
        // {"coupon_status": 2}.
        Map<String, Object> map = new HashMap<>();
        map.put("coupon_status", coupon_status);
        mPresenter.coupon(map);
    }

    @Override
    public void onCouponSuccess(BaseModel<ArrayList<CouponBean>> data) {
        refresh.finishRefresh();
        // Clearing first means an empty response leaves an empty list, not stale rows.
        couponList.clear();
        couponList.addAll(data.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCouponError(String msg) {
        // Stops the spinner on failure as well, so a failed pull does not stay stuck in the
        // refreshing state.
        refresh.finishRefresh();
        ToastUtils.show(msg);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

}
