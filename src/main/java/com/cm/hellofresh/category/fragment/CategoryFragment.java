/*
 * Shows a two-level category browser: a TabLayout of top-level categories, a side list of the
 * chosen tab's sub-categories, and a linked recycler of labelled product groups for the chosen
 * sub-category. resetPage asks the presenter for categories, and onCategorySuccess builds the tabs
 * and the side list. Each tab or row choice then calls getSortInfo, whose reply in
 * onSortInfoSuccess fills labelList and rebuilds the product view through initLinkage. The shared
 * fields categoryIndex, currentTabIndex, isRefresh and nextPage decide which row is highlighted,
 * whether replies are appended page by page, and which page is requested. EventBus events switch
 * tabs, reload the page or resync cart quantities, and adding a product posts an AddCartEvent.
 */
package com.cm.hellofresh.category.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.base.MVPBaseFragment;
import com.cm.hellofresh.category.adapter.ElemePrimaryAdapterConfig;
import com.cm.hellofresh.category.adapter.ElemeSecondaryAdapterConfig;
import com.cm.hellofresh.category.mvp.model.CategoryBean;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.category.mvp.model.ProductGroupBean;
import com.cm.hellofresh.category.mvp.presenter.CategoryPresenter;
import com.cm.hellofresh.category.mvp.view.CategoryView;
import com.cm.hellofresh.category.request.CategoryRequest;
import com.cm.hellofresh.category.request.SortInfoRequest;
import com.cm.hellofresh.eventbus.AddCartEvent;
import com.cm.hellofresh.eventbus.ChangeTabEvent;
import com.cm.hellofresh.eventbus.NoRestaurantIdEvent;
import com.cm.hellofresh.eventbus.UpdataPageEvent;
import com.cm.hellofresh.eventbus.UpdateAddressEvent;
import com.cm.hellofresh.eventbus.UpdateCartProductNumEvent;
import com.cm.hellofresh.main.activity.SearchActivity;
import com.cm.hellofresh.view.linkage.LinkageRecyclerView;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.ListUtils;
import com.cm.library_base.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends MVPBaseFragment<CategoryPresenter> implements CategoryView, ElemeSecondaryAdapterConfig.OnClick, LinkageRecyclerView.OnRefresh {
    private static final int MARQUEE_REPEAT_LOOP_MODE = -1;//无限循环的走马灯
    /**
     * Used for rows that are not selected, so their names are not scrolled and are cut off with an
     * ellipsis instead.
     */
    private static final int MARQUEE_REPEAT_NONE_MODE = 0;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_classify)
    RecyclerView rvCategory;
    @BindView(R.id.linkage)
    LinkageRecyclerView linkage;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Hold the views of the tab most recently passed to setTabState; makeTabView relies on
     * setTabState filling tvTitle before it sets the title text.
     */
    private ImageView ivLogo;
    private TextView tvTitle;

    private ElemePrimaryAdapterConfig elemePrimaryAdapterConfig;
    private ElemeSecondaryAdapterConfig elemeSecondaryAdapterConfig;
    /**
     * Product groups last built by initLinkage; both updateProductGroupBean methods change the
     * ProductBeans inside it in place, and the secondary adapter shows the change after
     * notifyDataSetChanged.
     */
    private List<ProductGroupBean> items;
    /**
     * Top-level categories from the latest category reply, indexed by tab position.
     */
    private ArrayList<CategoryBean> categoryBeans;
    private CategoryBean categoryBean;
    private BaseQuickAdapter<CategoryBean.Category, BaseViewHolder> categoryAdapter;
    /**
     * Position of the highlighted row in rvCategory; convert compares each row's adapter position
     * with it.
     */
    private int categoryIndex = 0;
    /**
     * Tab to show; a ChangeTabEvent may set it before any tabs exist, and onCategorySuccess then
     * applies it.
     */
    private int currentTabIndex;

    private List<CategoryBean.Category.LabelBean> labelList = new ArrayList<>();
    /**
     * The side adapter is created over this list object, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<CategoryBean.Category> categoryList = new ArrayList<>();

    /**
     * Page number sent with the next sort-info request; isRefresh is true when replies are
     * appended page by page instead of replacing the list.
     */
    private int nextPage = 1;
    private boolean isRefresh = true;

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(ChangeTabEvent event) {
        currentTabIndex = event.categoryIndex;
        setTabSelect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProductNum(UpdateCartProductNumEvent event) {
        updateProductGroupBean(event.productList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePage(UpdataPageEvent event) {
        resetPage();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noRestaurnatId(NoRestaurantIdEvent event) {
        layoutError.setVisibility(View.VISIBLE);
    }


    /**
     * Does nothing but show the error layout when restaurantId is 0. Otherwise it drops any old
     * tabs and their listener so that onCategorySuccess does not add a second set, resets both
     * indexes and the side list, and requests the categories again.
     */
    private void resetPage() {
        if (AppApplication.restaurantId != 0) {
            layoutError.setVisibility(View.GONE);
            if (tabLayout.getTabCount() > 0) {
                tabLayout.removeAllTabs();
                tabLayout.clearOnTabSelectedListeners();
                categoryIndex = 0;
                currentTabIndex = 0;
                categoryList.clear();
            }
            mPresenter.category(new CategoryRequest());
        } else {
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUpdateAddressEvent(UpdateAddressEvent addressEvent) {
        resetPage();
    }

    private void setTabSelect() {
        // Before the categories arrive there is no tab; onCategorySuccess selects it then.
        if (tabLayout.getTabAt(currentTabIndex) == null) return;
        tabLayout.getTabAt(currentTabIndex).select();
        tabLayout.setScrollPosition(currentTabIndex, 0f, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Event delivery is switched on before the base class onCreate runs.
        enableEventBus();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Both configs must exist before resetPage, because its reply leads to initLinkage, which
        // passes them to linkage.init.
        elemePrimaryAdapterConfig = new ElemePrimaryAdapterConfig();
        elemeSecondaryAdapterConfig = new ElemeSecondaryAdapterConfig(getActivity(), this);
        resetPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_category;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Flattens labelList into a header entry followed by one entry per product. With more than one
     * label, headers carry the label names: labels A with 2 products and B with 1 give [A, a1, a2,
     * B, b1], five items. With a single label, its header and products get empty header text. An
     * empty or null labelList gives an empty list.
     */
    private List<ProductGroupBean> getProductGroupBean() {
        List<ProductGroupBean> items = new ArrayList<>();
        if (ListUtils.isEmpty(labelList)) return items;

        if (labelList.size() > 1) {
            for (CategoryBean.Category.LabelBean labelBeans : labelList) {
                ProductGroupBean headerItem = new ProductGroupBean(true, labelBeans.getLabel_name());
                items.add(headerItem);

                for (ProductBean productBean : labelBeans.getCatagories().getData()) {
                    ProductGroupBean.InfoBean info = new ProductGroupBean.InfoBean(productBean.getCategories_name(), headerItem.header, productBean);
                    items.add(new ProductGroupBean(info));
                }
            }
        } else {
            for (CategoryBean.Category.LabelBean labelBeans : labelList) {
                ProductGroupBean headerItem = new ProductGroupBean(true, "");
                items.add(headerItem);

                for (ProductBean productBean : labelBeans.getCatagories().getData()) {
                    ProductGroupBean.InfoBean info = new ProductGroupBean.InfoBean(productBean.getCategories_name(), "", productBean);
                    items.add(new ProductGroupBean(info));
                }
            }
        }


        return items;
    }

    private void updateProductGroupBean(ProductBean product) {
        // Returns early when no products are loaded. Otherwise every entry whose id matches takes
        // the new quantity.
        if (ListUtils.isEmpty(items)) return;

        for (ProductGroupBean item : items) {
            if (!item.isHeader) {
                ProductBean productBean = item.info.getProductBean();
                if (productBean.getId() == product.getId()) {
                    productBean.setQuantity(product.getQuantity());
                }
            }
        }
        linkage.getSecondaryAdapter().notifyDataSetChanged();
    }

    /**
     * Sets each product to 0 first and then to the quantity of a matching cart entry, so products
     * missing from the cart end at 0. For a cart holding id 5 with quantity 3, product 5 shows 3
     * and all others show 0. A null or empty list sets every product to 0.
     */
    private void updateProductGroupBean(ArrayList<ProductBean> products) {
        if (ListUtils.isEmpty(items)) return;

        for (ProductGroupBean item : items) {
            if (!item.isHeader) {
                ProductBean productBean = item.info.getProductBean();
                productBean.setQuantity(0);
                if (!ListUtils.isEmpty(products)) {
                    for (ProductBean product : products) {
                        if (productBean.getId() == product.getId()) {
                            productBean.setQuantity(product.getQuantity());
                        }
                    }
                }
            }
        }
        linkage.getSecondaryAdapter().notifyDataSetChanged();
    }

    private void setAdapter() {
        // The adapter is built once; later calls only refresh it, since categoryList is refilled
        // in place.
        if (categoryAdapter == null) {
            categoryAdapter = new BaseQuickAdapter<CategoryBean.Category, BaseViewHolder>(R.layout.item_category, categoryList) {
                @Override
                protected void convert(BaseViewHolder helper, CategoryBean.Category item) {
                    // The highlighted row gets a white background, orange text and an endless
                    // marquee; the others get a grey background and an ellipsis. A TextView
                    // marquee runs only while the view is focused or selected, so focusability
                    // follows the selection.
                    boolean isSlected = categoryIndex == helper.getAdapterPosition();
                    helper.getView(R.id.line).setVisibility(isSlected ? View.VISIBLE : View.INVISIBLE);
                    TextView tvGroup = helper.getView(R.id.tv_group);
                    tvGroup.setText(item.getCategories_level2_name());
                    helper.getView(R.id.layout_group).setBackgroundColor(mContext.getResources().getColor(isSlected ? R.color.white : R.color.rv_gray_bg));
                    tvGroup.setTextColor(ContextCompat.getColor(mContext, isSlected ? R.color.orange_text : R.color.category_text_color));
                    tvGroup.setEllipsize(isSlected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
                    tvGroup.setFocusable(isSlected);
                    tvGroup.setFocusableInTouchMode(isSlected);
                    tvGroup.setMarqueeRepeatLimit(isSlected ? MARQUEE_REPEAT_LOOP_MODE : MARQUEE_REPEAT_NONE_MODE);
                    //设置具体的循环次数
                }
            };
            rvCategory.setAdapter(categoryAdapter);

            categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The whole list is refreshed so the old row loses its highlight as well.
                    categoryIndex = position;
                    categoryAdapter.notifyDataSetChanged();
                    // Only the "全部" row turns paging on; any other row loads as a single list.
                    // Either way the load starts at page 1.
                    isRefresh = categoryList.get(position).getCategories_level2_name().equals("全部");
                    nextPage = 1;
                    getSortInfo(categoryList.get(position));
                }
            });
        } else {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the loading dialog, which onSortInfoSuccess or onSortInfoError dismisses. The request
     * carries both ids of the row and the current nextPage.
     */
    private void getSortInfo(CategoryBean.Category category) {
        showLoadingDialog();
        mPresenter.listSortInfo(new SortInfoRequest(category.getId(), category.getCategories_id(), nextPage));
    }

    /**
     * Inflates the tab layout without a parent. setTabState then points the tvTitle field at this
     * view's title, which receives the level-1 name.
     */
    private View makeTabView(int position, TabLayout.Tab tab) {
        View tabView = LayoutInflater.from(mContext).inflate(R.layout.tab_category, null);
        setTabState(tabView, tab);
        tvTitle.setText(categoryBeans.get(position).getCategories_name_level1());
        return tabView;
    }


    /**
     * Loads the level-1 image by joining its name to a fixed base address, and colours the title
     * orange only when the tab is selected. It runs on both select and unselect, which keeps the
     * colours in step. It also reassigns the ivLogo and tvTitle fields.
     */
    private void setTabState(View tabView, TabLayout.Tab tab) {
        tvTitle = tabView.findViewById(R.id.tv_title);
        ivLogo = tabView.findViewById(R.id.iv_logo);
        GlideUtils.loadImage(mContext, "https://p0.image.example/" + categoryBeans.get(tab.getPosition()).getLevel1_image(), ivLogo);
        if (tab.isSelected()) {
            tvTitle.setTextColor(getResources().getColor(R.color.orange_text));
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.title_text_color));
        }
    }

    @OnClick({R.id.ll_search, R.id.iv_search, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(SearchActivity.class);
                break;
        }
    }

    @Override
    public void onCategorySuccess(BaseModel<ArrayList<CategoryBean>> model) {
        categoryBeans = model.getData();
        if (ListUtils.isEmpty(categoryBeans)) {
            layoutError.setVisibility(View.VISIBLE);
            return;
        } else {
            layoutError.setVisibility(View.GONE);
        }
        for (int i = 0; i < categoryBeans.size(); i++) {
            // The custom view replaces the default text view of each tab, and makeTabView needs
            // the tab's position to pick its category.
            tabLayout.addTab(tabLayout.newTab().setText(categoryBeans.get(i).getCategories_name_level1()));
            tabLayout.getTabAt(i).setCustomView(makeTabView(i, tabLayout.getTabAt(i)));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Choosing a tab swaps in its sub-categories, highlights row 0, turns paging on
                // from page 1 and loads row 0.
                setTabState(tab.getCustomView(), tab);
                categoryBean = categoryBeans.get(tab.getPosition());
                categoryList.clear();
                categoryList.addAll(categoryBean.getProduct());
                categoryIndex = 0;
                categoryAdapter.notifyDataSetChanged();
                isRefresh = true;
                nextPage = 1;
                getSortInfo(categoryList.get(categoryIndex));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabState(tab.getCustomView(), tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Set here, so the side list has a layout manager before setAdapter attaches the adapter.
        rvCategory.setLayoutManager(new LinearLayoutManager(mContext));
        // Loads the starting tab by hand, because the automatic selection of tab 0 happened
        // without a listener. Paging starts again as on a tab change (resetPage reloads here).
        categoryBean = categoryBeans.get(currentTabIndex);
        categoryList.clear();
        categoryList.addAll(categoryBean.getProduct());
        setAdapter();
        isRefresh = true;
        nextPage = 1;
        // If currentTabIndex is not 0, the selection below fires the listener, which loads that
        // tab, so the first row is requested here only for tab 0.
        if (currentTabIndex == 0) getSortInfo(categoryList.get(0));
        setTabSelect();
    }

    /**
     * With no groups, both adapters are cleared with null and any running refresh is ended.
     * Otherwise linkage.init receives the groups, with isRefresh deciding paging and this fragment
     * as the refresh listener.
     */
    private void initLinkage() {
        items = getProductGroupBean();
        if (ListUtils.isEmpty(items)) {
            linkage.getPrimaryAdapter().initData(null);
            linkage.getSecondaryAdapter().initData(null);
            linkage.finishRefresh();
        } else {
            linkage.init(items, elemePrimaryAdapterConfig, elemeSecondaryAdapterConfig, isRefresh, this);
        }
    }


    @Override
    public void onCategoryError(String error) {

    }


    @Override
    public void onSortInfoSuccess(BaseModel<ArrayList<CategoryBean.Category.LabelBean>> model) {
        dissMissDialog();
        ArrayList<CategoryBean.Category.LabelBean> labelList = model.getData();

        // In paging mode page 1 clears the old labels, then new ones are appended and nextPage
        // becomes the first label's current_page plus 1; a reply with current_page 2 sets nextPage
        // to 3. An empty reply leaves nextPage unchanged.
        if (isRefresh) {
            if (nextPage == 1) {
                this.labelList.clear();
            }
            if (!ListUtils.isEmpty(labelList)) {
                this.labelList.addAll(labelList);
                nextPage = labelList.get(0).getCatagories().getCurrent_page() + 1;
            }
            initLinkage();
        } else {
            // Outside paging mode each reply replaces the list and nextPage goes back to 1.
            this.labelList.clear();
            if (!ListUtils.isEmpty(labelList)) {
                this.labelList.addAll(labelList);
            }
            nextPage = 1;
            initLinkage();
        }
    }

    @Override
    public void onSortInfoError(String error) {
        dissMissDialog();
        ToastUtils.show(error);
    }

    @Override
    public void showError(String erroCode) {

    }

    @Override
    public void onSubProduct(ProductBean product) {

    }

    @Override
    public void onAddProduct(ProductBean product) {
        // The shown quantity is updated before the event goes out, so the product view changes
        // without waiting for the cart.
        updateProductGroupBean(product);
        EventBus.getDefault().post(new AddCartEvent(product));
    }

    @Override
    public void onRefresh() {
        if (isRefresh && !ListUtils.isEmpty(categoryList)) {
            nextPage = 1;
            getSortInfo(categoryList.get(0));
        }
    }

    @Override
    public void onMoreLoad() {
        if (isRefresh && !ListUtils.isEmpty(categoryList))
            getSortInfo(categoryList.get(0));
    }

    @Override
    public void onErrorCode(BaseModel model) {

    }


}
