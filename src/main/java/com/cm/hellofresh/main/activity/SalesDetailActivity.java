/*
 * Shows a paged three-column grid of best-selling products under an optional banner image, with a
 * cart badge and add-to-cart buttons. Pull-to-refresh resets to page one and also refetches the
 * cart. Load-more asks the presenter for nextPage, and onDetailSuccess either replaces or appends
 * to infoList depending on the page returned. Cart totals come from onCartSuccess and from
 * EventBus events, which also sync each product's in-cart quantity shown on the grid. Adding to
 * cart raises the local count and posts an AddCartEvent; users who are not logged in are sent to
 * the login screen instead.
 */
package com.cm.hellofresh.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.cm.hellofresh.main.mvp.presenter.SalesDetailPresenter;
import com.cm.hellofresh.main.mvp.view.SalesDetailView;
import com.cm.hellofresh.main.request.SalesDetailRequest;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.user.mvp.model.SalesDetailBean;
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

public class SalesDetailActivity extends MVPBaseActivity<SalesDetailPresenter> implements SalesDetailView, OnRefreshListener, OnLoadMoreListener {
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
     * Backed directly by infoList, so changes to that list appear after a notify call.
     */
    BaseQuickAdapter<ProductBean, BaseViewHolder> adapter;
    private ImageView ivPic;
    private View headerView;
    private ArrayList<ProductBean> cartProductList;
    /**
     * Rebuilt from zero on each cart response.
     */
    private int quantitySum = 0;
    private List<ProductBean> infoList = new ArrayList<>();
    /**
     * Page to request next. Refresh sets it to one and each success sets it to the returned page
     * plus one, so a failed load-more retries the same page.
     */
    private int nextPage = 1;

