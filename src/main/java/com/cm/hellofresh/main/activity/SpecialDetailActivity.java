/*
 * Shows a paged grid of products for one ad banner, with a header image and title, and keeps each
 * product's in-cart count and the cart badge up to date. Opening the screen or pulling to refresh
 * resets paging to page one and asks the presenter for both the banner page and the cart. Each
 * banner reply either replaces the list (page one) or appends to it, and sets the next page to
 * fetch. Cart changes arrive as EventBus events on the main thread. Tapping a product's add button
 * raises its local count and posts an add-to-cart event. The adapter works on infoList itself, so
 * every change to that list is followed by a notify call.
 */
package com.cm.hellofresh.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.base.MVPBaseActivity;
import com.cm.hellofresh.cart.activity.CartActivity;
import com.cm.hellofresh.cart.request.CartRequest;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.eventbus.AddCartEvent;
import com.cm.hellofresh.eventbus.UpdateCartNumEvent;
import com.cm.hellofresh.eventbus.UpdateCartProductNumEvent;
import com.cm.hellofresh.main.mvp.model.SpecialDetailBean;
import com.cm.hellofresh.main.mvp.presenter.SpecialDetailPresenter;
import com.cm.hellofresh.main.mvp.view.SpecialDetailView;
import com.cm.hellofresh.main.request.AdBannerDetailRequest;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.ListUtils;
import com.cm.library_base.utils.StringUtils;
import com.cm.library_base.utils.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Special Detail Activity
 */
