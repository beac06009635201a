/*
 * Shows the user's cart in a pull-to-refresh list of four stacked sections: an empty-state block,
 * active items, unavailable items and paged suggestions. It sends every edit through the
 * presenter. A refresh runs on start, on page or address events and after a delete, and it fires
 * three independent requests: the whole cart, the first suggestion page and the delivery fee. Each
 * cart-shaped result is split into active and discarded lists, and the item count is broadcast.
 * Suggestion quantities are then synced and totals recomputed. Quantity changes, checkbox toggles
 * and deletions each send a request, and the presenter reports back through the CartView callbacks
 * here.
 */
package com.cm.hellofresh.cart.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.base.MVPBaseFragment;
import com.cm.hellofresh.cart.activity.SubmitOrderActivity;
import com.cm.hellofresh.cart.adapter.CartDiscardAdapter;
import com.cm.hellofresh.cart.adapter.CartListAdapter;
import com.cm.hellofresh.cart.adapter.CartNoDataAdapter;
import com.cm.hellofresh.cart.adapter.GuessYouLikeAdapter;
import com.cm.hellofresh.cart.mvp.model.DeliveryFeeBean;
import com.cm.hellofresh.cart.mvp.presenter.CartPresenter;
import com.cm.hellofresh.cart.mvp.view.CartView;
import com.cm.hellofresh.cart.request.CartRequest;
import com.cm.hellofresh.cart.request.CartSelectedRequest;
import com.cm.hellofresh.cart.request.DeleteProductRequest;
import com.cm.hellofresh.cart.request.DeliveryFeeRequest;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.eventbus.AddCartEvent;
import com.cm.hellofresh.eventbus.UpdataPageEvent;
import com.cm.hellofresh.eventbus.UpdateAddressEvent;
import com.cm.hellofresh.eventbus.UpdateCartNumEvent;
import com.cm.hellofresh.eventbus.UpdateCartProductNumEvent;
import com.cm.hellofresh.main.mvp.model.GuessBean;
import com.cm.hellofresh.main.request.GuessRequest;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.cm.library_base.utils.ListUtils;
import com.cm.library_base.utils.StringUtils;
import com.cm.library_base.utils.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车界面
 */
