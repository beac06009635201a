/*
 * Drives a product search screen: an idle panel shows hot-search and past-search tags, and
 * submitting a query replaces it with a two-column result grid, sort tabs and a cart badge. A
 * query reaches searchProduct either from the keyboard submit or from a tag click, which sets the
 * query with submit turned on. Requests are built here and passed to the presenter. The success
 * callbacks refill the backing lists in place and notify the matching adapter, so each adapter
 * must keep the list instance it was given. searchType and isUp hold the chosen sort between
 * clicks and are read when the next request is built.
 */
package com.cm.hellofresh.main.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.cm.hellofresh.main.mvp.model.SearchHistoryBean;
import com.cm.hellofresh.main.mvp.model.SearchHotBean;
import com.cm.hellofresh.main.mvp.presenter.SearchPresenter;
import com.cm.hellofresh.main.mvp.view.SearchView;
import com.cm.hellofresh.main.request.SearchHistoryRequest;
import com.cm.hellofresh.main.request.SearchHotRequest;
import com.cm.hellofresh.main.request.SearchRequest;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.ListUtils;
import com.cm.library_base.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends MVPBaseActivity<SearchPresenter> implements SearchView {

    @BindView(R.id.search_view)
    androidx.appcompat.widget.SearchView searchView;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tag_hot)
    TagFlowLayout tagHot;
    @BindView(R.id.tag_history)
    TagFlowLayout tagHistory;
    @BindView(R.id.layout_search_hot)
    LinearLayout layoutSearchHot;
    @BindView(R.id.tv_defult)
    TextView tvDefult;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.layout_result)
    LinearLayout layoutResult;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.layout_cart)
    RelativeLayout layoutCart;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    /**
     * Sent unchanged in every hot-search request; its meaning belongs to SearchHotRequest.
     */
    private int searchHotType = 1;
    /**
     * Sort tabs in the index order setSelect expects: 0 default, 1 sales, 2 price.
     */
    private TextView[] tvs;
    /**
     * Normally TYPE_FIND; it holds TYPE_DELETE only for the single clear-history request.
     */
    private int searchHistoryType;
    //搜索
    private int searchType;
    //热门搜索
    private TagAdapter<SearchHotBean> hotAdapter;
    //历史搜索
    private TagAdapter<SearchHistoryBean> historyAdapter;

    /**
     * These lists are given to their adapters once and later refilled in place, never reassigned,
     * so the notify calls pick up the new rows.
     */
    private ArrayList<SearchHistoryBean> searchHistoryList = new ArrayList<>();
    private ArrayList<SearchHotBean> searchHotList = new ArrayList<>();
    private ArrayList<ProductBean> searchList = new ArrayList<>();
    private ArrayList<ProductBean> cartProductList;
    private int quantitySum;
    private BaseQuickAdapter<ProductBean, BaseViewHolder> searchAdapter;
    /**
     * Sets which price order the next price-tab click asks for: true sends TYPE_PRICE_UP, false
     * sends TYPE_PRICE_DOWN; setSelect flips it.
     */
    private boolean isUp = true;

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initParam() {

    }


    /**
     * Runs on the main thread because it touches views; the text is set even when the count is
     * zero and the badge is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartNum(UpdateCartNumEvent event) {
        tvCartNum.setVisibility(event.cartNum > 0 ? View.VISIBLE : View.GONE);
        tvCartNum.setText("" + event.cartNum);
    }

    @Override
    protected void initView() {
        // Order must match the indices passed to setSelect.
        tvs = new TextView[]{tvDefult, tvSales, tvPrice};

        // Stays hidden until onCartSuccess or an UpdateCartNumEvent reports a positive total.
        tvCartNum.setVisibility(View.GONE);

        rvSearch.setLayoutManager(new GridLayoutManager(this, 2));

        // Start with a plain history lookup and the unsorted result order.
        searchHistoryType = SearchHistoryRequest.TYPE_FIND;
        searchType = SearchRequest.TYPE_ALL;

        // Removes the backgrounds of the SearchView's internal query plate and submit area.
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchProduct(query);
                // Returning false leaves the SearchView's own submit handling in place once the
                // search has started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // The adapters must exist before searchHot() runs, because its success callback notifies
        // hotAdapter.
        setHotAdapter();

        setHistoryAdapter();

        setSearchAdapter();

        //热销商品搜索
        searchHot();

        // sortType 0 highlights the default tab and leaves the price arrows and isUp unchanged.
        setSelect(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History and cart are reloaded on every resume, so coming back from the cart or login
        // screen refreshes the tags and the badge.
        searchHistory();
        //购物车
        cart();
    }

    /**
     * @Desc 设置选中的条目
     */
    private void setSelect(int i, int sortType) {
        //全部商品 0 ；  销量 1；  价格 2
        for (int a = 0; a < tvs.length; a++) {
            if (i == a) {
                tvs[a].setSelected(true);
                tvs[a].setTextColor(getResources().getColor(R.color.orange_text));
            } else {
                tvs[a].setSelected(false);
                tvs[a].setTextColor(getResources().getColor(R.color.black_text));
            }
        }
        // Trace: with isUp true, a price click sends TYPE_PRICE_UP and calls setSelect(2, 1),
        // which tints the up arrow and sets isUp false. The next click sends TYPE_PRICE_DOWN with
        // sortType 2, which tints the down arrow and sets isUp back to true.
        if (sortType == 1) {
            ivUp.getDrawable().setTint(getResources().getColor(R.color.main_color));
            ivDown.getDrawable().setTint(getResources().getColor(R.color.gray_text));
            isUp = false;
        } else if (sortType == 2) {
            ivUp.getDrawable().setTint(getResources().getColor(R.color.gray_text));
            ivDown.getDrawable().setTint(getResources().getColor(R.color.main_color));
            isUp = true;
        }


    }

    /**
     * @Desc 搜索商品
     */
    private void searchProduct(String categoriesName) {
        // Sends the request first, then swaps the tag panel for the results panel; nothing in this
        // class swaps it back.
        search(categoriesName);
        layoutResult.setVisibility(View.VISIBLE);
        layoutSearchHot.setVisibility(View.GONE);
        layoutCart.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);
    }

    /**
     * @Desc设置搜索
     */
    private void setSearchAdapter() {
        searchAdapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_guess_you_like, searchList) {
            @Override
            protected void convert(BaseViewHolder helper, ProductBean item) {
                helper.setText(R.id.tv_product_name, item.getCategories_name());
                helper.setText(R.id.tv_product_info, item.getCategories_description());
                // Both prices go through the same price format string.
                helper.setText(R.id.tv_price, StringUtils.format(context.getResources().getString(R.string.price), item.getPrice()));
                helper.setText(R.id.tv_old_price, StringUtils.format(context.getResources().getString(R.string.price), item.getOriginal_price()));
                TextView tvOldPrice = helper.getView(R.id.tv_old_price);
                // Strikes through the original price so it reads as the old price.
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                // The item's image path is appended to a fixed host prefix.
                GlideUtils.loadImage(context, "https://p0.images.example/" + item.getCategories_image(), helper.getView(R.id.iv_product_logo));
                // Without this registration, taps on the add button would not reach
                // onItemChildClick.
                helper.addOnClickListener(R.id.iv_add_cart);

                // The per-cell badge shows this item's local quantity and hides at zero.
                if (item.getQuantity() > 0) {
                    helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_num, item.getQuantity() + "");
                } else {
                    helper.getView(R.id.tv_num).setVisibility(View.GONE);
                }
            }
        };
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_add_cart) {
                    if (UserInfoUtil.getInstance().getUserInfo().isLogin()) {
                        // Adds one to the local count and redraws only that cell. The cart is
                        // changed by whatever handles AddCartEvent, and the header badge changes
                        // only through UpdateCartNumEvent or the next onCartSuccess.
                        searchList.get(position).setQuantity(searchList.get(position).getQuantity() + 1);
                        searchAdapter.notifyItemChanged(position);
                        EventBus.getDefault().post(new AddCartEvent(searchList.get(position)));
                    } else {
                        // A logged-out user goes to login instead, and the quantity stays the
                        // same.
                        startActivity(LoginActivity.class);
                    }

                }
            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //商品详情界面
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // ProductBean implements Parcelable, so this is the Parcelable putExtra.
                intent.putExtra("ProductDetailBean", searchList.get(position));
                // The selected ProductBean travels to the detail screen under the key
                // "ProductDetailBean".
                context.startActivity(intent);
            }
        });
        rvSearch.setAdapter(searchAdapter);

    }

    /**
     * @Desc设置历史搜索
     */
    private void setHistoryAdapter() {
        historyAdapter = new TagAdapter<SearchHistoryBean>(searchHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryBean o) {
                // Inflated with no parent; the cast below requires search_tv's root view to be a
                // TextView.
                View tv = LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_tv, null);
                TextView tvHistory = (TextView) tv;
                tvHistory.setText(o.getCategories_name());
                return tv;
            }

            @Override
            public int getCount() {
                // Caps the history tags at ten: with 15 entries, only the first 10 are shown.
                if (searchHistoryList.size() <= 10) {
                    return searchHistoryList.size();
                } else {
                    return 10;
                }
            }
        };

        tagHistory.setAdapter(historyAdapter);

        tagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the query with submit true fires onQueryTextSubmit, which runs
                // searchProduct with this tag's name.
                searchView.setQuery(searchHistoryList.get(position).getCategories_name(), true);
                return false;
            }
        });

    }

    /**
     * @Desc 设置热门搜索
     */
    private void setHotAdapter() {
        hotAdapter = new TagAdapter<SearchHotBean>(searchHotList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHotBean o) {
                View tv = LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_tv, null);
                TextView tvHot = (TextView) tv;
                tvHot.setText(o.getCategories_name());
                return tv;
            }
        };

        tagHot.setAdapter(hotAdapter);

        tagHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Follows the same submit path as the history tags.
                searchView.setQuery(searchHotList.get(position).getCategories_name(), true);
                return false;
            }
        });
    }

    /**
     * @param categoriesName
     * @Desc 搜索
     */
    private void search(String categoriesName) {
        // Uses whichever searchType was set by the most recent tab click.
        mPresenter.search(new SearchRequest(categoriesName, searchType));
    }

    /**
     * @Desc 热销商品搜索
     */
    private void searchHot() {
        mPresenter.hot(new SearchHotRequest(searchHotType));
    }


    /**
     * @Desc 历史搜索
     */
    private void searchHistory() {
        mPresenter.searchHistory(new SearchHistoryRequest(searchHistoryType));
    }

    private void cart() {
        CartRequest cartRequest = new CartRequest();
        cartRequest.type = 2;
        mPresenter.cart(cartRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableEventBus();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Every listed id is dispatched here by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_defult, R.id.tv_sales, R.id.tv_price, R.id.layout_cart, R.id.tv_search, R.id.tv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_defult:
                // Each sort tab repeats the search with the text currently in the field, even if
                // that text is empty.
                searchType = SearchRequest.TYPE_ALL;
                setSelect(0, 0);
                searchProduct(searchView.getQuery().toString());
                break;
            case R.id.tv_sales:
                searchType = SearchRequest.TYPE_SALES;
                setSelect(1, 0);
                searchProduct(searchView.getQuery().toString());
                break;
            case R.id.tv_price:
                // The order sent comes from isUp before setSelect flips it; see the trace in
                // setSelect.
                searchType = isUp ? SearchRequest.TYPE_PRICE_UP : SearchRequest.TYPE_PRICE_DOWN;
                setSelect(2, !isUp ? 2 : 1);
                searchProduct(searchView.getQuery().toString());
                break;
            case R.id.layout_cart:
                // The cart opens only for a logged-in user; anyone else is sent to login.
                if (UserInfoUtil.getInstance().getUserInfo().isLogin()) {
                    startActivity(CartActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

            case R.id.tv_search:
                searchProduct(searchView.getQuery().toString());
                break;

            case R.id.tv_clear_history:
                // The type is changed only around this one call, so later loads such as the one in
                // onResume go back to TYPE_FIND. The local list is not cleared here and changes
                // only when onSearchHistorySuccess runs.
                searchHistoryType = SearchHistoryRequest.TYPE_DELETE;
                searchHistory();
                searchHistoryType = SearchHistoryRequest.TYPE_FIND;
                break;
        }
    }

    @Override
    public void onSearchSuccess(BaseModel<ArrayList<ProductBean>> productBean) {
        // Takes focus off the query field once results arrive.
        searchView.clearFocus();
        // Results replace, rather than extend, the grid; null or empty data leaves it empty.
        searchList.clear();
        if (!ListUtils.isEmpty(productBean.getData())) {
            searchList.addAll(productBean.getData());
        }
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchError(String error) {
        showError(error);
    }

    @Override
    public void onSearchHotSuccess(BaseModel<ArrayList<SearchHotBean>> hotBeen) {
        // Follows the same replace-then-notify pattern; notifyDataChanged is TagAdapter's refresh
        // call.
        searchHotList.clear();
        if (!ListUtils.isEmpty(hotBeen.getData())) {
            searchHotList.addAll(hotBeen.getData());
        }
        hotAdapter.notifyDataChanged();
    }

    /**
     * On failure, the hot tags keep their previous contents.
     */
    @Override
    public void onSearchHotError(String error) {

    }

    @Override
    public void onSearchHistorySuccess(BaseModel<ArrayList<SearchHistoryBean>> searchHistoryBeans) {
        searchHistoryList.clear();
        if (!ListUtils.isEmpty(searchHistoryBeans.getData())) {
            searchHistoryList.addAll(searchHistoryBeans.getData());
        }
        historyAdapter.notifyDataChanged();
    }

    @Override
    public void onSearchHistoryError(String error) {

    }

    @Override
    public void onCartSuccess(BaseModel<ArrayList<ProductBean>> data) {
        // Null data is treated as an empty cart, which gives a total of zero and a hidden badge.
        cartProductList = data.getData() == null ? new ArrayList<ProductBean>() : data.getData();
        quantitySum = 0;
        // The badge shows total units, not product lines: quantities 2 and 3 give 5.
        for (int i = 0; i < cartProductList.size(); i++) {
            quantitySum += cartProductList.get(i).getQuantity();
        }
        // Also stored application-wide for other screens to read.
        AppApplication.cartProductCount = quantitySum;
        if (quantitySum > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText(quantitySum + "");
        } else {
            tvCartNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCartError(String error) {

    }
}