public class SpecialDetailActivity extends MVPBaseActivity<SpecialDetailPresenter> implements SpecialDetailView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.layout_cart)
    RelativeLayout layoutCart;
    /**
     * Backing list passed to the adapter by reference; the code clears, appends to and edits it in
     * place and never reassigns it.
     */
    private List<ProductBean> infoList = new ArrayList<>();
    private View headerView;
    private ImageView ivPic;
    /**
     * Page number sent with the next banner request; onRefresh resets it to 1, and each successful
     * reply sets it to the returned page plus one.
     */
    private int nextPage = 1;
    /**
     * Stays 0 unless the intent carries a nonzero "ad_banner_id" extra.
     */
    private int adBannerId;
    BaseQuickAdapter<ProductBean, BaseViewHolder> adapter;
    private ArrayList<ProductBean> cartProductList;
    private int quantitySum;

    /**
     * The text is written in both branches, so the badge holds the latest count even while hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartNum(UpdateCartNumEvent event) {
        if (event.cartNum > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
        } else {
            tvCartNum.setVisibility(View.GONE);
        }
        tvCartNum.setText("" + event.cartNum);
    }

    /**
     * Rebuilds each listed product's quantity from the event's cart list: it is first reset to 0,
     * then takes the quantity of the cart entry with the same id. Products no longer in the cart
     * therefore show no count. If several cart entries share an id, the last one wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProductNum(UpdateCartProductNumEvent event) {
        for (ProductBean productBean : infoList) {
            productBean.setQuantity(0);
            if(!ListUtils.isEmpty(event.productList)) {
                for (ProductBean cartBean : event.productList) {
                    if (cartBean.getId() == productBean.getId()) {
                        productBean.setQuantity(cartBean.getQuantity());
                    }
                }
            }
        }
        // A full refresh is used because any number of rows may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initParam() {
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 for a missing key, so this can only change adBannerId from 0 to a
        // nonzero id.
        if (bundle.getInt("ad_banner_id") != 0) {
            adBannerId = bundle.getInt("ad_banner_id");
        }
    }

    /**
     * Builds the list header that holds the banner image; it has to run before setAdapter, which
     * attaches headerView.
     */
    private void initHeader() {
        headerView = LinearLayout.inflate(this, R.layout.header_index_banner, null);
        ivPic = headerView.findViewById(R.id.iv_pic);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_category_detail;
    }

    @Override
    protected void initView() {
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        initHeader();
        setAdapter();
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Starts the first load of page 1 and the cart without a pull gesture; the adapter and
        // listeners are set up first so the replies find them ready.
        onRefresh(refresh);
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests page nextPage of banner adBannerId from the presenter.
     */
    private void getInfo() {
        mPresenter.adBannerInfo(new AdBannerDetailRequest(adBannerId, nextPage));
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_index_banner_detail, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, ProductBean item) {
                helper.setText(R.id.tv_product_name, item.getCategories_name() + "/" + item.getUnit());
                helper.setText(R.id.tv_product_info, item.getCategories_description());
                helper.setText(R.id.tv_price, StringUtils.format(context.getResources().getString(R.string.price), item.getPrice()));
                // The item's image path is appended to a fixed base address.
                GlideUtils.loadImage(context, "https://p0.image.shop.example/" + item.getCategories_image(), helper.getView(R.id.iv_product_logo));
                // Registers the add button so its taps go to the child-click listener below
                // instead of the row click.
                helper.addOnClickListener(R.id.iv_add_cart);
                // The count bubble is shown only for products that already have a quantity in the
                // cart.
                if (item.getQuantity() > 0) {
                    helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_num, item.getQuantity() + "");
                } else {
                    helper.getView(R.id.tv_num).setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The position passed here excludes the header, so it indexes infoList directly.
                intent.putExtra("ProductDetailBean", infoList.get(position));
                context.startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_add_cart) {
                    // The local count is raised at once, so the row updates before any cart reply
                    // arrives.
                    infoList.get(position).setQuantity(infoList.get(position).getQuantity() + 1);
                    // offset by one for the header view
                    adapter.notifyItemChanged(position + 1);
                    // Hands the product to AddCartEvent subscribers; this screen itself only
                    // changes the displayed count.
                    EventBus.getDefault().post(new AddCartEvent(infoList.get(position)));
                }
            }
        });
        // Once the header is added, adapter positions are one more than infoList indexes.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    private void cart() {
        CartRequest request = new CartRequest();
        request.type = 2;
        mPresenter.cart(request);
    }

    @Override
    protected SpecialDetailPresenter createPresenter() {
        return new SpecialDetailPresenter(this);
    }

    @Override
    public void onDetailSuccess(BaseModel<SpecialDetailBean> data) {
        // Both indicators are stopped because the same reply serves pull-to-refresh and load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();

        // Without title data the header image is hidden, and the title text keeps whatever it last
        // showed.
        SpecialDetailBean.AdBannerInfoTitleBean titleBean = data.getData().getAd_banner_info_title();
        if (titleBean != null) {
            ivPic.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(this, "https://p0.image.shop.example/" + titleBean.getTitle_image(), ivPic);
            tvTitle.setText(titleBean.getTitle());
        } else {
            ivPic.setVisibility(View.GONE);
        }

        // Page one replaces the list and later pages append. For example, a reply for page 2 keeps
        // the existing items, adds its own and sets nextPage to 3.
        if (data.getData().getAd_banner_info_list().getCurrent_page() == 1) {
            infoList.clear();
        }
        nextPage = data.getData().getAd_banner_info_list().getCurrent_page() + 1;
        infoList.addAll(data.getData().getAd_banner_info_list().getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetailError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        ToastUtils.show(msg);
    }

    @Override
    public void onCartSuccess(BaseModel<ArrayList<ProductBean>> data) {
        // A null payload counts as an empty cart, which gives a total of 0 and a hidden badge.
        cartProductList = data.getData() == null ? new ArrayList<ProductBean>() : data.getData();
        quantitySum = 0;
        // Sums quantities, not entries: two entries with quantities 2 and 3 give a badge of 5.
        for (int i = 0; i < cartProductList.size(); i++) {
            quantitySum += cartProductList.get(i).getQuantity();
        }
        // Publishes the total to the app-wide static count.
        AppApplication.cartProductCount = quantitySum;
        if (quantitySum > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText("" + quantitySum);
        } else {
            tvCartNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCartError(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableEventBus();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clicks on layout_title reach this method but match no case, so they have no effect.
     */
    @OnClick({R.id.iv_back, R.id.layout_cart, R.id.layout_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_cart:
                // The cart screen opens only for a logged-in user; otherwise the login screen
                // opens.
                if (UserInfoUtil.getInstance().getUserInfo().isLogin()) {
                    startActivity(CartActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next reply clear the list instead of appending to it.
        nextPage = 1;
        getInfo();
        // A refresh also reloads the cart badge; load-more does not.
        cart();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getInfo();
    }
}
