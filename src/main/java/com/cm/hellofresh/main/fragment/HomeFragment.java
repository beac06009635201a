/*
 * Hosts the home tab: a single RecyclerView whose DelegateAdapter stacks six section adapters, fed
 * by two presenter calls, home() for banners, notices, categories, best sellers and ad areas, and
 * a paged guess() for the recommended product list. onRefresh starts both calls. onLoadMore asks
 * only for the next guess page, and the presenter's success and error callbacks stop the pull
 * spinners and push the results into the adapters. Event-bus subscribers keep the screen in step
 * with the chosen address, with cart quantities, and with a missing restaurant, which swaps the
 * list for an error layout.
 */
package com.cm.hellofresh.main.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.base.MVPBaseFragment;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.eventbus.AddCartEvent;
import com.cm.hellofresh.eventbus.NoRestaurantIdEvent;
import com.cm.hellofresh.eventbus.UpdataPageEvent;
import com.cm.hellofresh.eventbus.UpdateAddressEvent;
import com.cm.hellofresh.eventbus.UpdateCartProductNumEvent;
import com.cm.hellofresh.main.activity.AddressActivity;
import com.cm.hellofresh.main.activity.SearchActivity;
import com.cm.hellofresh.main.adapter.HomeBannerAdapter;
import com.cm.hellofresh.main.adapter.HomeNavigationAdapter;
import com.cm.hellofresh.main.adapter.HomeProductAdapter;
import com.cm.hellofresh.main.adapter.HomeSalesProductAdapter;
import com.cm.hellofresh.main.adapter.HomeSpecialAreaAdapter;
import com.cm.hellofresh.main.adapter.HomeTabLayoutAdapter;
import com.cm.hellofresh.main.mvp.model.GuessBean;
import com.cm.hellofresh.main.mvp.model.HomeBean;
import com.cm.hellofresh.main.mvp.presenter.HomePresenter;
import com.cm.hellofresh.main.mvp.view.HomeView;
import com.cm.hellofresh.main.request.GuessRequest;
import com.cm.hellofresh.main.request.HomeRequest;
import com.cm.library_base.utils.DensityUtil;
import com.cm.library_base.utils.ListUtils;
import com.cm.library_base.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends MVPBaseFragment<HomePresenter> implements HomeView, OnRefreshListener, OnLoadMoreListener, HomeSalesProductAdapter.AddCart {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.rl_home_address)
    RelativeLayout rlHomeAddress;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search_top)
    LinearLayout llSearchTop;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    /**
     * Combines the section adapters into one list; the order of addAdapter calls in initView is
     * the order the sections appear on screen.
     */
    private DelegateAdapter delegateAdapter;
    private ArrayList<String> productList = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private String[] tabList;
    HomeBannerAdapter homeBannerAdapter;
    HomeNavigationAdapter homeNavigationAdapter;
    HomeSpecialAreaAdapter homeSpecialAreaAdapter;
    HomeTabLayoutAdapter homeTabLayoutAdapter;
    HomeProductAdapter homeProductAdapter;
    HomeSalesProductAdapter homeSalesProductAdapter;

    /**
     * The section lists below are kept for the fragment's lifetime and cleared and refilled in
     * place, so adapters holding them keep valid references across refreshes.
     */
    private List<HomeBean.IndexBannerBean> indexBanner = new ArrayList<>();
    private List<HomeBean.IndexNoticeBean> indexNotice = new ArrayList<>();
    private List<HomeBean.IndexSortBean> indexSort = new ArrayList<>();
    private List<HomeBean.AdBannerBean> specialList = new ArrayList<>();
    /**
     * Recommended products across all loaded guess pages; it is cleared only when page 1 arrives.
     */
    private ArrayList<ProductBean> indexRecommend = new ArrayList<>();
    private List<ProductBean> sellWellList = new ArrayList<>();

    private String addressName;
    /**
     * Page number for the next guess() call: reset to 1 by onRefresh and set to current_page + 1
     * after each successful page.
     */
    private int nextPage = 1;
    /**
     * Location string sent with every home request until initData or an address event replaces it.
     */
    private String location = "113.766231,34.778611";
    private int restaurantId;

    /**
     * Adopts a newly picked address: it stores the location, updates the header text and the
     * app-wide name, restores the list in place of the error layout, and reloads the page for the
     * new location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUpdateAddressEvent(UpdateAddressEvent event) {
        location = event.location;
        addressName = event.address_name;
        restaurantId = event.restaurant_id;
        tvAddress.setText(StringUtils.format(getResources().getString(R.string.location_address), addressName));
        AppApplication.address_name = addressName;
        refresh.setVisibility(View.VISIBLE);
        if (layoutError.getVisibility() == View.VISIBLE) {
            layoutError.setVisibility(View.GONE);
        }
        onRefresh(refresh);
    }

    /**
     * Reapplies cart quantities to both product lists by id. Each product is first zeroed and then
     * takes the quantity of a matching cart entry, so with best sellers 5 and 7 and a cart holding
     * only id 7 at 3, product 5 shows 0 and 7 shows 3. An empty or null cart leaves every product
     * at 0, and with duplicate ids the last entry wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProductNum(UpdateCartProductNumEvent event) {
        for (ProductBean bean : sellWellList) {
            bean.setQuantity(0);
            if (!ListUtils.isEmpty(event.productList)) {
                for (ProductBean temp : event.productList) {
                    if (temp.getId() == (bean.getId())) {
                        bean.setQuantity(temp.getQuantity());
                    }
                }
            }
        }
        homeSalesProductAdapter.updateData(sellWellList);
        for (ProductBean bean : indexRecommend) {
            bean.setQuantity(0);
            if (!ListUtils.isEmpty(event.productList)) {
                for (ProductBean temp : event.productList) {
                    if (temp.getId() == (bean.getId())) {
                        bean.setQuantity(temp.getQuantity());
                    }
                }
            }
        }
        homeProductAdapter.updateData(indexRecommend);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePage(UpdataPageEvent event) {
        onRefresh(refresh);
    }

    /**
     * Hides the whole refreshable list and shows the error layout; setUpdateAddressEvent is what
     * reverses this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noRestaurnatId(NoRestaurantIdEvent event) {
        refresh.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The event-bus flag is set before the base onCreate runs.
        enableEventBus();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets ImmersionBar adjust this fragment's root view as a title bar under the status bar.
        ImmersionBar.setTitleBar(getActivity(), view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void setListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset != 0) {
                    Math.abs(verticalOffset);
                    DensityUtil.dip2px(getActivity(), 40.0F);
                }
            }
        });
    }

    @Override
    protected void initView() {
        homeBannerAdapter = new HomeBannerAdapter(mContext, indexBanner, indexNotice);
        homeNavigationAdapter = new HomeNavigationAdapter(mContext);
        homeSalesProductAdapter = new HomeSalesProductAdapter(mContext,this);
        homeSpecialAreaAdapter = new HomeSpecialAreaAdapter(mContext);
        homeTabLayoutAdapter = new HomeTabLayoutAdapter(mContext);
        homeProductAdapter = new HomeProductAdapter(mContext);

        refresh.setRefreshHeader(new MaterialHeader(mContext));
        // A static field of ClassicsFooter, so the empty finish text applies to every
        // ClassicsFooter, not just this one.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        ClassicsFooter footer = new ClassicsFooter(mContext);
        footer.setBackgroundColor(getResources().getColor(R.color.main_bg));
        // A zero finish duration makes the footer vanish as soon as loading finishes.
        footer.setFinishDuration(0);
        refresh.setRefreshFooter(footer);
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        // The first load starts here, before the load-more listener is attached and before the
        // RecyclerView gets its adapter.
        onRefresh(refresh);
        refresh.setOnLoadMoreListener(this);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // False keeps the view types of the sub-adapters apart, so sections cannot reuse one
        // another's view holders.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        delegateAdapter.addAdapter(homeBannerAdapter);
        delegateAdapter.addAdapter(homeNavigationAdapter);
        delegateAdapter.addAdapter(homeSalesProductAdapter);
        delegateAdapter.addAdapter(homeSpecialAreaAdapter);
        delegateAdapter.addAdapter(homeTabLayoutAdapter);
        delegateAdapter.addAdapter(homeProductAdapter);
        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected void initData() {
        // The arguments must carry "location_address" and "location". The address name is shown in
        // the header and also stored app-wide.
        Bundle bundle = getArguments();
        tvAddress.setText(StringUtils.format(getResources().getString(R.string.location_address), bundle.getString("location_address")));
        AppApplication.address_name = bundle.getString("location_address");
        location = bundle.getString("location");
    }


    @OnClick({R.id.ll_search_top, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_top:
                startActivity(SearchActivity.class);
                break;
            case R.id.tv_address:
                startActivity(AddressActivity.class);
                break;
        }
    }

    @Override
    public void onHomeSuccess(BaseModel<HomeBean> bean) {
        // Stops the pull spinner as soon as the home call returns; guess() may still be loading.
        refresh.finishRefresh();
        Log.e("HOMEBEAN", bean.getData().toString());
        HomeBean homeBean = bean.getData();
        // All five home sections are cleared before refilling, so a section missing from the
        // response becomes empty rather than keeping stale items.
        indexNotice.clear();
        indexBanner.clear();
        indexSort.clear();
        sellWellList.clear();
        specialList.clear();
        if (!ListUtils.isEmpty(homeBean.getIndexBanner())) {
            indexBanner.addAll(homeBean.getIndexBanner());
        }
        if (!ListUtils.isEmpty(homeBean.getIndexNotice())) {
            indexNotice.addAll(homeBean.getIndexNotice());
        }
        if (!ListUtils.isEmpty(homeBean.getIndexSort())) {
            indexSort.addAll(homeBean.getIndexSort());
        }
        if (!ListUtils.isEmpty(homeBean.getSellWell())) {
            sellWellList.addAll(homeBean.getSellWell());
        }
        if (!ListUtils.isEmpty(homeBean.getAdBanner())) {
            specialList.addAll(homeBean.getAdBanner());
        }
        homeBannerAdapter.updateData(indexBanner, indexNotice);
        homeNavigationAdapter.updateData(indexSort);
        homeSpecialAreaAdapter.updateData(specialList);
        homeSalesProductAdapter.updateData(sellWellList);
    }

    @Override
    public void onHomeError(String msg) {
        refresh.finishRefresh();
    }

    /**
     * Guess results serve both pull-to-refresh and load-more, so both spinners are finished here.
     */
    @Override
    public void onGuessSuccess(BaseModel<GuessBean> bean) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // For example, a response for page 3 sets nextPage to 4, and the next load-more asks for
        // 4.
        nextPage = bean.getData().getCurrent_page()+1;
        // Page 1 means a fresh load, so earlier pages are dropped before appending; later pages
        // are appended.
        if(bean.getData().getCurrent_page() == 1){
            indexRecommend.clear();
        }
        indexRecommend.addAll(bean.getData().getData());
        homeProductAdapter.updateData(indexRecommend);
    }

    @Override
    public void onGuessError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    /**
     * When AppApplication.restaurantId is 0, nothing is requested and the spinner stops. nextPage
     * is reset before guess() so a refresh always loads page 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Requests go out only for a non-zero restaurant id read from AppApplication; the
        // restaurantId field set by the address event is not consulted here.
        if (AppApplication.restaurantId != 0) {
            nextPage = 1;
            HomeRequest request = new HomeRequest();
            request.location = location;
            mPresenter.home(request);
            // The home and guess requests run at the same time, and each of their callbacks
            // finishes the refresh.
            guess();
        } else {
            refresh.finishRefresh();
        }
    }


    /**
     * Requests the page held in nextPage; the field only advances in onGuessSuccess, so a failed
     * load-more retries the same page.
     */
    private void guess(){
        GuessRequest request = new GuessRequest();
        request.page = nextPage;
        mPresenter.guess(request);
    }

    @Override
    public void addCart(ProductBean productBean) {
        // Hands the tapped product to whichever subscriber handles AddCartEvent; this fragment
        // only observes the resulting counts through updateProductNum.
        EventBus.getDefault().post(new AddCartEvent(productBean));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
       guess();
    }


    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void showError(String msg) {

    }
}