    @Override
    protected SalesDetailPresenter createPresenter() {
        return new SalesDetailPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartNum(UpdateCartNumEvent event) {
        // The text is set even when the badge is hidden, so it is current if the badge is shown
        // later.
        if (event.cartNum > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
        } else {
            tvCartNum.setVisibility(View.GONE);
        }
        tvCartNum.setText(event.cartNum + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProductNum(UpdateCartProductNumEvent event) {
        // Every item is first reset to zero, then given the quantity of the cart entry with the
        // same id. For example, items with ids 1 and 2 and an event list holding only id 2 with
        // quantity 3 end as 0 and 3. An empty event list leaves all items at zero.
        for (ProductBean info : infoList) {
            info.setQuantity(0);
            if (!ListUtils.isEmpty(event.productList)) {
                for (ProductBean productBean : event.productList) {
                    if (productBean.getId() == info.getId()) {
                        info.setQuantity(productBean.getQuantity());
                    }
                }
            }
        }
        // Redraws the whole list, since any number of items may have changed.
        adapter.notifyDataSetChanged();
    }

    private void initHeader() {
        // Inflated without a parent and attached by setAdapter through addHeaderView, so this must
        // run before setAdapter; ivPic is later filled by onDetailSuccess.
        headerView = LinearLayout.inflate(this, R.layout.header_index_banner, null);
        ivPic = headerView.findViewById(R.id.iv_pic);
    }

    @Override
    protected void initView() {
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        tvTitle.setText("热销排行");
        initHeader();
        setAdapter();
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // This direct call performs the first load of page one and the cart count without a pull
        // gesture.
        onRefresh(refresh);
    }

    @Override
    protected void initData() {

    }

    private void getInfo() {
        // Sends whatever page nextPage holds; the results arrive in onDetailSuccess or
        // onDetailError.
        mPresenter.salesDetail(new SalesDetailRequest(nextPage));
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_index_banner_detail, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, ProductBean item) {
                helper.setText(R.id.tv_product_name, item.getCategories_name() + "/" + item.getUnit());
                helper.setText(R.id.tv_product_info, item.getCategories_description());
                helper.setText(R.id.tv_price, StringUtils.format(context.getResources().getString(R.string.price), item.getPrice()));
                GlideUtils.loadImage(context, "https://p0.image.shop.example/" + item.getCategories_image(), helper.getView(R.id.iv_product_logo));
                helper.addOnClickListener(R.id.iv_add_cart);
                // Both branches set visibility because rows are reused, and a reused row could
                // otherwise keep the badge of another product.
                if (item.getQuantity() > 0) {
                    helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_num, "" + item.getQuantity());
                } else {
                    helper.getView(R.id.tv_num).setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's position indexes infoList and leaves out the header.
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // ProductBean implements Parcelable, so this is the Parcelable putExtra.
                intent.putExtra("ProductDetailBean", infoList.get(position));
                context.startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add_cart:
                        // The quantity is raised locally before any server reply, so the badge
                        // updates at once; the AddCartEvent carries the changed product to its
                        // subscribers.
                        if (UserInfoUtil.getInstance().getUserInfo().isLogin()) {
                            infoList.get(position).setQuantity(infoList.get(position).getQuantity() + 1);
                            // offset by one for the header view
                            adapter.notifyItemChanged(position + 1);
                            EventBus.getDefault().post(new AddCartEvent(infoList.get(position)));
                        } else {
                            startActivity(LoginActivity.class);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }


    private void cart() {
        CartRequest cartRequest = new CartRequest();
        cartRequest.type = 2;
        // The reply arrives in onCartSuccess; onCartError does nothing.
        mPresenter.cart(cartRequest);
    }


    @Override
    public void onDetailSuccess(BaseModel<SalesDetailBean> baseModel) {
        // Both are finished because the response does not record whether a refresh or a load-more
        // started it.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        SalesDetailBean.SellWellInfoTitleBean sellInfoTitleBean = baseModel.getData().getSell_well_info_title();
        SalesDetailBean.SellWellInfoListBean sellInfoListBean = baseModel.getData().getSell_well_info_list();
        // The banner is hidden when the title image is empty and is otherwise loaded into the
        // header.
        if (TextUtils.isEmpty(sellInfoTitleBean.getTitle_image())) {
            ivPic.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(this, "https://p0.image.shop.example/" + sellInfoTitleBean.getTitle_image(), ivPic);
        }
        // Page one replaces the list and later pages append to it; for example, a reply for page 3
        // adds its items and sets nextPage to 4.
        if (sellInfoListBean.getCurrent_page() == 1) {
            infoList.clear();
        }
        nextPage = sellInfoListBean.getCurrent_page() + 1;
        infoList.addAll(sellInfoListBean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetailError(String errorMsg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        ToastUtils.show(errorMsg);
    }

    @Override
    public void onCartSuccess(BaseModel<ArrayList<ProductBean>> baseModel) {
        // A null payload counts as an empty cart, giving a sum of zero and a hidden badge;
        // otherwise quantities are added, so entries of 2 and 3 give 5.
        cartProductList = baseModel.getData() == null ? new ArrayList<ProductBean>() : baseModel.getData();
        quantitySum = 0;
        for (int i = 0; i < cartProductList.size(); i++) {
            int productNum = cartProductList.get(i).getQuantity();
            quantitySum = quantitySum + productNum;
        }
        // Also written to the static field on AppApplication, where the total is shared beyond
        // this activity.
        AppApplication.cartProductCount = quantitySum;
        if (quantitySum > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText(quantitySum + "");
        } else {
            tvCartNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCartError(String errorMsg) {

    }

    @Override
    protected void initParam() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_category_detail;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableEventBus();
        super.onCreate(savedInstanceState);
        // Binds the BindView fields and the OnClick method against this activity's window.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.layout_title, R.id.layout_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_cart:
                // The cart requires login; otherwise the login screen opens.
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
        // Resetting to one makes the reply clear the list, and the cart count is refetched
        // alongside it.
        nextPage = 1;
        getInfo();
        cart();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Leaves nextPage unchanged, so loading continues from the last successful page.
        getInfo();
    }
}
