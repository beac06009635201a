/*
 * Checks the coupon screen of a logged-in user on Robolectric. It selects each status tab in turn
 * and waits for that tab's fragment list to show a known coupon. Then it taps "use" on an unused
 * coupon while MainActivity is running. The main screen has to be built first, because the tap
 * switches the main screen to its category tab and closes the coupon screen.
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.user.activity.CouponActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CouponsTest {

    /**
     * Created fresh for each test and stopped after it.
     */
    private TestShop shop;

    @Before
    public void start() {
        shop = new TestShop();
    }

    @After
    public void stop() {
        shop.stop();
    }

    /** Shows the tab of one coupon status once its list is in. */
    private static View tab(CouponActivity coupons, int status, String shows) {
        ((TabLayout) coupons.findViewById(R.id.tab_layout)).getTabAt(status - 1).select();
        // Lets the selection take effect so that the tab's fragment exists before the search.
        TestShop.await(() -> true);
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            // The fragment is matched by the status it was created with, not by its place in the
            // fragment manager.
            if (f.getArguments().getInt("coupon_status") == status) {
                View list = f.getView();
                // The list has loaded once the given coupon text appears in it.
                TestShop.await(() -> ShopUser.text(list, shows) != null);
                return list;
            }
        }
        // Reached only when no fragment carries that status.
        throw new AssertionError("no tab " + status);
    }

    /** Unused, used and expired coupons show on their tabs; "use" switches the main screen to the category tab and closes. */
    @Test
    public void couponsByStatusAndUse() {
        Application app = RuntimeEnvironment.getApplication();
        // MainActivity needs location permission and a fix to start its tabs.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppStart.giveFix(app, 113.766231, 34.778611);
        shop.login("13900000031");
        // Built before the coupon screen so that it is alive to follow the switch to the category
        // tab.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();

        View expired = tab(coupons, 3, "限时券");
        assertNull(ShopUser.text(expired, "新人专享券"));
        // Expired and used coupons show no "use" button.
        assertTrue(!ShopUser.near(expired, "限时券", R.id.btn_go_coupon).isShown());
        View used = tab(coupons, 2, "水果券");
        assertNull(ShopUser.text(used, "限时券"));
        assertTrue(!ShopUser.near(used, "水果券", R.id.btn_go_coupon).isShown());
        View unused = tab(coupons, 1, "新人专享券");
        // The unused tab holds three coupons.
        assertEquals(3, ((RecyclerView) unused.findViewById(R.id.recycler_view)).getChildCount());

        ShopUser.near(unused, "无门槛券", R.id.btn_go_coupon).performClick();
        // Using a coupon closes the screen and selects the main screen's category tab.
        assertTrue(coupons.isFinishing());
        assertTrue(main.findViewById(R.id.tv_tab_category).isSelected());
    }
}
