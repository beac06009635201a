/*
 * Hosts the four tabs and drives the place and restaurant lookup. initData loads the last saved
 * place for the home tab. initView then adds all the fragments and starts a location fix and the
 * daily coupon check. A fix, or a place from onNewIntent, is saved to preferences and sent to the
 * presenter. Its answer sets AppApplication.restaurantId and posts UpdateAddressEvent or
 * NoRestaurantIdEvent. EventBus events switch tabs, update the cart badge, rerun the coupon check
 * and play the add-to-cart animation.
 */
package com.cm.hellofresh.main.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.base.MVPBaseActivity;
import com.cm.hellofresh.cart.fragment.CartFragment;
import com.cm.hellofresh.category.fragment.CategoryFragment;
import com.cm.hellofresh.eventbus.AnimAddCartEvent;
import com.cm.hellofresh.eventbus.ChangeTabEvent;
import com.cm.hellofresh.eventbus.NoRestaurantIdEvent;
import com.cm.hellofresh.eventbus.UpdataPageEvent;
import com.cm.hellofresh.eventbus.UpdateAddressEvent;
import com.cm.hellofresh.eventbus.UpdateCartNumEvent;
import com.cm.hellofresh.main.fragment.HomeFragment;
import com.cm.hellofresh.main.mvp.model.RestaurantInfoBean;
import com.cm.hellofresh.main.mvp.presenter.MainPresenter;
import com.cm.hellofresh.main.mvp.view.MainView;
import com.cm.hellofresh.user.fragment.UserFragment;
import com.cm.hellofresh.user.mvp.model.CouponBean;
import com.cm.hellofresh.utils.LocactionUtil;
import com.cm.hellofresh.utils.SharePreferenceUtil;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.cm.hellofresh.view.CouponDialog;
import com.cm.hellofresh.view.MoveImageView;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.ListUtils;
import com.cm.library_base.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: home, category, cart and me tabs (tab indexes 0-3). The four fragments are all
 * added at start and only shown or hidden, so they keep their state and their event subscriptions
 * (CartFragment handles every AddCartEvent). It finds the restaurant for the located place, or
 * for the place AddressActivity sends back, and tells the tabs.
 */
public class MainActivity extends MVPBaseActivity<MainPresenter> implements MainView, View.OnClickListener {

    /**
     * Index of the cart tab in both tabs and fragments.
     */
    private static final int TAB_CART = 2;

