/*
 * Checks the cart from the user's side against TestShop: adding from the home tab, changing
 * quantities, selection totals and the delivery text, the section for off-sale and sold-out items,
 * and the empty cart. Each test gets a fresh server and resets the static
 * AppApplication.addressId, which would otherwise carry over between tests in one JVM. Most tests
 * log a phone number in through the server, seed the cart with ShopUser.put, open CartActivity,
 * and then compare the server's cart with what the rows show. ShopUser.cart reads that cart as
 * space-separated id:quantity pairs, and ShopUser.near reaches a product's buttons through the row
 * holding its name.
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.cart.activity.CartActivity;
import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.user.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CartTest {

    private TestShop shop;

    @Before
    public void start() {
        shop = new TestShop();
        // Static state, reset so an address chosen in one test does not reach the next.
        AppApplication.addressId = 0;
    }

    @After
    public void stop() {
        shop.stop();
    }

    /** A guest's tap on a home recommendation asks for login; once logged in it adds quantity 1. */
    @Test
    public void homeTabAddsOneToCart() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and fix are given before MainActivity is built, as in AppStart, so the
        // home tab can locate and load its recommendations.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppStart.giveFix(app, 113.766231, 34.778611);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // findViewById returns the first match, so the taps below hit the first recommendation's
        // add button.
        TestShop.await(() -> main.findViewById(R.id.iv_add_cart) != null);

        main.findViewById(R.id.iv_add_cart).performClick();
        // A guest's tap only starts LoginActivity; getNextStartedActivity also takes that intent
        // off Robolectric's queue.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logs in through the server instead of the login screen, so the same tap now adds.
        shop.login("13900000001");
        main.findViewById(R.id.iv_add_cart).performClick();
        TestShop.await(() -> "1".equals(((TextView) main.findViewById(R.id.tv_cart_num)).getText().toString()));
        // The server cart now holds product 1 with quantity 1, and the cart tab must show that
        // count on the apple row.
        assertEquals("1:1", ShopUser.cart(shop));
        main.findViewById(R.id.tv_tab_cart).performClick();
        // Lets the cart tab's load finish before the row is read.
        TestShop.await(() -> true);
        assertEquals("1", ((TextView) ShopUser.near(main.findViewById(R.id.layout_content), "红富士苹果", R.id.tv_num)).getText().toString());
    }

    /** Plus and minus set the quantity on the server; minus at 1 asks, cancel keeps it, OK removes it. */
    @Test
    public void plusAndMinusChangeQuantity() {
        shop.login("13900000002");
        // Seeded as product 2, then product 1; the expected strings below keep that order through
        // every change.
        ShopUser.put(shop, 2, 1);
        ShopUser.put(shop, 1, 1);
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        TestShop.await(() -> ShopUser.text(cart.getWindow().getDecorView(), "红富士苹果") != null);
        View root = cart.getWindow().getDecorView();

        ShopUser.near(root, "红富士苹果", R.id.iv_add).performClick();
        // Plus raises product 1 from 1 to 2 on the server and leaves product 2 alone.
        TestShop.await(() -> ShopUser.cart(shop).equals("2:1 1:2"));
        ShopUser.near(root, "红富士苹果", R.id.iv_sub).performClick();
        TestShop.await(() -> ShopUser.cart(shop).equals("2:1 1:1"));

        // At quantity 1, minus does not drop the item directly; it opens a confirm dialog.
        ShopUser.near(root, "红富士苹果", R.id.iv_sub).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestShop.texts(ask.getWindow().getDecorView()).contains("确定要删除此商品吗"));
        // The negative button cancels, so the server cart stays 2:1 1:1.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestShop.await(() -> true);
        assertEquals("2:1 1:1", ShopUser.cart(shop));

        ShopUser.near(root, "红富士苹果", R.id.iv_sub).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button removes product 1 on the server and its row from the list.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestShop.await(() -> ShopUser.cart(shop).equals("2:1"));
        TestShop.await(() -> ShopUser.text(root, "红富士苹果") == null);
    }

    /** Checking one item or all changes the total, the "go pay" count and the delivery text; delete removes the checked. */
    @Test
    public void selectionTotalsAndDelete() {
        shop.post("restaurantsInfo", "{\"location\":\"113.766231,34.778611\"}");
        shop.login("13900000003");
        ShopUser.put(shop, 1, 2);
        ShopUser.put(shop, 4, 2);
        // selected_state 2 leaves product 4 unchecked, so at first only product 1's two units
        // count: a total of ¥25.6, a go-pay count of 2, and 49.0 - 25.6 = 23.4 still short of free
        // delivery.
        shop.post("cartSelected", "{\"categories_id\":\"4\",\"selected_state\":2}");
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        View root = cart.getWindow().getDecorView();
        TextView total = cart.findViewById(R.id.tv_total_price);
        TextView go = cart.findViewById(R.id.btn_go);
        TextView delivery = cart.findViewById(R.id.tv_delivery);
        CheckBox all = cart.findViewById(R.id.ck_all);
        TestShop.await(() -> total.getText().toString().equals("¥25.6")
                && delivery.getText().toString().equals("满49.0元免配送费，还差23.4元"));
        assertEquals("去结算(2)", go.getText().toString());
        assertTrue(!all.isChecked());

        // Checking all gives 25.6 + 31.6 = 57.2 for four units, which passes 49.0 and makes
        // delivery free.
        all.performClick();
        TestShop.await(() -> total.getText().toString().equals("¥57.2"));
        assertEquals("去结算(4)", go.getText().toString());
        assertEquals("已免配送费", delivery.getText().toString());
        assertTrue(all.isChecked());

        // Unchecking all brings the total to ¥0.0 and the count to 0.
        all.performClick();
        TestShop.await(() -> total.getText().toString().equals("¥0.0"));
        assertEquals("去结算(0)", go.getText().toString());

        // Checking only the orange row gives its 31.6 alone; the all box stays unchecked because
        // the apple row is not checked.
        ShopUser.near(root, "赣南脐橙", R.id.checkbox).performClick();
        TestShop.await(() -> total.getText().toString().equals("¥31.6"));
        assertTrue(!all.isChecked());
        cart.findViewById(R.id.tv_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestShop.texts(ask.getWindow().getDecorView()).contains("确定删除选中的商品吗？"));
        // Confirming deletes only the checked item, product 4, so 1:2 remains on the server.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestShop.await(() -> ShopUser.text(root, "赣南脐橙") == null);
        assertEquals("1:2", ShopUser.cart(shop));
    }

    /** Off-sale and sold-out items show in their own section with the reason, and "clear" deletes them all. */
    @Test
    public void invalidItemsShowApartAndClear() {
        // No put here: this phone's cart on the server already holds invalid items.
        shop.login("13800000000");
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        View root = cart.getWindow().getDecorView();
        TestShop.await(() -> ShopUser.text(root, "金枕榴莲") != null);
        assertEquals("抢完了", ((TextView) ShopUser.near(root, "金枕榴莲", R.id.tv_product_info)).getText().toString());
        assertEquals("已下架", ((TextView) ShopUser.near(root, "妃子笑荔枝", R.id.tv_product_info)).getText().toString());
        // The clear button sits by the first invalid item, while valid rows show a checkbox.
        assertTrue(ShopUser.near(root, "金枕榴莲", R.id.layout_clear).isShown());
        assertTrue(ShopUser.near(root, "红富士苹果", R.id.checkbox).isShown());
        // A valid item with little stock shows a note but stays in the valid section, so clear
        // does not delete it.
        assertEquals("库存不足，仅剩3件", ((TextView) ShopUser.near(root, "花蛤", R.id.tv_stock)).getText().toString());

        ShopUser.near(root, "金枕榴莲", R.id.layout_clear).performClick();
        TestShop.await(() -> ShopUser.text(root, "金枕榴莲") == null && ShopUser.text(root, "妃子笑荔枝") == null);
        // Only the two invalid items are deleted; products 1 and 33 keep their quantities.
        assertEquals("1:2 33:5", ShopUser.cart(shop));
    }

    /** Expanded invalid items stay shown, without a crash, when one of them is back in stock. */
    @Test
    public void expandedInvalidItemsShrink() {
        shop.login("13800000000");
        ShopUser.put(shop, 3, 1);
        // Product 3 (蛇果, as the rows below show) at stock 0 adds a third invalid item, and the
        // test expects the section to fold behind 查看全部.
        shop.server.setStock(3, "0");
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        View root = cart.getWindow().getDecorView();
        TestShop.await(() -> ShopUser.text(root, "查看全部") != null);
        ShopUser.near(root, "查看全部", R.id.layout_more).performClick();
        TestShop.await(() -> ShopUser.text(root, "收回") != null && ShopUser.text(root, "蛇果") != null);

        // The restock happens only on the server; the plus tap on the apple row makes the cart
        // reload, and product 3 comes back as a valid row with 8 left.
        shop.server.setStock(3, "8");
        ShopUser.near(root, "红富士苹果", R.id.iv_add).performClick();
        TestShop.await(() -> "仅剩8件".equals(((TextView) ShopUser.near(root, "蛇果", R.id.tv_stock)).getText().toString()));
        assertTrue(ShopUser.text(root, "金枕榴莲") != null && ShopUser.text(root, "妃子笑荔枝") != null);
        // Only the two invalid items are left, so the section no longer folds and the 收回 link is
        // gone.
        assertNull(ShopUser.text(root, "收回"));
    }

    /** Removing an item leaves no stock note on the row that takes its place, and its suggestion drops the count. */
    @Test
    public void removedItemLeavesNoTrace() {
        shop.login("13900000004");
        ShopUser.put(shop, 3, 1);
        ShopUser.put(shop, 1, 1);
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        View root = cart.getWindow().getDecorView();
        // 蛇果 is in the cart and also listed as 蛇果/份 in the suggestions, whose tv_num shows its
        // cart count.
        TestShop.await(() -> ShopUser.text(root, "红富士苹果") != null && ShopUser.text(root, "蛇果/份") != null);
        assertEquals("仅剩8件", ((TextView) ShopUser.near(root, "蛇果", R.id.tv_stock)).getText().toString());
        assertTrue(ShopUser.near(root, "蛇果/份", R.id.tv_num).isShown());

        ShopUser.near(root, "蛇果", R.id.iv_sub).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestShop.await(() -> ShopUser.text(root, "蛇果") == null);
        // The apple row that moves into the removed row's place must show an empty stock note, not
        // the old 仅剩8件.
        assertEquals("", ((TextView) ShopUser.near(root, "红富士苹果", R.id.tv_stock)).getText().toString());
        // The suggestion's count hides once the item leaves the cart.
        assertTrue(!ShopUser.near(root, "蛇果/份", R.id.tv_num).isShown());
    }

    /** An empty cart's "go shopping" shows the category tab on the main screen, and opens the main screen from CartActivity. */
    @Test
    public void emptyCartGoesShopping() {
        // No login in this test, so the cart tab shows its empty state.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_cart).performClick();
        TestShop.await(() -> main.findViewById(R.id.btn_go_shop) != null && main.findViewById(R.id.btn_go_shop).isShown());
        main.findViewById(R.id.btn_go_shop).performClick();
        // Inside MainActivity the button switches tabs in place: the category tab is selected and
        // no activity starts.
        assertTrue(main.findViewById(R.id.tv_tab_category).isSelected());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        TestShop.await(() -> cart.findViewById(R.id.btn_go_shop) != null);
        cart.findViewById(R.id.btn_go_shop).performClick();
        // From CartActivity the same button starts MainActivity instead.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
