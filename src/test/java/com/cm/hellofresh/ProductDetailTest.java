/*
 * Opens a product's detail screen the way the search screen does, by searching and tapping a
 * result. It then checks the detail list, the paged "guess you like" grid and adding to the cart.
 * Every activity built through start is kept in started, so tearDown can idle the main looper and
 * destroy them all before stopping the shop. setUp logs a user in so cart adds go through, until
 * the last test replaces the user info to log out.
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.cart.activity.CartActivity;
import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.main.activity.ProductDetailActivity;
import com.cm.hellofresh.main.activity.SearchActivity;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.utils.UserInfoUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A product's detail, its "guess you like" pages and adding it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    private TestShop shop;
    /**
     * Every controller built by start, destroyed in order by tearDown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        shop = new TestShop();
        shop.login("13933334444");
    }

    @After
    public void tearDown() {
        // Runs what the clicks posted (ButterKnife re-enables its click debouncing that way).
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        shop.stop();
    }

    /**
     * A null intent builds the activity with a default one, as for the search and main screens.
     */
    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Searches "山药" (stock 7, from 河南焦作) and taps the result; the intent crosses a Parcel as Android sends it. */
    private ProductDetailActivity openYam() {
        SearchActivity search = start(SearchActivity.class, null);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("山药", false);
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView results = search.findViewById(R.id.rv_search);
        TestShop.await(() -> TestShop.texts(results).contains("山药"));
        results.getChildAt(0).performClick();
        // The intent is written to a Parcel and read back so its extras go through the same
        // marshalling as on a device; setDataPosition(0) rewinds before reading, and recycle
        // returns the Parcel afterwards.
        Intent sent = Shadows.shadowOf(search).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return start(ProductDetailActivity.class, received);
    }

    private static int guessCount(ProductDetailActivity detail) {
        RecyclerView grid = detail.findViewById(R.id.rv_product);
        // The grid exists only once recommendations are bound, so a missing one counts as 0.
        return grid == null ? 0 : grid.getAdapter().getItemCount();
    }

    @Test
    public void detailShowsProductAndPagesGuessYouLike() {
        ProductDetailActivity detail = openYam();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        TestShop.await(() -> TestShop.texts(list).containsAll(List.of("山药/份", "¥12.90", "河南焦作", "仅剩7件")));

        // Scrolls down to the recommendations, then to their end for the next page.
        TestShop.await(() -> {
            list.scrollBy(0, 200);
            return guessCount(detail) >= 10;
        });
        // A large scroll reaches the end of the list, which asks for the next page; 20 means two
        // pages of 10.
        list.scrollBy(0, 100000);
        TestShop.await(() -> guessCount(detail) == 20);
    }

    /** A failed page of recommendations is told, and the next pull to the end asks again. */
    @Test
    public void failedRecommendationsPageIsAskedAgain() {
        ProductDetailActivity detail = openYam();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        TestShop.await(() -> {
            list.scrollBy(0, 200);
            return guessCount(detail) >= 10;
        });
        // The server stops after the first page, so every later page request fails.
        shop.server.stop();
        // Two rounds show that a failure does not stop later requests; ShadowToast.reset clears
        // the last toast so the second round needs a new one.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            // Scrolling up first makes the following scroll to the end a new pull.
            list.scrollBy(0, -100);
            list.scrollBy(0, 100000);
            TestShop.await(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void addingRaisesCartCountWhenLoggedInAndAsksLoginOtherwise() {
        MainActivity main = start(MainActivity.class, null);
        TextView tabCount = main.findViewById(R.id.tv_cart_num);
        // Waits for the main screen's cart count to read "0" so the later add is counted from a
        // known start.
        TestShop.await(() -> "0".equals(tabCount.getText().toString()));
        ProductDetailActivity detail = openYam();
        TextView count = detail.findViewById(R.id.tv_product_count);
        assertEquals("0", count.getText().toString());

        detail.findViewById(R.id.btn_add_cart).performClick();
        TestShop.await(() -> "1".equals(count.getText().toString()));
        // Lets a second pass on the main looper so the next click is not swallowed by click
        // debouncing.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.layout_cart).performClick();
        assertEquals(CartActivity.class.getName(), next());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // An empty UserInfo counts as logged out, so the next add opens login and leaves the count
        // at 1.
        UserInfoUtil.getInstance().setUserInfo(new UserInfoUtil.UserInfo());
        // Clears earlier starts so next() reads the login start, not the cart start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        detail.findViewById(R.id.btn_add_cart).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        assertEquals("1", count.getText().toString());
    }

    private static String next() {
        // Reads from the application's shadow, so it sees starts from any activity.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
