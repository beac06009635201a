/*
 * Tests the banner, best-seller and special-area detail screens on Robolectric with the test shop
 * server. Each screen is started through HomeTabTest.start with its id extra, so
 * HomeTabTest.closeAll can destroy it afterwards. The open helper waits until the grid holds more
 * than its header row. The pages helper then checks the first page of 10 and the size after
 * scrolling to the end adds page two. Taps go through HomeTabTest.tap and HomeTabTest.opened,
 * which check the screen that each tap started.
 */
package com.cm.hellofresh;

import static com.cm.hellofresh.HomeTabTest.opened;
import static com.cm.hellofresh.HomeTabTest.start;
import static com.cm.hellofresh.HomeTabTest.tap;
import static com.cm.hellofresh.HomeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.cart.activity.CartActivity;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.main.activity.CategoryDetailActivity;
import com.cm.hellofresh.main.activity.ProductDetailActivity;
import com.cm.hellofresh.main.activity.SalesDetailActivity;
import com.cm.hellofresh.main.activity.SpecialDetailActivity;
import com.cm.hellofresh.user.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The banner, best-seller and special-area detail screens against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DetailScreensTest {

    private TestShop shop;

    @Before
    public void setUp() {
        shop = new TestShop();
    }

    @After
    public void tearDown() {
        // Destroys the started screens before the server stops.
        HomeTabTest.closeAll();
        shop.stop();
    }

    /**
     * Starts a detail screen with the id under the given extra key. It waits until the grid has
     * more than one row, which means the header plus at least one product.
     */
    private static <T extends Activity> T open(Class<T> type, String key, int id) {
        T screen = start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, id));
        until(() -> grid(screen).getAdapter().getItemCount() > 1);
        return screen;
    }

    private static RecyclerView grid(Activity screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    /** The title and header picture show, the grid holds page one, scrolling to its end adds page two. */
    private static void pages(Activity screen, String title, int pageTwo) {
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_pic).getVisibility());
        RecyclerView grid = grid(screen);
        // One header row plus the first page of 10.
        assertEquals(1 + 10, grid.getAdapter().getItemCount());
        HomeTabTest.scrollDown(grid);
        // For the banner with id 2, page two holds 3, so the grid reaches 1 + 10 + 3 = 14 rows.
        until(() -> grid.getAdapter().getItemCount() == 1 + 10 + pageTwo);
    }

    @Test
    public void bannerDetailPagesItsProductsAndSendsEveryTapOn() {
        CategoryDetailActivity screen = open(CategoryDetailActivity.class, "index_banner_id", 2);
        pages(screen, "鲜果周", 3);
        // Row 0 is the header. Scrolling to row 1 makes sure its view holder exists.
        grid(screen).scrollToPosition(1);
        until(() -> true);
        View first = grid(screen).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("红富士苹果/份", ((TextView) first.findViewById(R.id.tv_product_name)).getText().toString());
        // Tapping the product opens its detail with product id 1. Tapping the add button while
        // logged out asks for login.
        tap(first);
        assertEquals(1, ((ProductBean) opened(ProductDetailActivity.class).getParcelableExtra("ProductDetailBean")).getId());
        tap(first.findViewById(R.id.iv_add_cart));
        opened(LoginActivity.class);
        // The count stays hidden because nothing was added.
        assertEquals(View.GONE, first.findViewById(R.id.tv_num).getVisibility());
        tap(screen.findViewById(R.id.layout_cart));
        opened(LoginActivity.class);
    }

    @Test
    public void salesDetailPagesTheBestSellers() {
        // The best-seller screen takes no id, so it gets a dummy key.
        SalesDetailActivity screen = open(SalesDetailActivity.class, "none", 0);
        pages(screen, "热销排行", 10);
        tap(grid(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add_cart));
        opened(LoginActivity.class);
    }

    @Test
    public void specialDetailPagesItsArea() {
        pages(open(SpecialDetailActivity.class, "ad_banner_id", 1), "每日特价", 10);
    }

    /** On each detail screen a failed page is told, and the next pull to the end asks again. */
    @Test
    public void failedPageIsToldAndAskedAgain() {
        Activity[] screens = {open(CategoryDetailActivity.class, "index_banner_id", 2),
                open(SalesDetailActivity.class, "none", 0), open(SpecialDetailActivity.class, "ad_banner_id", 1)};
        // From here every page request fails.
        shop.server.stop();
        for (Activity screen : screens) {
            for (int i = 0; i < 2; i++) {
                ShadowToast.reset();
                // Pulling back up first means the next scroll reaches the end again, so load-more
                // fires once more.
                grid(screen).scrollBy(0, -100);
                HomeTabTest.scrollDown(grid(screen));
                // The toast is reset before each round, so only a fresh failure can pass. The
                // second round shows that the failed page is asked for again.
                until(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            }
        }
    }

    /**
     * Logged in with the main screen running (its cart tab takes every add): each add reaches the
     * server's cart and the product's count and the cart badge follow; the cart button opens the cart.
     */
    @Test
    public void loggedInAddsReachTheCartAndTheBadgeFollows() {
        shop.login("13900000002");
        // The main screen runs so that its cart tab can take the adds.
        HomeTabTest.startMain();
        SpecialDetailActivity screen = open(SpecialDetailActivity.class, "ad_banner_id", 2);
        TextView badge = screen.findViewById(R.id.tv_cart_num);
        for (String count : new String[]{"1", "2"}) {
            tap(grid(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add_cart));
            // The badge starts hidden and shows 1 and then 2 after each add reaches the server.
            until(() -> count.equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        }
        assertEquals("2", ((TextView) grid(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_num)).getText().toString());
        tap(screen.findViewById(R.id.layout_cart));
        opened(CartActivity.class);
    }
}
