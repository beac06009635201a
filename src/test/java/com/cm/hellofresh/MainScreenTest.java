/*
 * Runs the main screen under Robolectric against a shop server that each test starts fresh. setUp
 * clears the "base_file_sp" preferences, resets the static restaurant id to 0 and grants location
 * permissions. Each test then gives the device a fix and builds MainActivity through startMain.
 * The tab and homePlace helpers reach into the activity's fragments to read what the home and
 * category tabs show. The tests cover choosing a restaurant from the location, the error layouts
 * outside every radius, the tab switch and cart badge driven by EventBus events, and the
 * once-a-day coupon dialog. tearDown destroys the activity if a test built one, then stops the
 * shop.
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.category.fragment.CategoryFragment;
import com.cm.hellofresh.eventbus.ChangeTabEvent;
import com.cm.hellofresh.eventbus.UpdataPageEvent;
import com.cm.hellofresh.eventbus.UpdateCartNumEvent;
import com.cm.hellofresh.main.activity.AddressActivity;
import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.main.fragment.HomeFragment;
import com.cm.hellofresh.utils.SharePreferenceUtil;
import com.cm.hellofresh.view.CouponDialog;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen locates the device, finds the restaurant and tells the tabs; events
 * switch the tab and set the cart badge.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Created in each setUp and stopped in tearDown, so no server state carries from one test to
     * the next.
     */
    private TestShop shop;
    /**
     * Assigned by each test; tearDown checks it for null, so a test that fails before startMain
     * still reaches shop.stop().
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        shop = new TestShop();
        Context app = RuntimeEnvironment.getApplication();
        // A saved longitude, address name or coupon date from an earlier test would otherwise
        // decide what this test sees; commit writes synchronously before any activity starts.
        app.getSharedPreferences("base_file_sp", Context.MODE_PRIVATE).edit().clear().commit();
        // restaurantId is static and survives between tests in one process; 0 is what the
        // outside-every-radius test expects when no restaurant is chosen.
        AppApplication.restaurantId = 0;
        // Both location permissions are granted before any activity is built, because startMain
        // builds the activity right after giving the fix.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shop.stop();
    }

    /** Starts the main screen with the device at lng,lat. */
    static ActivityController<MainActivity> startMain(double lng, double lat) {
        // The fix is given first so it is already there when setup() runs the activity through
        // create, start and resume.
        AppStart.giveFix(RuntimeEnvironment.getApplication(), lng, lat);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Returns the first fragment of the support fragment manager that is an instance of type, or
     * fails the test with an AssertionError naming the type instead of returning null.
     */
    static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The place name the home tab shows at its top. */
    static String homePlace(MainActivity main) {
        // Needs the home fragment's view to exist, so it is only valid after setup().
        return ((TextView) tab(main, HomeFragment.class).getView().findViewById(R.id.tv_address)).getText().toString();
    }

    @Test
    public void startInsideARadiusSetsTheRestaurantAndLoadsHome() {
        // 113.766231,34.778611 lies inside restaurant 1's radius; ShopUser.address saves addresses
        // at the same point.
        controller = startMain(113.766231, 34.778611);
        MainActivity main = controller.get();
        View home = tab(main, HomeFragment.class).getView();
        // Nothing is asserted until a product name shows in the home tab, because the restaurant
        // lookup and the home load finish only after setup returns.
        TestShop.await(() -> TestShop.texts(home).contains("香蕉"));
        assertEquals(1, AppApplication.restaurantId);
        assertEquals("翠湖花园", homePlace(main));
        assertEquals(View.GONE, home.findViewById(R.id.layout_error).getVisibility());
        // The saved longitude comes back as a String, so the fix value is compared as text.
        assertEquals("113.766231", SharePreferenceUtil.getLong());
        assertEquals("翠湖花园", SharePreferenceUtil.getAddressName());
        // All four tab labels must be among the texts under the tab bar.
        assertTrue(TestShop.texts(main.findViewById(R.id.layout_tab)).containsAll(
                Arrays.asList("首页", "分类", "购物车", "我的")));
    }

    @Test
    public void startOutsideEveryRadiusShowsTheErrorLayouts() {
        // A point east of the first one, outside every restaurant's radius, so restaurantId keeps
        // the 0 set in setUp.
        controller = startMain(114.307, 34.797);
        MainActivity main = controller.get();
        View home = tab(main, HomeFragment.class).getView();
        TestShop.await(() -> home.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        assertEquals(0, AppApplication.restaurantId);
        assertEquals(View.GONE, home.findViewById(R.id.refresh).getVisibility());
        View category = tab(main, CategoryFragment.class).getView();
        assertEquals(View.VISIBLE, category.findViewById(R.id.layout_error).getVisibility());
        // the way out: the place at the top of the home tab opens the address screen
        home.findViewById(R.id.tv_address).performClick();
        // getNextStartedActivity reads the intent the click started, without building the address
        // screen.
        assertEquals(AddressActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeTabEventSwitchesTheTab() {
        controller = startMain(113.766231, 34.778611);
        MainActivity main = controller.get();
        // The category tab's TabLayout gets its tabs only once categories load; the switch is
        // checked only after that.
        TabLayout categories = tab(main, CategoryFragment.class).getView().findViewById(R.id.tab_layout);
        TestShop.await(() -> categories.getTabCount() > 0);
        assertTrue(tab(main, CategoryFragment.class).isHidden());
        // Index 1 is the second of the four tabs, the category tab.
        EventBus.getDefault().post(new ChangeTabEvent(1));
        // Hiding and showing fragments is done by a transaction; running pending transactions
        // makes isHidden reflect the switch before the asserts.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(tab(main, HomeFragment.class).isHidden());
        assertFalse(tab(main, CategoryFragment.class).isHidden());
        assertTrue(main.findViewById(R.id.tv_tab_category).isSelected());
        assertFalse(main.findViewById(R.id.tv_tab_home).isSelected());
    }

    @Test
    public void cartBadgeFollowsUpdateCartNumEvent() {
        controller = startMain(113.766231, 34.778611);
        TextView badge = controller.get().findViewById(R.id.tv_cart_num);
        // With no count posted yet, the badge stays hidden.
        assertEquals(View.GONE, badge.getVisibility());
        EventBus.getDefault().post(new UpdateCartNumEvent(3));
        // The asserts follow the post with no wait, so the subscriber has to update the badge on
        // the posting thread.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // A count of 0 hides the badge instead of showing "0".
        EventBus.getDefault().post(new UpdateCartNumEvent(0));
        assertEquals(View.GONE, badge.getVisibility());
    }

    private static List<Dialog> couponDialogs() {
        // getShownDialogs keeps every dialog shown so far, so the size counts how often a coupon
        // dialog appeared, and dialogs of other types are left out.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CouponDialog).collect(Collectors.toList());
    }

    /** A logged-in user's unused coupons pop up once a day; the dialog's button shows the category tab. */
    @Test
    public void couponDialogOncePerDay() throws InterruptedException {
        // The login gives the user the unused coupons the dialog lists.
        shop.login("13900000042");
        controller = startMain(113.766231, 34.778611);
        TestShop.await(() -> couponDialogs().size() == 1);
        CouponDialog dialog = (CouponDialog) couponDialogs().get(0);
        assertTrue(TestShop.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("新人专享券", "满减券", "无门槛券")));

        // A login (UpdataPageEvent) checks again: not the same day, but the next.
        EventBus.getDefault().post(new UpdataPageEvent());
        Thread.sleep(300); // nothing to wait for: give the (local) server time to answer
        TestShop.await(() -> true);
        // A second check on the same day must not show another dialog, so the count stays at 1.
        assertEquals(1, couponDialogs().size());
        // Saving an old coupon date makes the next check see a different day, so a second dialog
        // appears and the count reaches 2.
        SharePreferenceUtil.saveCouponDate("2000-01-01");
        EventBus.getDefault().post(new UpdataPageEvent());
        TestShop.await(() -> couponDialogs().size() == 2);

        ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.btn_go_coupon).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(controller.get().findViewById(R.id.tv_tab_category).isSelected());
    }
}
