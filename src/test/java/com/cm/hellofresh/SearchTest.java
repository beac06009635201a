/*
 * Tests the search screen: hot word and history tags, keyword results in each sort order, adding
 * to the cart from the results, and the toast for an empty keyword. open destroys any earlier
 * search activity before building a new one, so history saved by one search is read by the next.
 * tearDown idles the main looper, destroys the last search activity, closes what
 * HomeTabTest.startMain opened and stops the shop.
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.main.activity.SearchActivity;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Hot words, history and sorted search results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The four names that match "果", in default order; results keeps only these names so other
     * texts in the grid do not count.
     */
    private static final List<String> FRUIT = Arrays.asList("红富士苹果", "蛇果", "海南芒果", "奇异果");
    private TestShop shop;
    private ActivityController<SearchActivity> controller;

    @Before
    public void setUp() {
        shop = new TestShop();
        shop.login("13922223333");
    }

    @After
    public void tearDown() {
        // Runs what the clicks posted (ButterKnife re-enables its click debouncing that way).
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Not checked for null, so every test has to call open.
        controller.pause().stop().destroy();
        HomeTabTest.closeAll();
        shop.stop();
    }

    private SearchActivity open() {
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        return controller.get();
    }

    private static List<String> tags(SearchActivity search, int id) {
        return TestShop.texts(search.findViewById(id));
    }

    /** The names of the shown results, in grid order. */
    private static List<String> results(SearchActivity search) {
        return TestShop.texts(search.findViewById(R.id.rv_search)).stream()
                .filter(FRUIT::contains).collect(Collectors.toList());
    }

    @Test
    public void hotAndHistoryTagsSearchAndHistoryClears() throws Exception {
        SearchActivity search = open();
        List<String> hot = Arrays.asList("苹果", "香蕉", "牛奶", "橙", "鸡蛋", "虾", "西兰花", "芒果");
        TestShop.await(() -> tags(search, R.id.tag_hot).equals(hot));
        assertTrue(tags(search, R.id.tag_history).isEmpty());

        ((ViewGroup) search.findViewById(R.id.tag_hot)).getChildAt(7).performClick();
        TestShop.await(() -> results(search).equals(Arrays.asList("海南芒果")));
        assertEquals(View.GONE, search.findViewById(R.id.layout_search_hot).getVisibility());

        // The reopened screen reads the history the first search saved.
        SearchActivity again = open();
        TestShop.await(() -> tags(again, R.id.tag_history).equals(Arrays.asList("芒果")));
        ((ViewGroup) again.findViewById(R.id.tag_history)).getChildAt(0).performClick();
        TestShop.await(() -> results(again).equals(Arrays.asList("海南芒果")));

        again.findViewById(R.id.tv_clear_history).performClick();
        TestShop.await(() -> ((ViewGroup) again.findViewById(R.id.tag_history)).getChildCount() == 0);
    }

    /** With the main screen running (its cart tab takes the add), an add from the results shows the badge. */
    @Test
    public void searchShowsMatchesInEachSortOrderAndAddsToCart() {
        HomeTabTest.startMain();
        SearchActivity search = open();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("果", false);
        search.findViewById(R.id.tv_search).performClick();
        TestShop.await(() -> results(search).equals(FRUIT));

        search.findViewById(R.id.tv_sales).performClick();
        // Sorting by sales gives apple, mango, kiwi, red apple.
        TestShop.await(() -> results(search).equals(Arrays.asList("红富士苹果", "海南芒果", "奇异果", "蛇果")));
        search.findViewById(R.id.tv_price).performClick();
        TestShop.await(() -> results(search).equals(Arrays.asList("红富士苹果", "海南芒果", "蛇果", "奇异果")));
        // A second tap on price reverses the order of the first tap.
        search.findViewById(R.id.tv_price).performClick();
        TestShop.await(() -> results(search).equals(Arrays.asList("奇异果", "蛇果", "海南芒果", "红富士苹果")));
        // The default tab brings back the FRUIT order.
        search.findViewById(R.id.tv_defult).performClick();
        TestShop.await(() -> results(search).equals(FRUIT));

        TextView badge = search.findViewById(R.id.tv_cart_num);
        assertEquals(View.GONE, badge.getVisibility());
        ((RecyclerView) search.findViewById(R.id.rv_search)).getChildAt(0).findViewById(R.id.iv_add_cart).performClick();
        TestShop.await(() -> badge.isShown() && "1".equals(badge.getText().toString()));
    }

    @Test
    public void emptyKeywordShowsServerRefusal() {
        SearchActivity search = open();
        // Taps search without typing a query.
        search.findViewById(R.id.tv_search).performClick();
        TestShop.await(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));
    }
}
