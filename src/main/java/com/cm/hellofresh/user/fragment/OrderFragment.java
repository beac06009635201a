/*
 * Shows a list of orders filtered by an order status taken from the fragment arguments, and
 * reloads it from the presenter each time the fragment resumes. Each row shows the order's totals,
 * a horizontal strip of product images and action buttons chosen by the order's status type.
 * Button taps either open the order detail screen or send a state-change request. The shared
 * orderState field records which action was sent, so the success callback can decide whether to
 * switch to the main screen's tab or reload the list. A custom touch listener makes taps on a
 * row's inner image strip count as taps on the row.
 */
package com.cm.hellofresh.user.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.base.MVPBaseFragment;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.eventbus.ChangeTabEvent;
import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.user.activity.OrderDetailActivity;
import com.cm.hellofresh.user.mvp.model.OrderBean;
import com.cm.hellofresh.user.mvp.presenter.OrderPresenter;
import com.cm.hellofresh.user.mvp.view.OrderView;
import com.cm.hellofresh.user.request.OrderRequest;
import com.cm.hellofresh.user.request.OrderStateRequest;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.StringUtils;
import com.cm.library_base.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderFragment extends MVPBaseFragment<OrderPresenter> implements OrderView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Row adapter built once in setAdapter over orderList; every later data change edits that list
     * in place and then notifies the adapter.
     */
    private BaseQuickAdapter<OrderBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter; click handlers index into it by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    private ArrayList<OrderBean> orderList = new ArrayList<>();
    /**
     * Filter value read from the "order_status" argument in initData and sent with each list
     * request.
     */
    private String orderStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list reflects changes made while another screen was in
        // front.
        orderList();
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order, orderList) {

            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                helper.setText(R.id.tv_order_status, item.getOrder_status());
                helper.setText(R.id.tv_time, item.getCreated_at());
                // Formats the order total into the price string resource through
                // StringUtils.format.
                helper.setText(R.id.tv_pay_price, StringUtils.format(getResources().getString(R.string.price), item.getOrder_total()));
                // The count is the size of categories_data, the same list fed to the image strip
                // below, so a null list would fail here first.
                helper.setText(R.id.tv_product_count, StringUtils.format(getResources().getString(R.string.submit_product_list_count), item.getCategories_data().size()));

                // Status type 1 shows pay and cancel and hides btn_once; types 0, 2 and 3 show
                // only btn_once. Any other value changes none of the three, so they keep whatever
                // visibility the recycled holder last had.
                if (item.getOrder_status_type() == 1) {
                    helper.getView(R.id.btn_pay).setVisibility(View.VISIBLE);
                    helper.getView(R.id.btn_cancel).setVisibility(View.VISIBLE);
                    helper.getView(R.id.btn_once).setVisibility(View.GONE);
                }
                else if (item.getOrder_status_type() == 2) {
                    helper.getView(R.id.btn_pay).setVisibility(View.GONE);
                    helper.getView(R.id.btn_cancel).setVisibility(View.GONE);
                    helper.getView(R.id.btn_once).setVisibility(View.VISIBLE);
                }
                else if (item.getOrder_status_type() == 3) {
                    helper.getView(R.id.btn_pay).setVisibility(View.GONE);
                    helper.getView(R.id.btn_cancel).setVisibility(View.GONE);
                    helper.getView(R.id.btn_once).setVisibility(View.VISIBLE);
                }
                else if (item.getOrder_status_type() == 0) {
                    helper.getView(R.id.btn_pay).setVisibility(View.GONE);
                    helper.getView(R.id.btn_cancel).setVisibility(View.GONE);
                    helper.getView(R.id.btn_once).setVisibility(View.VISIBLE);
                }

                // This local shadows the fragment's recyclerView field; it is the row's own
                // horizontal product strip, given a fresh layout manager and adapter on every
                // bind.
                RecyclerView recyclerView = helper.getView(R.id.rv_product);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_submit_order_product, item.getCategories_data()) {

                    @Override
                    protected void convert(BaseViewHolder helper, ProductBean item) {
                        GlideUtils.loadImage(getActivity(), "https://images.shop.example/" + item.getCategories_image(), helper.getView(R.id.iv_product_logo));
                    }
                });
                // Registers these child ids so taps on them reach onItemChildClick below.
                helper.addOnClickListener(R.id.layout_item);
                helper.addOnClickListener(R.id.btn_once);
                helper.addOnClickListener(R.id.btn_pay);
                helper.addOnClickListener(R.id.btn_cancel);
                // Without this, the inner strip takes the touches, and tapping the images would
                // not trigger the row's click.
                recyclerView.setOnTouchListener(new ChildTouchListener(helper.itemView));
            }
        };
        // Dispatches on the tapped child's id, with position used as an index into orderList.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_once:
                        // orderState must be set before the request is sent, because
                        // onOrderStateSuccess reads it to pick the follow-up.
                        orderState = 1;
                        onceOrder(orderList.get(position).getOrder_number());
                        break;
                    case R.id.btn_pay:
                        // Pay and a tap on the row both open OrderDetailActivity with the same
                        // "orderNo" extra.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", orderList.get(position).getOrder_number());
                        startActivity(OrderDetailActivity.class, bundle);
                        break;
                    case R.id.btn_cancel:
                        orderState = 2;
                        onceOrder(orderList.get(position).getOrder_number());
                        break;
                    case R.id.layout_item:
                        Bundle itemBundle = new Bundle();
                        itemBundle.putString("orderNo", orderList.get(position).getOrder_number());
                        startActivity(OrderDetailActivity.class, itemBundle);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Forwards a tap on a nested view to a given parent view and leaves drags to the nested view.
     */
    public class ChildTouchListener implements View.OnTouchListener {

        private View view;

        private float downX;
        private float downY;
        private float touchSlop;

        public ChildTouchListener(View view) {
            this.view = view;
            // Scaled touch slop for the device, in pixels: how far a finger can move before the
            // gesture counts as a drag.
            touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Example with a slop of 16: down at (100, 50) and up at (110, 55) give
                    // offsets of 10 and 5, both under 16, so the row is clicked. An up at (130,
                    // 55) is a drag and does nothing.
                    if (Math.abs(event.getY() - downY) < touchSlop && Math.abs(event.getX() - downX) < touchSlop) {
                        // 移动距离未超过滑动阈值时视为点击, 触发父View的点击事件
                        view.performClick();
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the nested RecyclerView still
            // scrolls.
            return false;
        }
    }


    /**
     * Last action sent by onceOrder: 1 for btn_once, 2 for cancel. Only one value is held, so a
     * second tap before the first reply overwrites it.
     */
    private int orderState;

    private void onceOrder(String orderNo) {
        mPresenter.orderState(new OrderStateRequest(orderNo, orderState));
    }

    private void orderList() {
        // Results arrive in onOrderSuccess or onOrderError.
        mPresenter.order(new OrderRequest(orderStatus));
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Throws if the fragment was created without arguments. A missing key gives null, which is
        // passed unchanged into every OrderRequest.
        orderStatus = getArguments().getString("order_status");
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onOrderSuccess(BaseModel<ArrayList<OrderBean>> model) {
        // Replaces the contents in place rather than reassigning the field, so the adapter keeps
        // the list it was built over.
        orderList.clear();
        orderList.addAll(model.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOrderError(String msg) {

    }

    @Override
    public void onOrderStateSuccess(BaseModel<Object> model) {
        // Action 1 posts ChangeTabEvent(2) and then opens MainActivity; action 2 reloads this
        // list; any other value does nothing.
        if (orderState == 1) {
            EventBus.getDefault().post(new ChangeTabEvent(2));
            startActivity(MainActivity.class);
        }
        else if (orderState == 2) {
            orderList();
        }
    }

    @Override
    public void onOrderStateError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }
}
