/*
 * Checks the main screen's category tab against TestShop, driving MainActivity with helpers shared
 * from HomeTabTest: tab() finds a tab's view, tap() clicks, until() waits on a condition, and
 * closeAll() ends every activity those helpers started. In the tests that call showCategoryTab(),
 * it sets main and category before any list is read. groups() and products() look their lists up
 * again on each call, so they always return the current views. Product list counts are written as
 * group headers plus products, for example 3 + 10 for three groups and ten products.
 */
package com.cm.hellofresh;

import static com.cm.hellofresh.HomeTabTest.opened;
import static com.cm.hellofresh.HomeTabTest.tab;
import static com.cm.hellofresh.HomeTabTest.tap;
import static com.cm.hellofresh.HomeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.category.fragment.CategoryFragment;
import com.cm.hellofresh.eventbus.ChangeTabEvent;
import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.view.linkage.LinkageRecyclerView;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

/**
 * The category tab of the main screen (level-one tabs, level-two side list, the linked
 * group/product lists) against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CategoryTabTest {

    private TestShop shop;
    private MainActivity main;
    private View category;

    @Before
    public void setUp() {
        shop = new TestShop();
    }

    @After
    public void tearDown() {
        // Started activities are closed first, then the server is stopped.
        HomeTabTest.closeAll();
        shop.stop();
    }

    private void showCategoryTab() {
        main = HomeTabTest.startMain();
        category = tab(main, 1);
        tap(main.findViewById(R.id.tv_tab_category));
        // Ready once the level-two list shows 全部 and at least one product row has loaded.
        until(() -> ShopUser.text(category, "全部") != null && products().getAdapter().getItemCount() > 0);
    }

    private RecyclerView groups() {
        return category.findViewById(R.id.rv_linkage_primary);
    }

    private RecyclerView products() {
        return category.findViewById(R.id.rv_linkage_secondary);
    }

    private static List<String> shown(View view) {
        return TestShop.texts(view);
    }

    @Test
    public void showsTheServersCategoriesAndLoadsEachChoice() {
        showCategoryTab();
        TabLayout tabs = category.findViewById(R.id.tab_layout);
        // Five level-one tabs come from the server, and the first tab's level-two list starts with
        // 全部.
        assertEquals(5, tabs.getTabCount());
        assertEquals(Arrays.asList("新鲜水果", "时令蔬菜", "肉禽蛋品", "海鲜水产", "乳品烘焙"), shown(tabs));
        assertEquals(Arrays.asList("全部", "苹果梨", "柑橘橙柚", "热带水果"), shown(category.findViewById(R.id.rv_classify)));
        assertEquals(Arrays.asList("热销推荐", "进口精选", "当季新品"), shown(groups()));
        // Three group headers plus ten products for 全部 in the first tab.
        assertEquals(3 + 10, products().getAdapter().getItemCount());
        assertTrue(shown(products()).contains("红富士苹果/份"));

        tap(ShopUser.text(category, "热带水果"));
        // 热带水果 narrows the list to six products under the same three groups.
        until(() -> products().getAdapter().getItemCount() == 3 + 6);
        assertTrue(shown(products()).contains("香蕉/把"));

        tabs.getTabAt(1).view.performClick();
        // Switching the level-one tab reloads both levels: two groups and eight products.
        until(() -> ShopUser.text(category, "叶菜") != null && products().getAdapter().getItemCount() == 2 + 8);
        assertEquals(Arrays.asList("全部", "叶菜", "根茎菜"), shown(category.findViewById(R.id.rv_classify)));
        assertTrue(shown(products()).contains("上海青/份"));
    }

    /** A group tap brings its header to the top; scrolling the products selects their group. */
    @Test
    public void theGroupListAndTheProductListFollowEachOther() {
        showCategoryTab();
        LinearLayoutManager layout = (LinearLayoutManager) products().getLayoutManager();
        LinkageRecyclerView linkage = category.findViewById(R.id.linkage);
        tap(ShopUser.text(groups(), "进口精选"));
        // Position 5 puts the second group's header at the top, with the first group's header and
        // its four products above it.
        assertEquals(5, layout.findFirstVisibleItemPosition());
        assertEquals(1, linkage.getPrimaryAdapter().getSelectedPosition());
        // Ten pixels up brings position 4, the first group's last product, to the top, so the
        // group list selects group 0 again.
        products().scrollBy(0, -10);
        until(() -> true);
        assertEquals(4, layout.findFirstVisibleItemPosition());
        assertEquals(0, linkage.getPrimaryAdapter().getSelectedPosition());
    }

    /** Drags the products to their end and waits until the page asked for there came in. */
    private void loadMore(int count) {
        HomeTabTest.scrollDown(products());
        // getLatestDialog must not be null here, since a dialog is expected during the load; the
        // wait ends when that dialog is hidden and the count is reached.
        until(() -> products().getAdapter().getItemCount() == count && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** "全部" pages on (page two goes on with page one's last group); a further empty page keeps the place. */
    @Test
    public void allPagesWithLoadMore() {
        showCategoryTab();
        // Page two adds three products and no new group, as the unchanged group list shows.
        loadMore(3 + 13);
        assertEquals(Arrays.asList("热销推荐", "进口精选", "当季新品"), shown(groups()));
        // The next page is empty, so the count stays at 16 and nothing is dropped.
        loadMore(3 + 13);
        assertTrue(shown(products()).toString(), shown(products()).contains("海南芒果/份"));
        // Tapping 全部 again reloads page one alone, back to 3 + 10.
        tap(ShopUser.text(category, "全部"));
        until(() -> products().getAdapter().getItemCount() == 3 + 10);
    }

    /** A category chosen before the categories came in (no place yet) is selected once they do. */
    @Test
    public void aCategoryChosenBeforeLoadingShowsOnceLoaded() {
        // A zero restaurant id means no place is known yet, so the tab has nothing to load when
        // the category is chosen.
        AppApplication.restaurantId = 0;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Registered so closeAll ends this activity in tearDown.
        HomeTabTest.STARTED.add(controller);
        main = controller.get();
        category = tab(main, 1);
        // The 3 in this event is the level-one position checked at the end.
        MainScreenTest.tab(main, CategoryFragment.class).changeTab(new ChangeTabEvent(1, 3));
        // Delivers a place as a new intent; the categories load only after this, and the earlier
        // choice must then be applied.
        controller.newIntent(new Intent().putExtra("location", "113.766231,34.778611").putExtra("addressName", "翠湖花园"));
        until(() -> products().getAdapter() != null && products().getAdapter().getItemCount() > 0);
        assertEquals(3, ((TabLayout) category.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    /** A new place (as AddressActivity sends it) reloads the tab from page one with paging on. */
    @Test
    public void aNewPlaceReloadsTheFirstPage() {
        showCategoryTab();
        @SuppressWarnings("unchecked")
        ActivityController<MainActivity> controller = (ActivityController<MainActivity>) HomeTabTest.STARTED.get(0);
        Intent place = new Intent().putExtra("location", "113.724,34.786").putExtra("addressName", "郑州大学");
        // Paging is moved forward first so the reload can be seen dropping back to one page.
        loadMore(3 + 13);
        controller.newIntent(place);
        until(() -> products().getAdapter().getItemCount() == 3 + 10);
        tap(ShopUser.text(category, "热带水果"));
        until(() -> products().getAdapter().getItemCount() == 3 + 6);
        // Sent again after 热带水果 was chosen: the tab returns to 全部's first page, and paging still
        // works afterwards.
        controller.newIntent(place);
        until(() -> products().getAdapter().getItemCount() == 3 + 10);
        loadMore(3 + 13);
    }

    @Test
    public void addingAsksForLoginThenPutsTheProductInTheCart() {
        showCategoryTab();
        // Position 1 is the first product row, right after the first group header at 0.
        View row = products().findViewHolderForAdapterPosition(1).itemView;
        tap(row.findViewById(R.id.ll_add));
        opened(LoginActivity.class);
        // A guest's tap leaves the row's count hidden.
        assertEquals(View.GONE, row.findViewById(R.id.tv_num).getVisibility());

        shop.login("13900000003");
        TextView badge = main.findViewById(R.id.tv_cart_num);
        tap(row.findViewById(R.id.ll_add));
        // Once logged in, the same tap sets both the main screen's cart badge and the row's count
        // to 1.
        until(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) products().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_num)).getText().toString());
    }
}
