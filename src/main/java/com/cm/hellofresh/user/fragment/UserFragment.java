/*
 * Builds the user tab: a user info section above a paged "guess you like" product list, both
 * inside one RecyclerView through a DelegateAdapter, wrapped in a SmartRefreshLayout for
 * pull-to-refresh and load-more. User data comes from the presenter only when the user is logged
 * in, and the cached bean is pushed back into the info adapter on resume. Paging state lives in
 * nextPage, which each guess response advances. EventBus page and address events rebuild the whole
 * view through initView.
 */
package com.cm.hellofresh.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.base.MVPBaseFragment;
import com.cm.hellofresh.cart.adapter.GuessYouLikeAdapter;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.eventbus.UpdataPageEvent;
import com.cm.hellofresh.eventbus.UpdateAddressEvent;
import com.cm.hellofresh.main.mvp.model.GuessBean;
import com.cm.hellofresh.main.request.GuessRequest;
import com.cm.hellofresh.user.adapter.UserInfoAdapter;
import com.cm.hellofresh.user.mvp.model.UserBean;
import com.cm.hellofresh.user.mvp.presenter.UserPresenter;
import com.cm.hellofresh.user.mvp.view.UserView;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.cm.library_base.utils.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends MVPBaseFragment<UserPresenter> implements UserView, OnLoadMoreListener , OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private UserInfoAdapter userInfoAdapter;
    /**
     * Last user loaded; null until onUserSuccess runs.
     */
    private UserBean userBean;
    private DelegateAdapter delegateAdapter;
    private GuessYouLikeAdapter guessYouLikeAdapter;
    private ArrayList<ProductBean> guessList = new ArrayList<>();
    /**
     * Page to request next; set to current_page + 1 after each success and reset to 1 by a
     * refresh.
     */
    private int nextPage = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePage(UpdataPageEvent event) {
        // initView builds new adapters but keeps nextPage and guessList. After pages 1 and 2 are
        // loaded (nextPage 3), this requests page 3, which is appended, and the new guess adapter
        // receives all three pages.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        enableEventBus();
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddress(UpdateAddressEvent event) {
        initView();
    }

    private void guess() {
        GuessRequest guessRequest = new GuessRequest();
        guessRequest.page = nextPage;
        mPresenter.guess(guessRequest);
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_user;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        refresh.setRefreshHeader(new MaterialHeader(getActivity()));
        // This is a static field, so the empty finish text applies to every ClassicsFooter created
        // after this point, not only this one.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        ClassicsFooter mClassicsFooter = new ClassicsFooter(mContext);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.main_bg));
        mClassicsFooter.setFinishDuration(0);
        refresh.setRefreshFooter(mClassicsFooter);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        userInfoAdapter = new UserInfoAdapter(getActivity());
        guessYouLikeAdapter = new GuessYouLikeAdapter(getActivity());

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        // Sections are laid out in the order added: user info first, then the guess list.
        delegateAdapter.addAdapter(userInfoAdapter);
        delegateAdapter.addAdapter(guessYouLikeAdapter);
        recyclerView.setAdapter(delegateAdapter);
        // When logged out, the info adapter gets the cached bean, which stays null until a user
        // load has succeeded.
        if (UserInfoUtil.getInstance().getUserInfo().isLogin()) {
            mPresenter.user();
        }
        else {
            userInfoAdapter.updateData(userBean);
        }
        guess();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while null, so a logged-out first visit keeps what initView set.
        if (userBean != null) {
            userInfoAdapter.updateData(userBean);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onUserSuccess(BaseModel<UserBean> model) {
        userBean = model.getData();
        userInfoAdapter.updateData(userBean);
    }

    @Override
    public void onUserError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onGuessSuccess(BaseModel<GuessBean> model) {
        // Both indicators are finished on every reply, because the same request serves either a
        // refresh or a load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        GuessBean bean = model.getData();
        // Example: a refresh sends page 1 and the reply has current_page 1, so the list is cleared
        // and nextPage becomes 2. A load-more then sends 2, its items are appended, and nextPage
        // becomes 3.
        if (bean.getCurrent_page() == 1) {
            guessList.clear();
        }
        nextPage =bean.getCurrent_page() + 1;
        guessList.addAll(bean.getData());
        guessYouLikeAdapter.updateData(guessList);
    }

    @Override
    public void onGuessError(String msg) {
        // nextPage is left unchanged, so the next load-more retries the same page.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        ToastUtils.show(msg);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        guess();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply clear the old items in onGuessSuccess.
        nextPage = 1;
        guess();
        // Unlike initView, this requests the user without checking login.
        mPresenter.user();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }
}
