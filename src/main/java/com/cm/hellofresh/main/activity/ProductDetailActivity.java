/*
 * Shows one product, passed in as the Intent extra "ProductDetailBean", with a header image. Below
 * it, a single RecyclerView joins a detail section and a paged "guess you like" list through a
 * DelegateAdapter. initData reads the extra into productBean, and initView then uses it. Pulling
 * up on the refresh layout asks the presenter for page nextPage, and the reply comes back through
 * onGuessSuccess or onGuessError. Adding to the cart flies a round copy of the product image along
 * a quadratic Bezier curve from the button to the cart icon. The cart badge follows
 * UpdateCartNumEvent posts.
 */
package com.cm.hellofresh.main.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.base.MVPBaseActivity;
import com.cm.hellofresh.cart.activity.CartActivity;
import com.cm.hellofresh.cart.adapter.GuessYouLikeAdapter;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.eventbus.AddCartEvent;
import com.cm.hellofresh.eventbus.UpdataPageEvent;
import com.cm.hellofresh.eventbus.UpdateCartNumEvent;
import com.cm.hellofresh.main.adapter.ProductDetailInfoAdapter;
import com.cm.hellofresh.main.mvp.model.GuessBean;
import com.cm.hellofresh.main.mvp.presenter.ProductDetailPresenter;
import com.cm.hellofresh.main.mvp.view.ProductDetailView;
import com.cm.hellofresh.main.request.GuessRequest;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.cm.hellofresh.view.MoveImageView;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.ListUtils;
import com.cm.library_base.utils.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailActivity extends MVPBaseActivity<ProductDetailPresenter> implements ProductDetailView, OnLoadMoreListener, Animator.AnimatorListener {
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    @BindView(R.id.layout_cart)
    RelativeLayout layoutCart;
    @BindView(R.id.layout_anim)
    CoordinatorLayout layoutAnim;
    @BindView(R.id.iv_product_logo)
    ImageView ivProductLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add_cart)
    Button btnAddCart;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private ProductDetailInfoAdapter productDetailInfoAdapter;
    private ProductBean productBean;
    /**
     * Page number sent with the next request. It starts at 1 and becomes current_page + 1 after
     * each success; a reply for page 2 sets it to 3.
     */
    private int nextPage = 1;
    /**
     * All guess items loaded so far, passed whole to the adapter on every update.
     */
    private ArrayList<ProductBean> guessListBean = new ArrayList<>();
    private GuessYouLikeAdapter guessYouLikeAdapter;
    private DelegateAdapter delegateAdapter;
    private boolean isMore=false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePage(UpdataPageEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartNum(UpdateCartNumEvent event) {
        // The empty-string prefix turns the count into text, because setText with an int would be
        // treated as a resource id.
        tvProductCount.setText("" + event.cartNum);
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // This is a static field, so the empty finish text applies to every ClassicsFooter in the
        // process, not only this one.
        ClassicsFooter.REFRESH_FOOTER_FINISH="";
        ClassicsFooter classicsFooter=new ClassicsFooter(this);
        classicsFooter.setBackgroundColor(getResources().getColor(R.color.main_bg));
        // A finish duration of 0 closes the footer as soon as loading ends.
        classicsFooter.setFinishDuration(0);
        refresh.setRefreshFooter(classicsFooter);
        refresh.setEnableLoadMore(true);
        // Only pull-up load-more is active; pull-down refresh is off.
        refresh.setEnableRefresh(false);
        refresh.setOnLoadMoreListener(this);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        productDetailInfoAdapter = new ProductDetailInfoAdapter(this);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        // The order in which adapters are added sets the screen order: product details first, then
        // the guess list.
        delegateAdapter.addAdapter(productDetailInfoAdapter);
        guessYouLikeAdapter = new GuessYouLikeAdapter(this);
        delegateAdapter.addAdapter(guessYouLikeAdapter);
        recyclerView.setAdapter(delegateAdapter);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.this.finish();
            }
        });
        productDetailInfoAdapter.updateData(productBean);
        // The bean's image path is appended to a fixed base URL; the add-to-cart animation builds
        // the same URL.
        GlideUtils.loadImage(this, "https://p0.image.shop.example/" + productBean.getCategories_image(), ivProductLogo);
        // Starts from the app-wide cart count, and updateCartNum keeps it current afterwards.
        tvProductCount.setText("" + AppApplication.cartProductCount);
        // The first request uses page 1.
        guess();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_product_detail;
    }

    private void guess() {
        GuessRequest guessRequest = new GuessRequest();
        guessRequest.page = nextPage;
        mPresenter.guess(guessRequest);

    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getParcelableExtra("ProductDetailBean") != null) {
            productBean = getIntent().getParcelableExtra("ProductDetailBean");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableEventBus();
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.layout_cart, R.id.btn_add_cart,R.id.iv_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_cart:
                // The cart opens only for a logged-in user; otherwise the login screen opens.
                if (UserInfoUtil.getInstance().getUserInfo().isLogin()) {
                    startActivity(CartActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.btn_add_cart:
                add(btnAddCart, "https://p0.image.shop.example/" + productBean.getCategories_image());
                // The shared bean's quantity goes up before the post, so the event carries the new
                // count (2 becomes 3).
                productBean.setQuantity(productBean.getQuantity() + 1);
                EventBus.getDefault().post(new AddCartEvent(productBean));
                break;
        }
    }

    @Override
    public void onGuessSuccess(BaseModel<GuessBean> bean) {
        refresh.finishLoadMore();
        nextPage = bean.getData().getCurrent_page() + 1;
        // A page-1 reply replaces the list, and later pages append. Ten items on page 1 and then
        // ten on page 2 leave 20 rows.
        if (bean.getData().getCurrent_page() == 1 && !ListUtils.isEmpty(guessListBean)) {
            guessListBean.clear();
        }
        guessListBean.addAll(bean.getData().getData());
        guessYouLikeAdapter.updateData(guessListBean);
    }

    @Override
    public void onGuessError(String msg) {
        // Closing the footer on error as well lets a later pull send a new request. nextPage stays
        // the same, so that request asks for the same page again.
        refresh.finishLoadMore();
        ToastUtils.show(msg);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        guess();
    }

    public void add(final View view, String url) {
        int[] parentLocation = new int[2];
        int[] mStartLocation = new int[2];
        int[] cartLocation = new int[2];
        // These are window coordinates; subtracting layoutAnim's own position below turns them
        // into positions inside layoutAnim, where the icon is added.
        view.getLocationInWindow(mStartLocation);
        layoutAnim.getLocationInWindow(parentLocation); //获取父布局的位置
        ivCart.getLocationInWindow(cartLocation);//获取购物车图标的位置

        // 这个动画效果是一个抛物线，所以需要一个自己写的MoveImageView类来实现
        MoveImageView icon = new MoveImageView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The flying icon is a fixed 120-pixel square.
        layoutParams.width = 120;
        layoutParams.height = 120;

        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        icon.setLayoutParams(layoutParams);
        GlideUtils.loadCircleImage(this, url, icon);
        icon.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = icon.getMeasuredHeight();
        int w = icon.getMeasuredWidth();
        // The icon starts at the button's top-left corner. With the button at (300, 1800) and
        // layoutAnim at (0, 200), it starts at (300, 1600).
        icon.setX(mStartLocation[0] - parentLocation[0]);
        icon.setY(mStartLocation[1] - parentLocation[1]);

        layoutAnim.addView(icon);
        // A，B为动画开始/结束的坐标，C为过渡点的坐标
        PointF pointA = new PointF();// 传入属性动画的开始点坐标
        PointF pointB = new PointF();// 传入属性动画的结束点坐标
        PointF pointC = new PointF();// 这个是中间的过渡点坐标
        // Start point is the button's horizontal centre, at its top edge.
        pointA.x = mStartLocation[0] + btnAddCart.getMeasuredWidth() / 2 - parentLocation[0];
        pointA.y = mStartLocation[1] - parentLocation[1];
        pointB.x = cartLocation[0] - parentLocation[0];
        pointB.y = cartLocation[1] - parentLocation[1];
        // The control point lies 400 to the right of the cart and 500 above the start, so the path
        // rises before curving into the cart.
        pointC.x = pointB.x + 400;
        pointC.y = pointA.y - 500;
        // 用自定义的TypeEvaluator计算贝塞尔曲线上的点
        ObjectAnimator oa = ObjectAnimator.ofObject(icon, "mPointF", new
                PointFTypeEvaluator(pointC), pointA, pointB);
        // ofObject received the property name "mPointF", so on each frame the animator calls the
        // icon's matching setter by name with the evaluator's point.
        oa.setDuration(1000);
        // This activity listens to the animation so that onAnimationEnd can remove the icon.
        oa.addListener(this);
        oa.start();
    }


    /**
     * 自定义估值器，TypeEvaluator<PointF>，按二阶贝塞尔曲线计算动画中每一时刻的点
     */

    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
        /**
         * One point object is reused for every frame, and evaluate returns the same instance each
         * time.
         */
        PointF mPointF = new PointF();
        PointF control;

        public PointFTypeEvaluator(PointF control) {
            this.control = control;
        }

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            // 获取到当前点的坐标数据
            return getBezierPoint(startValue, endValue, control, t);
        }

        // 贝塞尔曲线公式，这是最终得到的点的坐标
        private PointF getBezierPoint(PointF A, PointF B, PointF C, float t) {
            // With A=(100,1000), C=(1300,500), B=(900,100) and t=0.5: x = 0.25·100 + 0.5·1300 +
            // 0.25·900 = 900 and y = 525. At t=0 the result is A, and at t=1 it is B.
            mPointF.x = (1 - t) * (1 - t) * A.x + 2 * t * (1 - t) * C.x + t * t * B.x;
            mPointF.y = (1 - t) * (1 - t) * A.y + 2 * t * (1 - t) * C.y + t * t * B.y;
            //x=　(1−t)平方P1x + 2t(1−t)P2x + t平方P3x
            //y=　(1−t)平方P1y + 2t(1−t)P2y + t平方P3y
            return mPointF;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ObjectAnimator objectAnimator = (ObjectAnimator) animator;
        // The target is the MoveImageView created in add, which is taken out of layoutAnim once
        // its flight ends.
        View mMoveView = (View) objectAnimator.getTarget();
        layoutAnim.removeView(mMoveView);
        // After the icon is gone, the cart icon plays its scale animation.
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.shop_scale);
        ivCart.startAnimation(scaleAnimation);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

}
