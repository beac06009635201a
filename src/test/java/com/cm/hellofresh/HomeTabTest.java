/*
 * Tests the main screen's home tab on Robolectric with the test shop server, and holds the helpers
 * that the detail-screen tests share. Every screen is started through start, which records its
 * controller in STARTED so closeAll can destroy it after each test. startMain grants location,
 * gives a fix, scrolls the home list until its recommendation grid loads and scrolls back to the
 * top. The until helper drives the main looper forward 50 ms per check, so answers and frame
 * layouts happen while waiting. tap and opened are used as a pair: opened consumes the next
 * started intent, so each tap is checked at most once.
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.main.activity.CategoryDetailActivity;
import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.main.activity.ProductDetailActivity;
import com.cm.hellofresh.main.activity.SalesDetailActivity;
import com.cm.hellofresh.main.activity.SpecialDetailActivity;
import com.cm.hellofresh.user.activity.CouponActivity;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The home tab of the main screen, started as the app starts it (location fix inside
 * restaurant 1's radius), against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeTabTest {

    /**
     * Shared by every class that uses start. It holds the controllers in start order until
     * closeAll empties it.
     */
    static final List<ActivityController<?>> STARTED = new ArrayList<>();
    private TestShop shop;

    @Before
    public void setUp() {
        shop = new TestShop();
    }

    @After
    public void tearDown() {
        closeAll();
        shop.stop();
    }

    /** Destroys what a test started, so no screen stays subscribed to EventBus for the next one. */
    static void closeAll() {
        // Each controller is taken through pause, stop and destroy so its screen runs its
        // teardown.
        for (ActivityController<?> c : STARTED) c.pause().stop().destroy();
        STARTED.clear();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(c);
        return c.get();
    }

    /** The main screen after it located the device in restaurant 1's radius and the home tab loaded. */
    static MainActivity startMain() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AppStart.giveFix(app, 113.766231, 34.778611);
        // The main screen picks a restaurant only while the id is zero.
        AppApplication.restaurantId = 0; // as in a new process; earlier tests of this JVM set it
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = tab(main, 0).findViewById(R.id.recycler_view);
        // Only rows near the visible part are laid out, so the list is scrolled to its last row on
        // each check until the grid exists and has items.
        until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return grid(list) != null && grid(list).getAdapter().getItemCount() > 0;
        });
        // Back to the top, so that the tests find the upper sections laid out.
        list.scrollToPosition(0);
        until(() -> true);
        return main;
    }

    /** Waits for the condition, letting answers arrive and frames draw (layouts run on frames). */
    static void until(BooleanSupplier condition) {
        TestShop.await(() -> {
            // The looper only moves forward here. Without it, posted answers and frame layouts
            // never run during the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    static View tab(MainActivity main, int index) {
        // Relies on the fragment order of the main screen: index 0 is home and 1 is category.
        Fragment fragment = main.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    /** The recommendation grid (the only two-column grid of the home list). */
    static RecyclerView grid(View root) {
        // Searches depth-first and returns the first RecyclerView using a GridLayoutManager, or
        // null if none is laid out yet.
        if (root instanceof RecyclerView && ((RecyclerView) root).getLayoutManager() instanceof GridLayoutManager) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = grid(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** Taps a view as a finger would: the view, or the nearest parent that takes clicks. */
    static void tap(View view) {
        clickable(view).performClick();
        until(() -> true);
    }

    /** The screen the last tap opened; fails if it opened none or another one. */
    static Intent opened(Class<?> type) {
        // Takes the intent off the started-activity queue, so calling this twice needs two starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static List<String> names(JsonArray products) {
        List<String> names = new ArrayList<>();
        // Reads the name of each product so that a server page can be compared with the grid.
        for (JsonElement p : products) names.add(p.getAsJsonObject().get("categories_name").getAsString());
        return names;
    }

    @Test
    public void homeShowsTheServersSectionsAndLoadMoreAppendsPageTwo() {
        MainActivity main = startMain();
        View home = tab(main, 0);
        List<String> shown = TestShop.texts(home);
        assertTrue(shown.contains("翠湖花园"));
        // The notice is matched by its start only, since more text may follow it.
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.startsWith("新用户首单满49元立减10元")));
        for (String name : new String[]{"新鲜水果", "时令蔬菜", "肉禽蛋品", "海鲜水产", "乳品烘焙", "香蕉", "赣南脐橙", "每日特价", "家常小炒"}) {
            assertTrue(name + " in " + shown, shown.contains(name));
        }
        // Three banner pages, not counting any extra pages the looping banner may add.
        assertEquals(3, ((Banner) home.findViewById(R.id.banner)).getRealCount());

        RecyclerView list = home.findViewById(R.id.recycler_view);
        RecyclerView grid = showGrid(home);
        // The grid shows the first page of 10 recommendations.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertTrue(TestShop.texts(grid).contains("红富士苹果/份"));
        // Page two is fetched straight from the server so that its last name can be looked for in
        // the grid.
        List<String> page2 = names(shop.post("guess", "{\"page\":2}").getAsJsonObject().getAsJsonArray("data"));
        list.scrollToPosition(0);
        until(() -> true);
        scrollDown(list);
        // Reaching the end loads page two: 10 + 10 = 20.
        until(() -> grid.getAdapter().getItemCount() == 20);
        scrollDown(list);
        List<String> now = TestShop.texts(grid);
        // Grid names carry a unit after a slash, as in "红富士苹果/份", so only the prefix is matched.
        assertTrue(now.toString(), now.stream().anyMatch(s -> s.startsWith(page2.get(9) + "/")));
    }

    /** Shows banner page index (in the server's order) and taps it. */
    static void tapBanner(View home, int index) {
        Banner banner = home.findViewById(R.id.banner);
        // The item position is one more than the server's order; false moves there without
        // animating.
        banner.setCurrentItem(index + 1, false);
        until(() -> true);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Clicks the page the banner now shows, found through the ViewPager2's inner RecyclerView.
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        until(() -> true);
    }

    /** Drags a list down to its end (as a finger does; its load-more fires there). */
    static void scrollDown(RecyclerView list) {
        boolean more;
        do {
            list.scrollBy(0, 2000);
            // Read before idling, so the loop ends on the pass that reached the bottom. The idle
            // after it still lets load-more run.
            more = list.canScrollVertically(1);
            until(() -> true);
        } while (more);
    }

    static RecyclerView showGrid(View home) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The grid sits at the bottom of the home list and only exists once that row is laid out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> true);
        return grid(list);
    }

    @Test
    public void everyHomeTapReachesItsScreenAndAddingAsksForLogin() {
        View home = tab(startMain(), 0);
        // The first banner asks a logged-out user to log in. The second one opens category detail
        // 2.
        tapBanner(home, 0);
        opened(LoginActivity.class);
        tapBanner(home, 1);
        assertEquals(2, opened(CategoryDetailActivity.class).getIntExtra("index_banner_id", 0));
        tap(ShopUser.text(home, "更多 >"));
        opened(SalesDetailActivity.class);
        tap(ShopUser.text(home, "香蕉"));
        assertEquals("香蕉", ((ProductBean) opened(ProductDetailActivity.class).getParcelableExtra("ProductDetailBean")).getCategories_name());
        tap(ShopUser.text(home, "新品尝鲜"));
        assertEquals(2, opened(SpecialDetailActivity.class).getIntExtra("ad_banner_id", 0));
        tap(ShopUser.text(home, "家常小炒"));
        assertEquals(5, opened(SpecialDetailActivity.class).getIntExtra("ad_banner_id", 0));

        RecyclerView grid = showGrid(home);
        // Grid child 1 is the second recommendation. Adding it while logged out only opens login
        // and leaves its count hidden.
        tap(grid.getChildAt(1));
        assertEquals("砀山酥梨", ((ProductBean) opened(ProductDetailActivity.class).getParcelableExtra("ProductDetailBean")).getCategories_name());
        tap(grid.getChildAt(1).findViewById(R.id.iv_add_cart));
        opened(LoginActivity.class);
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.tv_num).getVisibility());
    }

    @Test
    public void loggedInTheCouponBannerOpensCouponsAndAddsReachTheCart() {
        shop.login("13900000001");
        MainActivity main = startMain();
        View home = tab(main, 0);
        tapBanner(home, 0);
        opened(CouponActivity.class);

        TextView badge = main.findViewById(R.id.tv_cart_num);
        // 香蕉's row is found from its text and its own cart button is used. The badge then goes to
        // 1.
        tap(clickable(ShopUser.text(home, "香蕉")).findViewById(R.id.iv_cart));
        until(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        for (String count : new String[]{"2", "3"}) {
            // Each add to the first grid product raises the badge to 2 and then to 3, while that
            // product's own count reads 2.
            tap(showGrid(home).getChildAt(0).findViewById(R.id.iv_add_cart));
            until(() -> count.equals(badge.getText().toString()));
        }
        assertEquals("2", ((TextView) showGrid(home).getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
    }

    /** The shortcut posts ChangeTabEvent(1, index): the main screen and the category tab both follow it. */
    @Test
    public void aShortcutOpensTheCategoryTabAtItsCategory() {
        MainActivity main = startMain();
        // 海鲜水产 is the fourth shortcut, so the category tab opens at tab position 3, where its 鱼类
        // subcategory shows.
        tap(ShopUser.text(tab(main, 0), "海鲜水产"));
        until(() -> ShopUser.text(tab(main, 1), "鱼类") != null);
        assertTrue(main.findViewById(R.id.tv_tab_category).isSelected());
        // The home fragment is hidden and not removed.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertEquals(3, ((TabLayout) tab(main, 1).findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }
}
