/*
 * Drives the orders list and order detail screens against the shop server. Each test first builds
 * its orders directly on the server through ShopUser (login, address, cart, pay call). It then
 * builds the screen from an intent that carries a status or an order number. orders opens the list
 * at a status tab and waits for it, left reads the detail's countdown in seconds, and pay taps the
 * pay button and a method in the dialog that follows. To reach an order's cancel time, the
 * server's clock is moved with passTime and the main looper's clock with idleFor.
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.cart.activity.NoteActivity;
import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.user.activity.OrderActivity;
import com.cm.hellofresh.user.activity.OrderDetailActivity;
import com.cm.hellofresh.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The qualifiers give every test in the class a 360 by 1400 dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class OrdersTest {

    private TestShop shop;

    @Before
    public void start() {
        shop = new TestShop();
        // addressId is static and keeps its value between tests, so each test starts it again from
        // 0.
        AppApplication.addressId = 0;
        // Posted with restaurant 1's coordinates, the point ShopUser.address saves addresses at.
        shop.post("restaurantsInfo", "{\"location\":\"113.766231,34.778611\"}");
    }

    @After
    public void stop() {
        shop.stop();
    }

    /**
     * Matches fragments by their "order_status" argument, where "" is the all tab; every fragment
     * in the manager must have arguments, or getArguments() is null here.
     */
    private static View tab(AppCompatActivity orders, String status) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("order_status"))) return f.getView();
        }
        throw new AssertionError("no tab " + status);
    }

    /** Opens the orders screen at a status tab, as the Me tab's rows do, once the tab shows the text (or has loaded). */
    private static View orders(String status, String shows) throws InterruptedException {
        // The "order_status" extra picks the first tab: "" for all, "1" for awaiting payment and
        // "3" for finished, as the list test uses them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_status", status);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        TestShop.await(() -> true);
        View list = tab(orders, status);
        // With a text, waits until a shown TextView has exactly that text; a null text means the
        // tab is expected to stay without it.
        if (shows != null) {
            TestShop.await(() -> ShopUser.text(list, shows) != null);
        } else {
            Thread.sleep(300); // nothing to wait for: give the (local) server time to answer
            TestShop.await(() -> true);
        }
        return list;
    }

    /**
     * A new order is listed under "all" and "awaiting payment" with its product count, not under
     * "finished"; cancel closes it; order again refills the cart and shows the main cart tab.
     */
    @Test
    public void listCancelAndOrderAgain() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppStart.giveFix(app, 113.766231, 34.778611);
        shop.login("13900000021");
        // Line items 22.70 plus a 5 delivery fee make the 27.70 total; products 1 and 2, one of
        // each, give the row's count of 2.
        ShopUser.order(shop, "22.70", "5", "27.70", 1, 2);
        // The main activity is built before the lists so it exists to take the order-again switch
        // to the cart tab checked at the end.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        View row = ShopUser.row(orders("1", "待支付"), "待支付");
        assertEquals("共2件", ((TextView) row.findViewById(R.id.tv_product_count)).getText().toString());
        assertEquals("¥27.70", ((TextView) row.findViewById(R.id.tv_pay_price)).getText().toString());
        // The finished tab has to load without showing the awaiting-payment label.
        assertNull(ShopUser.text(orders("3", null), "待支付"));

        View list = orders("", "待支付");
        // The list's context is the OrderActivity, whose started activities are read below.
        Activity all = (Activity) list.getContext();
        // near walks up from the label to the first parent that holds the cancel button, so the
        // button of that order's row is tapped.
        ShopUser.near(list, "待支付", R.id.btn_cancel).performClick();
        TestShop.await(() -> ShopUser.text(list, "已关闭") != null);
        // A closed order must not show its pay button.
        assertTrue(!ShopUser.near(list, "已关闭", R.id.btn_pay).isShown());
        ShopUser.near(list, "已关闭", R.id.btn_once).performClick();
        TestShop.await(() -> Shadows.shadowOf(all).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.findViewById(R.id.tv_tab_cart).isSelected());
        // cart returns "id:quantity" pairs, so order again leaves products 1 and 2 in the server
        // cart with quantity 1 each.
        assertEquals("1:1 2:1", ShopUser.cart(shop));
    }

    /** Until the detail has loaded (here it fails), the note row opens nothing and no action button shows. */
    @Test
    public void detailActionsWaitForTheDetail() {
        // The server stops before the detail is built, so its detail request fails and the failure
        // toast shows.
        shop.server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderNo", "1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestShop.await(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.layout_note).performClick();
        // null means the note row started no activity.
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
        assertTrue(!detail.findViewById(R.id.btn_cancel).isShown() && !detail.findViewById(R.id.btn_once).isShown());
    }

    /** Seconds the countdown shows ("mm:ss"). */
    private static int left(OrderDetailActivity detail) {
        String[] time = ShopUser.shown(detail, R.id.tv_to_pay_time).split(":");
        // A shown "14:35" gives 14 * 60 + 35 = 875 seconds.
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    private static void pay(OrderDetailActivity detail, int method) {
        // The pay button opens a dialog, and the method id picks the row in the latest dialog that
        // is tapped.
        TestShop.await(() -> true);
        detail.findViewById(R.id.btn_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(method).performClick();
    }

    /**
     * An unpaid order's detail counts down to its cancel time, shows three products until "more",
     * takes a note, pays by Alipay and by WeChat (answered unpaid) and reloads each time, and shows
     * the order closed once the countdown ends past the cancel time.
     */
    @Test
    public void unpaidDetail() {
        shop.login("13900000022");
        // Four products, 1 to 4, with a 0 delivery fee, so the line items and the total are both
        // 58.40.
        String number = ShopUser.order(shop, "58.40", "0", "58.40", 1, 2, 3, 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderNo", number);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestShop.await(() -> ShopUser.shown(detail, R.id.tv_order_status).equals("等待支付"));
        int left = left(detail);
        // The countdown starts at no more than 900 seconds (15 minutes), and up to a minute may
        // pass before the detail shows.
        assertTrue(left > 840 && left <= 900);
        RecyclerView products = detail.findViewById(R.id.rv_product);
        // Only three of the four products are laid out until more is tapped.
        assertEquals(3, products.getChildCount());
        detail.findViewById(R.id.tv_more).performClick();
        TestShop.await(() -> products.getChildCount() == 4);

        detail.findViewById(R.id.layout_note).performClick();
        // open builds the NoteActivity from the intent the detail started, after checking its
        // class.
        NoteActivity note = ShopUser.open(detail, NoteActivity.class);
        ((EditText) note.findViewById(R.id.et_note)).setText("多放冰");
        note.findViewById(R.id.btn_note_ok).performClick();
        // back hands the note screen's result to the detail, which then shows the note.
        ShopUser.back(detail, note);
        assertEquals("多放冰", ShopUser.shown(detail, R.id.tv_note));

        // Moves the server's clock by a minute before paying, so the reload after payment shows a
        // shorter countdown.
        shop.server.passTime(60_000);
        pay(detail, R.id.layout_alipay);
        // Server times are whole seconds, so the 60 s moved may show as 59.
        TestShop.await(() -> left(detail) <= left - 59);
        assertEquals("用户中途取消", ShadowToast.getTextOfLatestToast());
        // Reads the order from the server to check that the note was stored there, not only shown.
        JsonObject order = shop.post("orderDetail", "{\"order_number\":\"" + number + "\"}").getAsJsonObject();
        assertEquals("多放冰", order.get("user_remarks").getAsString());

        shop.server.passTime(60_000);
        pay(detail, R.id.layout_wechat_pay);
        // WeChat pay starts an activity rather than a toast, so the test waits for that start.
        TestShop.await(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        // Building WXPayEntryActivity from that intent stands in for the pay app's answer.
        ShopUser.open(detail, WXPayEntryActivity.class);
        // 120 seconds have been moved in all; 119 allows for whole-second server times.
        TestShop.await(() -> left(detail) <= left - 119);
        order = shop.post("orderDetail", "{\"order_number\":\"" + number + "\"}").getAsJsonObject();
        assertEquals("wxpay", order.get("pay_method").getAsString());

        // 60 + 60 + 13 * 60 = 900 seconds, the whole countdown. The looper runs a second further
        // so the countdown's last tick passes the cancel time.
        shop.server.passTime(13 * 60_000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(13).plusSeconds(1));
        TestShop.await(() -> ShopUser.shown(detail, R.id.tv_order_status).equals("订单已关闭"));
        assertTrue(detail.findViewById(R.id.layout_complete).isShown());
        assertTrue(!detail.findViewById(R.id.layout_pay).isShown());
    }
}