public class CartFragment extends MVPBaseFragment<CartPresenter> implements CartView, OnRefreshListener, OnLoadMoreListener, CartListAdapter.AddCartNum, CartDiscardAdapter.OnCartDisCard {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.ck_all)
    CheckBox ckAll;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.layout_cart)
    RelativeLayout layoutCart;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.tv_delivery_fee)
    TextView tvDeliveryFee;
    /**
     * Stacks the four section adapters in the order they are added in initView.
     */
    private DelegateAdapter delegateAdapter;
    private CartListAdapter cartListAdapter;
    private CartDiscardAdapter cartDiscardAdapter;
    private CartNoDataAdapter cartNoDataAdapter;
    private GuessYouLikeAdapter guessYouLikeAdapter;
    /**
     * Written just before each cart request and copied into it; nothing else reads it.
     */
    private int type = 2;// 1 添加购物车  2 获取购物车
    private ArrayList<ProductBean> cartProductList = new ArrayList<>();//购物车商品列表
    private ArrayList<ProductBean> cartDiscardProduct = new ArrayList<>();//购物车失效商品列表
    private ArrayList<ProductBean> checkedProductList = new ArrayList<>();//结算的商品列表
    /**
     * Holds the unrounded sum set by totalPrice(); it is rounded only for display.
     */
    private BigDecimal totalPrice;
    /**
     * Total quantity of all active items, checked or not; it is published to AppApplication and
     * over EventBus.
     */
    private int quantitySum;
    /**
     * Accumulates suggestion pages; it is emptied only when a page-1 response arrives.
     */
    private ArrayList<ProductBean> guessListBean = new ArrayList<>();
    /**
     * Page the next guess() asks for; each response sets it to that response's page plus one.
     */
    private int nextPage = 1;
    /**
     * deliveryFee is charged below the deliveryFeeFull threshold, and deliveryPrice is the fee
     * actually applied, either 0 or deliveryFee. Both fee fields stay 0 until the fee response, so
     * until then totalPrice() treats any sum as free delivery.
     */
    private double deliveryFee;
    private double deliveryFeeFull;
    private double deliveryPrice;

    @Override
    protected CartPresenter createPresenter() {
        return new CartPresenter(this);
    }

    /**
     * The argument is ignored; the fragment is created without arguments.
     */
    public static CartFragment newInstance(int userName) {
        return new CartFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        enableEventBus();
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads cart, suggestions and fee each time the fragment starts, so edits made on other
        // screens show up.
        onRefresh(refresh);

    }

    /**
     * Main-thread delivery is needed because the refresh ends up touching views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePage(UpdataPageEvent event) {
        onRefresh(refresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddress(UpdateAddressEvent event) {
        onRefresh(refresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCart(AddCartEvent event) {
        // A logged-out user is sent to login, and the product is not added.
        if (UserInfoUtil.getInstance().getUserInfo().isLogin()) {
            addCartProduct(event.productBean);

        } else {
            startActivity(LoginActivity.class);
        }

    }

    /**
     * The request carries the bean's quantity as it stands, so the wanted count must already be on
     * the bean.
     */
    private void addCartProduct(ProductBean productBean) {
        type = 1;
        CartRequest cartRequest = new CartRequest();
        cartRequest.categories_id = productBean.getId();
        cartRequest.quantity = productBean.getQuantity();
        cartRequest.type = type;
        cart(cartRequest);
    }

    private void cart(CartRequest cartRequest) {
        mPresenter.cart(cartRequest);
    }

    /**
     * onRefresh resets nextPage to 1 before calling this; onLoadMore uses whatever the last
     * response left.
     */
    private void guess() {
        GuessRequest guessRequest = new GuessRequest();
        guessRequest.page = nextPage;
        mPresenter.guess(guessRequest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_cart;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

        refresh.setRefreshHeader(new MaterialHeader(mContext));
        // Assigning this static label affects every ClassicsFooter created afterwards, not only
        // this one.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        ClassicsFooter footer = new ClassicsFooter(mContext);
        footer.setBackgroundColor(getResources().getColor(R.color.main_bg));
        // A zero finish duration hides the footer as soon as loading ends.
        footer.setFinishDuration(0);
        refresh.setRefreshFooter(footer);
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        cartListAdapter = new CartListAdapter(getActivity(), this);
        cartDiscardAdapter = new CartDiscardAdapter(getActivity(), this);
        cartNoDataAdapter = new CartNoDataAdapter(getActivity());
        guessYouLikeAdapter = new GuessYouLikeAdapter(getActivity());
        // The order of addAdapter calls sets the on-screen order: empty state, active items,
        // discarded items, suggestions.
        delegateAdapter.addAdapter(cartNoDataAdapter);
        delegateAdapter.addAdapter(cartListAdapter);
        delegateAdapter.addAdapter(cartDiscardAdapter);
        delegateAdapter.addAdapter(guessYouLikeAdapter);
        recyclerView.setAdapter(delegateAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * A type-2 request without a product fetches the whole cart.
     */
    private void cart() {
        type = 2;
        CartRequest cartRequest = new CartRequest();
        cartRequest.type = type;
        cart(cartRequest);

    }

    @OnClick({R.id.tv_delete, R.id.ck_all, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // The check only tests that active items exist; deleteProduct then sends just the
                // checked ones.
                if (!ListUtils.isEmpty(cartProductList)) {
                    deleteProduct();
                } else {
                    ToastUtils.show("您的购物车还没有商品哦");
                }

                break;
            case R.id.ck_all:
                // The click has already toggled the box, so 1 is sent when it is now ticked and 2
                // when cleared, with an empty id string.
                cartSelected("", ckAll.isChecked() ? 1 : 2);
                break;
            case R.id.btn_go:
                // Checkout opens only with a positive sum. For example, if every checked item is
                // short of stock, the sum is 0 and the tap does nothing.
                if (cartProductList.size() > 0 && Double.valueOf(totalPrice.toString()) > 0) {
                    Bundle bundle = new Bundle();
                    // Only the items totalPrice() counted are passed on.
                    bundle.putParcelableArrayList("productBeanList", checkedProductList);
                    bundle.putString("totalPrice", totalPrice.toString());
                    // This is the fee chosen by the last totalPrice() run: 0 at or above the
                    // threshold, deliveryFee below it.
                    bundle.putString("deliveryPrice", String.valueOf(deliveryPrice));
                    startActivity(SubmitOrderActivity.class, bundle);
                }

                break;
        }
    }

    /**
     * Asks for confirmation; the checked ids are collected only when OK is pressed, so they
     * reflect the state at that moment.
     */
    private void deleteProduct() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.clear_cart_product);
        builder.setTitle("");
        builder.setPositiveButton(R.string.btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeleteProductRequest deleteProductRequest = new DeleteProductRequest();
                        for (int i = 0; i < cartProductList.size(); i++) {
                            if (cartProductList.get(i).isIs_checked()){
                                deleteProductRequest.del_data.add(cartProductList.get(i).getId());
                            }

                        }

                        // On success onDeleteSuccess runs a full refresh.
                        mPresenter.delete(deleteProductRequest);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.btn_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create();
        builder.show();
    }

    /**
     * This recomputes the sum, the checked count and list, the select-all box and the delivery text
     * from cartProductList alone. An item counts only if it is checked and its stock is empty or at
     * least its quantity. A checked item short of stock is left out but does not clear select-all.
     */
    private void totalPrice() {

        totalPrice = new BigDecimal(0);
        checkedProductList = new ArrayList<>();
        int checkedQuantity = 0;
        boolean isAllChecked = true;
        for (ProductBean productBean : cartProductList) {
            // updateCartProduct already keeps only is_del 0 items here, so this check repeats that
            // filter.
            if (productBean.getIs_del() == 0) {
                if (productBean.isIs_checked()) {
                    // An empty stock counts as available. A stock of 0, or one below the quantity,
                    // is skipped: stock 3 with quantity 5 adds nothing.
                    if (TextUtils.isEmpty(productBean.getStock()) || (!TextUtils.isEmpty(productBean.getStock()) && Integer.valueOf(productBean.getStock()) != 0 && Integer.valueOf(productBean.getStock()) >= productBean.getQuantity())) {
                        // Price and quantity go through double into BigDecimal; for example, price
                        // 12.5 and quantity 2 add 25.0.
                        BigDecimal count = BigDecimal.valueOf(Double.valueOf(productBean.getPrice())).multiply(BigDecimal.valueOf(Double.valueOf(productBean.getQuantity())));
                        totalPrice = totalPrice.add(count);
                        checkedQuantity += productBean.getQuantity();
                        checkedProductList.add(productBean);
                    }

                } else {
                    isAllChecked = false;
                }
            }
        }

        // Only the displayed value is rounded half-up to two places; the stored sum keeps full
        // precision.
        tvTotalPrice.setText(StringUtils.format(getResources().getString(R.string.price), String.valueOf(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())));
        ckAll.setChecked(isAllChecked);
        btnGo.setText(StringUtils.format(getActivity().getResources().getString(R.string.btn_cart_go_pay), checkedQuantity));

        // A compareTo result above -1 means the sum is at or over the threshold. With threshold
        // 59, a sum of exactly 59 already gets free delivery.
        if (totalPrice.compareTo(new BigDecimal(deliveryFeeFull)) > -1) {
            tvDelivery.setText("已免配送费");
            updateDeliveryFee(0);
        } else {
            // Shows the threshold and the shortfall; with threshold 59 and sum 45.5 the shortfall
            // shown is 13.5.
            tvDelivery.setText(StringUtils.format(getResources().getString(R.string.delivery_fee_full), String.valueOf(deliveryFeeFull), String.valueOf(new BigDecimal(deliveryFeeFull).subtract(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())));
            updateDeliveryFee(deliveryFee);
        }
    }

    @Override
    public void onCartSuccess(BaseModel<ArrayList<ProductBean>> baseModel) {
        // Only the pull indicator closes here; the load-more footer is closed by the suggestion
        // callbacks.
        refresh.finishRefresh();
        updateCartProduct(baseModel.getData());
    }

    /**
     * Both lists are rebuilt from scratch. Items flagged deleted, or with stock 0, go to the
     * discarded list; empty data leaves both lists empty.
     */
    private void updateCartProduct(ArrayList<ProductBean> data) {
        cartDiscardProduct.clear();
        cartProductList.clear();
        if (!ListUtils.isEmpty(data)) {
            for (ProductBean productBean : data) {
                if (productBean.getIs_del() == 0) {
                    if (TextUtils.isEmpty(productBean.getStock()) || (!TextUtils.isEmpty(productBean.getStock()) && Integer.valueOf(productBean.getStock()) != 0)) {
                        cartProductList.add(productBean);

                    } else {
                        cartDiscardProduct.add(productBean);
                    }

                } else {
                    cartDiscardProduct.add(productBean);
                }
            }
        }

        cartListAdapter.updateData(cartProductList);
        // The empty-state section is fed the same active list.
        cartNoDataAdapter.updateData(cartProductList);
        cartDiscardAdapter.updateData(cartDiscardProduct);
        quantitySum = 0;
        for (int i = 0; i < cartProductList.size(); i++) {
            quantitySum += cartProductList.get(i).getQuantity();
        }
        // The count is stored globally and posted, so other subscribers get the new total.
        AppApplication.cartProductCount = quantitySum;
        EventBus.getDefault().post(new UpdateCartNumEvent(quantitySum));
        EventBus.getDefault().post(new UpdateCartProductNumEvent(cartProductList));

        updateGuess();
        totalPrice();
    }

    private void updateGuess() {
        // Suggestions take the quantity of the cart item with the same id; those not in the cart
        // are reset to 0.
        for (ProductBean productBean : guessListBean) {
            productBean.setQuantity(0);
            if (!ListUtils.isEmpty(cartProductList)) {
                for (ProductBean carBean : cartProductList) {
                    if (productBean.getId() == carBean.getId()) {
                        productBean.setQuantity(carBean.getQuantity());
                    }
                }

            } else {
                productBean.setQuantity(0);
            }

        }
        guessYouLikeAdapter.updateData(guessListBean);
    }

    /**
     * A failed load must still stop both indicators, or the refresh spinner would stay up.
     */
    @Override
    public void onCartError(String error) {
        ToastUtils.show(error);
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onGuessSuccess(BaseModel<GuessBean> baseModel) {
        // The next page comes from the server's page number, not a local counter; a page-2
        // response makes the next request ask for page 3.
        nextPage = baseModel.getData().getCurrent_page() + 1;
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Page 1 replaces the list and later pages append, so refreshing does not duplicate
        // suggestions.
        if (baseModel.getData().getCurrent_page() == 1) {
            guessListBean.clear();
        }

        guessListBean.addAll(baseModel.getData().getData());
        guessYouLikeAdapter.updateData(guessListBean);
    }

    @Override
    public void onGuessError(String error) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onErrorCode(BaseModel baseModel) {

    }

    /**
     * The full refresh also refetches suggestions from page 1 and the fee.
     */
    @Override
    public void onDeleteSuccess(BaseModel<Object> baseModel) {
        ToastUtils.show("删除成功");
        onRefresh(refresh);
    }

    @Override
    public void onDeleteError(String error) {
        ToastUtils.show(error);
    }

    /**
     * The fee may arrive after the cart, so the totals are recomputed against the new threshold,
     * which also sets deliveryPrice.
     */
    @Override
    public void onDeliverySuccess(BaseModel<DeliveryFeeBean> baseModel) {
        DeliveryFeeBean deliveryFeeBean = baseModel.getData();
        deliveryFee = (deliveryFeeBean.getDelivery_fee_amount());
        deliveryFeeFull = deliveryFeeBean.getFull_amount();
        totalPrice();

    }

    /**
     * Only records the applied fee for checkout; the label text is the same whatever the value.
     */
    private void updateDeliveryFee(double deliveryFee) {
        this.deliveryPrice = deliveryFee;
        tvDeliveryFee.setText("不含运费");
    }

    @Override
    public void onDeliveryError(String error) {
        ToastUtils.show(error);
    }

    /**
     * The selection result is the cart list, applied the same way as a cart load.
     */
    @Override
    public void onCartSelectedSuccess(BaseModel<ArrayList<ProductBean>> baseModel) {
        updateCartProduct(baseModel.getData());
    }

    @Override
    public void onCartSelectedError(String error) {
        // The boxes were toggled before the request, so the cart is reloaded to show the server's.
        ToastUtils.show(error);
        cart();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The three requests are independent, and their responses may arrive in any order.
        cart();
        nextPage = 1;
        guess();
        mPresenter.deliveryFee(new DeliveryFeeRequest());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Fetches only the next suggestion page; the cart is not reloaded.
        guess();
    }

    @Override
    public void onAddProduct(ProductBean productBean) {
        addCartProduct(productBean);
    }

    @Override
    public void onSubProduct(ProductBean productBean) {
        // A quantity above 0 is sent at once; at 0 the user must first confirm deleting the item.
        if (productBean.getQuantity() > 0) {
            addCartProduct(productBean);

        } else {
            subDialog(productBean);
        }
    }

    private void subDialog(ProductBean productBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定要删除此商品吗");
        builder.setTitle("");
        builder.setPositiveButton(R.string.btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the bean with its quantity of 0.
                        addCartProduct(productBean);
                    }
                });
        builder.setNegativeButton(R.string.btn_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel puts the bean back to 1 and sends no request.
                        productBean.setQuantity(1);
                    }
                });

        builder.create();
        builder.show();
    }

    @Override
    public void onChecked(ProductBean productBean, boolean isOnlyMe) {
        // When other items are involved, select-all is cleared immediately, before the server
        // answers.
        if (!isOnlyMe) {
            ckAll.setChecked(false);
        }
        // Sends the single id with the item's new state as reported by getSelected_state.
        cartSelected("" + productBean.getId(), productBean.getSelected_state());

    }

    private void cartSelected(String ids, int is_selected) {
        mPresenter.cartSelected(new CartSelectedRequest(ids, is_selected));
    }

    @Override
    public void onClearDiscardProduct() {
        // Every discarded item is included whether checked or not; success goes through
        // onDeleteSuccess, which refreshes.
        DeleteProductRequest deleteProductRequest = new DeleteProductRequest();
        for (int i = 0; i < cartDiscardProduct.size(); i++) {
            deleteProductRequest.del_data.add(cartDiscardProduct.get(i).getId());

        }

        mPresenter.delete(deleteProductRequest);
    }
}
