/*
 * Shows a paged, three-column grid of products for one index banner, with a header image on top
 * and a cart badge. Opening the screen or pulling to refresh resets the page to 1 and asks the
 * presenter for both the banner detail and the cart. Loading more asks only for the next page. The
 * presenter's callbacks fill infoList, which the adapter renders, and set the badge count. Bus
 * events keep the badge and each product's quantity in step, and adding an item bumps its local
 * quantity and posts an AddCartEvent instead of calling the presenter.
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
import com.cm.hellofresh.main.mvp.model.IndexBannerInfoBean;
import com.cm.hellofresh.main.mvp.presenter.CategoryDetailPresenter;
import com.cm.hellofresh.main.mvp.view.CategoryDetailView;
import com.cm.hellofresh.main.request.IndexBannerDetailRequest;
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

public class CategoryDetailActivity extends MVPBaseActivity<CategoryDetailPresenter> implements CategoryDetailView,
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private View headerView;
    private ImageView ivPic;
    /**
     * Backs the adapter; it is cleared only when page 1 arrives and is appended to for later
     * pages.
     */
    private List<ProductBean> infoList = new ArrayList<>();
    BaseQuickAdapter<ProductBean, BaseViewHolder> adapter;
    /**
     * Stays 0 when the extras hold 0 or no id, and is sent with every detail request.
     */
    private int index_banner_id;
    private String index_banner_title;
    private String index_banner_image;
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
     * Rebuilt on each cart success, with null data turned into an empty list.
     */
    private ArrayList<ProductBean> cartProductList;
    private int quantitySum;
    /**
     * Page the next getInfo call asks for: reset to 1 on refresh, then set to the server's current
     * page plus one after each success.
     */
    private int nextPage = 1;

    @Override
    protected CategoryDetailPresenter createPresenter() {
        return new CategoryDetailPresenter(this);
    }

    /**
     * Mirrors a cart total posted on the bus; a count of zero or less hides the badge but still
     * sets its text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartNum(UpdateCartNumEvent bean) {
        if (bean.cartNum > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
        } else {
            tvCartNum.setVisibility(View.GONE);
        }
        tvCartNum.setText(bean.cartNum + "");
    }

    /**
     * Recomputes every shown product's quantity from the posted cart list. Each item is set to 0
     * first, so products no longer in the cart lose their badge, and is then matched by id. An
     * empty list leaves all of them at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProductNum(UpdateCartProductNumEvent bean) {
        for (ProductBean sb : infoList) {
            sb.setQuantity(0);
            if (!ListUtils.isEmpty(bean.productList)) {
                for (ProductBean productBean : bean.productList) {
                    if (productBean.getId() == sb.getId()) {
                        sb.setQuantity(productBean.getQuantity());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initParam() {
        Bundle bundle = getIntent().getExtras();
        // getInt yields 0 for an absent key, so the field keeps its default of 0 in that case.
        if (bundle.getInt("index_banner_id") != 0) {
            index_banner_id = bundle.getInt("index_banner_id");
        }
    }

    private void initHeader() {
        // Inflated without a parent because it is handed to the adapter as a header view in
        // setAdapter.
        headerView = LinearLayout.inflate(this, R.layout.header_index_banner, null);
        ivPic = headerView.findViewById(R.id.iv_pic);
    }

    @Override
    protected void initView() {
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Must run before setAdapter, which adds headerView to the adapter.
        initHeader();
        setAdapter();

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Loads page 1 and the cart once at start, without a pull gesture.
        onRefresh(refresh);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_category_detail;
    }

    @Override
    protected void initData() {

    }

    private void getInfo() {
        // Sends the banner id with nextPage; the reply arrives in onDetailSuccess or
        // onDetailError.
        mPresenter.indexBannerInfo(new IndexBannerDetailRequest(index_banner_id, nextPage));
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_index_banner_detail, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, ProductBean item) {
                // Name line reads as category name, a slash, then the unit.
                helper.setText(R.id.tv_product_name, item.getCategories_name() + "/" + item.getUnit());
                helper.setText(R.id.tv_product_info, item.getCategories_description());
                helper.setText(R.id.tv_price, StringUtils.format(context.getResources().getString(R.string.price), item.getPrice()));
                GlideUtils.loadImage(context, "https://images.shop.example/" + item.getCategories_image(), helper.getView(R.id.iv_product_logo));
                helper.addOnClickListener(R.id.iv_add_cart);
                // The count badge shows only for a positive quantity, so recycled rows must hide
                // it explicitly.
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
                // The position passed here indexes infoList directly, unlike the adapter positions
                // that include the header.
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("ProductDetailBean", infoList.get(position));
                context.startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_add_cart) {
                    // Logged-out users are sent to login and nothing is added.
                    if (UserInfoUtil.getInstance().getUserInfo().isLogin()) {
                        // Bumped locally before the event is posted, so the grid badge updates at
                        // once.
                        infoList.get(position).setQuantity(infoList.get(position).getQuantity() + 1);
                        // offset by one for the header view
                        adapter.notifyItemChanged(position + 1);
                        EventBus.getDefault().post(new AddCartEvent(infoList.get(position)));
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            }
        });
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    private void cart() {
        // Result lands in onCartSuccess, which updates the badge.
        CartRequest cartRequest = new CartRequest();
        cartRequest.type = 2;
        mPresenter.cart(cartRequest);
    }

    @Override
    public void onDetailSuccess(BaseModel<IndexBannerInfoBean> bean) {
        // Both indicators are finished because either a refresh or a load-more may have started
        // the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        IndexBannerInfoBean.IndexBannerInfoTitleBean index_banner_info_title = bean.getData().getIndex_banner_info_title();
        if (index_banner_info_title != null) {
            ivPic.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(this, "https://images.shop.example/" + index_banner_info_title.getTitle_image(), ivPic);
            tvTitle.setText(index_banner_info_title.getTitle());
        } else {
            ivPic.setVisibility(View.GONE);
        }
        // Page 1 replaces the list and later pages append. For example, a reply with current_page
        // 3 appends its items and sets nextPage to 4.
        if (bean.getData().getIndex_banner_info_list().getCurrent_page() == 1) {
            infoList.clear();
        }
        nextPage = bean.getData().getIndex_banner_info_list().getCurrent_page() + 1;
        infoList.addAll(bean.getData().getIndex_banner_info_list().getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetailError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        ToastUtils.show(msg);
    }

    @Override
    public void onCartSuccess(BaseModel<ArrayList<ProductBean>> bean) {
        // The sum of all quantities becomes the badge count; for example, quantities 2 and 3 show
        // 5.
        cartProductList = bean.getData() == null ? new ArrayList<ProductBean>() : bean.getData();
        quantitySum = 0;
        for (int i = 0; i < cartProductList.size(); i++) {
            quantitySum += cartProductList.get(i).getQuantity();
        }
        // Also writes the total into the application-wide cart count.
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

    @OnClick({R.id.iv_back, R.id.layout_cart, R.id.layout_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_cart:
                if (UserInfoUtil.getInstance().getUserInfo().isLogin()) {
                    startActivity(CartActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply report page 1, which clears the old list before the new
        // items are added.
        nextPage = 1;
        getInfo();
        cart();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Reuses nextPage from the last success, so after a failed load the same page is asked for
        // again.
        getInfo();
    }
}