    private RelativeLayout layoutAnim;
    private TextView tvCartNum;
    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * Starts at 0, so the home tab shows first.
     */
    private int currentTab;
    /**
     * The place being looked up, "lng,lat" and its name; sent on with UpdateAddressEvent.
     */
    private String location;
    private String addressName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableEventBus();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * The home tab starts with the place saved by the last start until the new fix is in.
     */
    @Override
    protected void initData() {
        addressName = SharePreferenceUtil.getAddressName();
        // The location is built only when a longitude was saved, longitude first. Saved values
        // 121.47 and 31.23 give "121.47,31.23"; with nothing saved it stays null.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getLong())) {
            location = SharePreferenceUtil.getLong() + "," + SharePreferenceUtil.getLat();
        }
    }

    @Override
    protected void initView() {
        layoutAnim = findViewById(R.id.layout_anim);
        tvCartNum = findViewById(R.id.tv_cart_num);
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_category),
                findViewById(R.id.tv_tab_cart), findViewById(R.id.tv_tab_user)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        // Uses what initData loaded, so initData must have run before this.
        bundle.putString("location_address", addressName);
        bundle.putString("location", location);
        homeFragment.setArguments(bundle);
        fragments = new Fragment[]{homeFragment, new CategoryFragment(), CartFragment.newInstance(0), new UserFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.layout_content, fragments[i]);
            // Every fragment except the current one is added hidden.
            if (i != currentTab) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        tabs[currentTab].setSelected(true);
        // Both calls are asynchronous; their results arrive in the listener and the presenter
        // callbacks.
        location();
        coupon();
    }

    /**
     * AddressActivity comes back here (singleTask) with the chosen place; other screens come back
     * with no extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Null when the intent carries no place, and then nothing changes.
        String location = intent.getStringExtra("location");
        if (location != null) {
            String addressName = intent.getStringExtra("addressName");
            // The string is "lng,lat", but saveLatAndLong takes latitude first. So "121.47,31.23"
            // saves latitude "31.23" and longitude "121.47".
            String[] lngLat = location.split(",");
            SharePreferenceUtil.saveLatAndLong(lngLat[1], lngLat[0]);
            SharePreferenceUtil.saveAddressName(addressName);
            restaurantInfo(location, addressName);
        }
    }

    private void location() {
        new LocactionUtil(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    // The area name is preferred; the point name is used when it is empty.
                    String name = TextUtils.isEmpty(aMapLocation.getAoiName()) ? aMapLocation.getPoiName() : aMapLocation.getAoiName();
                    // Latitude first here too, while the string sent to the server below is
                    // longitude first.
                    SharePreferenceUtil.saveLatAndLong("" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude());
                    SharePreferenceUtil.saveAddressName(name);
                    restaurantInfo(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude(), name);
                } else {
                    ToastUtils.show("定位失败");
                    // A failed fix clears the restaurant, the same as finding no restaurant.
                    noRestaurant();
                }
            }
        });
    }

    /**
     * Stores the place before the request so that onRestaurantSuccess posts the place of the
     * latest lookup.
     */
    private void restaurantInfo(String location, String addressName) {
        this.location = location;
        this.addressName = addressName;
        Map<String, Object> map = new HashMap<>();
        map.put("location", location);
        mPresenter.restaurantInfo(map);
    }

    /**
     * 0 means no restaurant. Listeners are told through NoRestaurantIdEvent.
     */
    private void noRestaurant() {
        AppApplication.restaurantId = 0;
        EventBus.getDefault().post(new NoRestaurantIdEvent());
    }

    /**
     * Once a day, for a logged-in user, looks for unused coupons.
     */
    private void coupon() {
        // The date is saved only in onCouponSuccess. So a failed request is retried on the next
        // call, and a successful one blocks further checks until the date changes.
        if (UserInfoUtil.getInstance().getUserInfo().isLogin() && !today().equals(SharePreferenceUtil.getCouponDate())) {
            Map<String, Object> map = new HashMap<>();
            map.put("coupon_status", 1);
            mPresenter.coupon(map);
        }
    }

    private String today() {
        // The fixed locale keeps the string stable, so it compares equal to the date saved
        // earlier.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Commits allowing state loss: events also arrive while another screen covers this one.
     */
    private void showTab(int index) {
        // If index equals currentTab, the fragment is hidden and then shown again, so it stays
        // visible.
        getSupportFragmentManager().beginTransaction().hide(fragments[currentTab]).show(fragments[index]).commitAllowingStateLoss();
        tabs[currentTab].setSelected(false);
        tabs[index].setSelected(true);
        currentTab = index;
    }

    @Override
    public void onClick(View v) {
        // Tabs are matched by identity against the clicked view.
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                showTab(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(ChangeTabEvent event) {
        // tabIndex must be 0 to 3, or the array access throws.
        showTab(event.tabIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartNum(UpdateCartNumEvent event) {
        tvCartNum.setText("" + event.cartNum);
        // The badge shows only for a count above 0.
        tvCartNum.setVisibility(event.cartNum > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A user who just logged in gets the day's coupon check too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePage(UpdataPageEvent event) {
        coupon();
    }

    /**
     * Flies the product image from the tapped view to the cart tab along a curve (as
     * ProductDetailActivity does), then bounces the cart tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void animAddCart(AnimAddCartEvent event) {
        int[] parentLocation = new int[2];
        int[] startLocation = new int[2];
        int[] cartLocation = new int[2];
        // All three positions are in window coordinates. Subtracting layoutAnim's position gives
        // coordinates inside it, where the icon is drawn.
        layoutAnim.getLocationInWindow(parentLocation);
        event.addView.getLocationInWindow(startLocation);
        tabs[TAB_CART].getLocationInWindow(cartLocation);

        final MoveImageView icon = new MoveImageView(this);
        // A 120-pixel square; the end point below subtracts 60, half of that, to centre it.
        icon.setLayoutParams(new ViewGroup.LayoutParams(120, 120));
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadCircleImage(this, event.image, icon);
        layoutAnim.addView(icon);

        PointF start = new PointF(startLocation[0] - parentLocation[0], startLocation[1] - parentLocation[1]);
        // With the parent at 0, a cart tab at x 600 and width 200 gives end.x = 600 + 100 - 60 =
        // 640, so the icon spans 640 to 760, centred at 700.
        PointF end = new PointF(cartLocation[0] - parentLocation[0] + tabs[TAB_CART].getWidth() / 2 - 60, cartLocation[1] - parentLocation[1]);
        // Control point of the quadratic Bezier curve: above the start, half way across.
        final PointF control = new PointF((start.x + end.x) / 2, start.y - 300);
        // ObjectAnimator sets the "mPointF" property on MoveImageView through its setter, found by
        // reflection, on each frame.
        ObjectAnimator animator = ObjectAnimator.ofObject(icon, "mPointF", new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float t, PointF a, PointF b) {
                // Quadratic Bezier: t = 0 gives a, t = 1 gives b, and t = 0.5 gives 0.25a +
                // 0.5control + 0.25b.
                return new PointF((1 - t) * (1 - t) * a.x + 2 * t * (1 - t) * control.x + t * t * b.x,
                        (1 - t) * (1 - t) * a.y + 2 * t * (1 - t) * control.y + t * t * b.y);
            }
        }, start, end);
        animator.setDuration(800);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each icon is removed when its flight ends, so repeated adds leave no views
                // behind.
                layoutAnim.removeView(icon);
                tabs[TAB_CART].startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.shop_scale));
            }
        });
        animator.start();
    }

    /**
     * Restaurant id 0: no restaurant delivers to the place.
     */
    @Override
    public void onRestaurantSuccess(BaseModel<RestaurantInfoBean> baseModel) {
        // Any earlier id is overwritten, including with 0.
        AppApplication.restaurantId = baseModel.getData().getRestaurants_id();
        if (AppApplication.restaurantId != 0) {
            // location and addressName hold the place from the latest restaurantInfo call.
            EventBus.getDefault().post(new UpdateAddressEvent(location, addressName, AppApplication.restaurantId));
        } else {
            noRestaurant();
        }
    }

    @Override
    public void onRestaurantError(String error) {
        // On error the restaurant is cleared, as for a failed fix.
        showError(error);
        noRestaurant();
    }

    /**
     * Marks the day as checked; the dialog's button goes to the category tab.
     */
    @Override
    public void onCouponSuccess(BaseModel<ArrayList<CouponBean>> baseModel) {
        // Saved even when no coupon came back, so the check runs at most once that day.
        SharePreferenceUtil.saveCouponDate(today());
        if (!ListUtils.isEmpty(baseModel.getData())) {
            CouponDialog couponDialog = new CouponDialog(this, baseModel.getData());
            couponDialog.setOnClick(new CouponDialog.OnClick() {
                @Override
                public void onGoCoupon(int pos) {
                    // 1 is the category tab's index.
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                }
            });
            couponDialog.show();
        }
    }

    /**
     * The date stays unsaved, so the next coupon() call asks again.
     */
    @Override
    public void onCouponError(String error) {
    }
}
