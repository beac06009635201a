/*
 * Drives the checkout flow end to end on Robolectric against the test shop server: each test logs
 * a phone in, fills the server cart through ShopUser, opens CartActivity and follows its go button
 * to SubmitOrderActivity. From there the tests tap through the note, coupon, product list, address
 * and payment screens. ShopUser.open picks up each started screen and ShopUser.back returns its
 * result. Every wait goes through TestShop.await, so answers and clicks land before the asserts
 * read the views. The static AppApplication ids are reset before each test because they outlive a
 * test in the same JVM.
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.cart.activity.CartActivity;
import com.cm.hellofresh.cart.activity.NoteActivity;
import com.cm.hellofresh.cart.activity.OrderAddressListActivity;
import com.cm.hellofresh.cart.activity.OrderCouponActivity;
import com.cm.hellofresh.cart.activity.SubmitOrderActivity;
import com.cm.hellofresh.cart.activity.SubmitProductListActivity;
import com.cm.hellofresh.main.activity.MapActivity;
import com.cm.hellofresh.user.activity.NewAddressActivity;
import com.cm.hellofresh.user.activity.OrderDetailActivity;
import com.cm.hellofresh.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CheckoutTest {

    /**
     * Fresh per test and stopped after it, so no cart, login or address carries over between
     * tests.
     */
    private TestShop shop;

    @Before
    public void start() {
        shop = new TestShop();
        // Statics keep their values across tests in one JVM; zero puts each test back at a new
        // process's state.
        AppApplication.addressId = 0;
        AppApplication.restaurantId = 0;
        // Posted before any screen starts, at the location the map tests also use.
        shop.post("restaurantsInfo", "{\"location\":\"113.766231,34.778611\"}");
    }

    @After
    public void stop() {
        // Stops the server so the next test's TestShop starts from nothing.
        shop.stop();
    }

    /** Goes from the cart to checkout once its total and delivery text are in. */
    private SubmitOrderActivity checkout(String total, String delivery) {
        // The cart fills in asynchronously, so the button is only pressed once both texts match.
        // Waiting on the delivery text as well checks the free-delivery rule before checkout.
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        TestShop.await(() -> ShopUser.shown(cart, R.id.tv_total_price).equals(total)
                && ShopUser.shown(cart, R.id.tv_delivery).equals(delivery));
        cart.findViewById(R.id.btn_go).performClick();
        return ShopUser.open(cart, SubmitOrderActivity.class);
    }

    /**
     * With an address, the first available coupon gives the pay price; a note and another coupon
     * come back from their screens; Alipay (answered unpaid) creates the order and opens its detail.
     */
    @Test
    public void checkoutWithCouponAndNotePaysByAlipay() {
        // Each test uses its own phone, so carts and orders stay apart on the server.
        shop.login("13900000011");
        ShopUser.address(shop);
        ShopUser.put(shop, 1, 2);
        ShopUser.put(shop, 4, 2);
        // Two of product 1 at ¥12.80 plus two of product 4 at ¥15.80 give 25.6 + 31.6 = ¥57.2,
        // which is over the ¥49 free-delivery threshold.
        SubmitOrderActivity submit = checkout("¥57.2", "已免配送费");
        // The first coupon takes ¥10 off: 57.20 - 10 = 47.20. The address line shows only after
        // the address list has loaded.
        TestShop.await(() -> ShopUser.shown(submit, R.id.tv_pay_price).equals("¥47.20")
                && ShopUser.shown(submit, R.id.tv_address_name).equals("郑州市东风南路1号"));
        assertEquals(" - ¥10", ShopUser.shown(submit, R.id.tv_coupon_count));
        assertEquals("¥0.0", ShopUser.shown(submit, R.id.tv_delivery_fee));
        // 2 + 2 items.
        assertEquals("共4件", ShopUser.shown(submit, R.id.tv_product_count));

        submit.findViewById(R.id.layout_note).performClick();
        NoteActivity note = ShopUser.open(submit, NoteActivity.class);
        ((EditText) note.findViewById(R.id.et_note)).setText("不要葱");
        note.findViewById(R.id.btn_note_ok).performClick();
        // Hands the note screen's result back to checkout, the way returning from it would.
        ShopUser.back(submit, note);
        assertEquals("不要葱", ShopUser.shown(submit, R.id.tv_note));

        submit.findViewById(R.id.layout_coupon).performClick();
        OrderCouponActivity coupons = ShopUser.open(submit, OrderCouponActivity.class);
        View list = coupons.getWindow().getDecorView();
        // The list has loaded once the ¥10 coupon's row shows. The unavailable section is checked
        // after that.
        TestShop.await(() -> ShopUser.text(list, "满减券") != null);
        assertTrue(coupons.findViewById(R.id.tv_coupon_unavailable).isShown());
        ShopUser.row(list, "无门槛券").performClick();
        ShopUser.back(submit, coupons);
        // Swapping to the ¥5 coupon gives 57.20 - 5 = 52.20.
        assertEquals(" - ¥5", ShopUser.shown(submit, R.id.tv_coupon_count));
        assertEquals("¥52.20", ShopUser.shown(submit, R.id.tv_pay_price));

        submit.findViewById(R.id.btn_pay).performClick();
        // Paying is asynchronous; the detail screen is started only after the order is created.
        TestShop.await(() -> Shadows.shadowOf(submit).peekNextStartedActivity() != null);
        // The paid items have left the server cart, so it reads empty.
        assertEquals("", ShopUser.cart(shop));
        OrderDetailActivity detail = ShopUser.open(submit, OrderDetailActivity.class);
        // Checkout closes itself once the order exists.
        assertTrue(submit.isFinishing());
        // The Alipay call is answered as unpaid, so the order waits for payment and its pay row
        // stays shown.
        TestShop.await(() -> ShopUser.shown(detail, R.id.tv_order_status).equals("等待支付"));
        assertTrue(detail.findViewById(R.id.layout_pay).isShown());
        assertEquals("不要葱", ShopUser.shown(detail, R.id.tv_note));
        assertEquals("实付:¥52.20", ShopUser.shown(detail, R.id.tv_pay_price));
    }

    /**
     * Checkout shows and orders only the checked items: WeChat (answered cancelled) leaves the
     * rest in the cart and opens the detail.
     */
    @Test
    public void payByWechatOrdersCheckedItems() {
        shop.login("13900000012");
        ShopUser.address(shop);
        ShopUser.put(shop, 1, 3);
        ShopUser.put(shop, 2, 3);
        // Unchecks category 2 on the server before the cart opens, so only the three of product 1
        // count.
        shop.post("cartSelected", "{\"categories_id\":\"2\",\"selected_state\":2}");
        // 3 × 12.80 = 38.4, which is 49 - 38.4 = 10.6 short of free delivery.
        SubmitOrderActivity submit = checkout("¥38.4", "满49.0元免配送费，还差10.6元");
        TestShop.await(() -> ShopUser.shown(submit, R.id.tv_pay_price).equals("¥38.40")
                && ShopUser.shown(submit, R.id.tv_address_name).equals("郑州市东风南路1号"));
        assertEquals("共3件", ShopUser.shown(submit, R.id.tv_product_count));
        // Checked again on the server: only the app's own list now keeps it out of the order.
        shop.post("cartSelected", "{\"categories_id\":\"2\",\"selected_state\":1}");
        submit.findViewById(R.id.layout_wechat_pay).performClick();
        TestShop.await(() -> true); // ButterKnife takes one click per main-loop turn
        submit.findViewById(R.id.btn_pay).performClick();
        TestShop.await(() -> Shadows.shadowOf(submit).peekNextStartedActivity() != null);
        // The WeChat payment is answered as cancelled, so its screen finishes at once. The order
        // still exists and its detail screen opens.
        WXPayEntryActivity wechat = ShopUser.open(submit, WXPayEntryActivity.class);
        assertTrue(wechat.isFinishing());
        OrderDetailActivity detail = ShopUser.open(submit, OrderDetailActivity.class);
        // Only category 2 with its count of 3 remains, because category 1 was ordered.
        assertEquals("2:3", ShopUser.cart(shop));
        TestShop.await(() -> ShopUser.shown(detail, R.id.tv_order_status).equals("等待支付"));
        // Reads the order back from the server to check the payment method and that only category
        // 1 was ordered.
        JsonObject order = shop.post("orderDetail", "{\"order_number\":\"" + detail.getIntent().getStringExtra("orderNo") + "\"}").getAsJsonObject();
        assertEquals("wxpay", order.get("pay_method").getAsString());
        assertEquals("1", order.get("categories_id_data").getAsString());
    }

    /**
     * With no address, paying asks for one; the address row opens NewAddressActivity, where the
     * server refuses a save without a place, and the place picked on the map comes back saved.
     */
    @Test
    public void noAddressOpensNewAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // The map screen needs location permission and a fix to list nearby places.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppStart.giveFix(app, 113.766231, 34.778611);
        shop.login("13900000013");
        ShopUser.put(shop, 1, 1);
        // One of product 1 is ¥12.8, which leaves 49 - 12.8 = 36.2 to reach free delivery.
        SubmitOrderActivity submit = checkout("¥12.8", "满49.0元免配送费，还差36.2元");
        TestShop.await(() -> submit.findViewById(R.id.layout_no_address).isShown());
        submit.findViewById(R.id.btn_pay).performClick();
        // Nothing opens without an address; the toast comes straight from the click.
        assertEquals("请先选择您要配送的地址", ShadowToast.getTextOfLatestToast());
        // Lets one main-loop turn pass so that the next click is taken, as before paying by
        // WeChat.
        TestShop.await(() -> true);
        submit.findViewById(R.id.layout_no_address).performClick();

        NewAddressActivity address = ShopUser.open(submit, NewAddressActivity.class);
        ((EditText) address.findViewById(R.id.et_receiver_name)).setText("李四");
        ((EditText) address.findViewById(R.id.et_phone)).setText("13700000000");
        ((EditText) address.findViewById(R.id.et_house_number)).setText("2号楼");
        address.findViewById(R.id.btn_save).performClick();
        // Receiver, phone and house number alone are refused, and the screen stays open.
        TestShop.await(() -> "请填写收货人和地址".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!address.isFinishing());

        address.findViewById(R.id.tv_choose_address).performClick();
        MapActivity map = ShopUser.open(address, MapActivity.class);
        RecyclerView places = map.findViewById(R.id.recycler_view);
        TestShop.await(() -> places.getChildCount() > 0);
        // The place name is read from the first row so the saved address can be checked against it
        // below.
        String place = ((TextView) places.getChildAt(0).findViewById(R.id.tv_poi)).getText().toString();
        places.getChildAt(0).performClick();
        ShopUser.back(address, map);
        address.findViewById(R.id.btn_save).performClick();
        TestShop.await(address::isFinishing);
        ShopUser.back(submit, address);
        // The saved address is made of the city, the picked place and the house number.
        assertEquals("郑州市" + place + "2号楼", ShopUser.shown(submit, R.id.tv_address_name));
        assertEquals("李四    13700000000", ShopUser.shown(submit, R.id.tv_contact));
        // The refused save created nothing, so exactly one address exists.
        assertEquals(1, shop.post("addressList", "{}").getAsJsonArray().size());
    }

    /**
     * The product row lists the checkout's products; the address row opens the saved addresses,
     * whose "new address" opens NewAddressActivity, and the one picked there shows on checkout.
     */
    @Test
    public void productListAndChosenAddress() {
        shop.login("13900000014");
        ShopUser.address(shop);
        // A second address is added after the one from ShopUser.address. Checkout shows this newer
        // one first.
        shop.post("addAddressList", "{\"receiver_name\":\"王五\",\"phone\":\"13911112222\",\"city_name\":\"郑州市\","
                + "\"address\":\"金水花园\",\"house_number\":\"3号楼\",\"receiver_location\":\"113.724,34.786\"}");
        ShopUser.put(shop, 1, 2);
        ShopUser.put(shop, 4, 1);
        // 2 × 12.80 + 15.80 = 41.4, which is 7.6 short of ¥49.
        SubmitOrderActivity submit = checkout("¥41.4", "满49.0元免配送费，还差7.6元");
        TestShop.await(() -> ShopUser.shown(submit, R.id.tv_address_name).equals("郑州市金水花园3号楼"));

        submit.findViewById(R.id.layout_product).performClick();
        SubmitProductListActivity products = ShopUser.open(submit, SubmitProductListActivity.class);
        assertEquals("共3件", ShopUser.shown(products, R.id.tv_product_count));
        // Each product row gives its name, its count and its unit price, in cart order.
        assertEquals(Arrays.asList("红富士苹果", "x2", "¥12.80", "赣南脐橙", "x1", "¥15.80"),
                TestShop.texts(products.findViewById(R.id.rv_product)));
        TestShop.await(() -> true);

        submit.findViewById(R.id.layout_choose_address).performClick();
        OrderAddressListActivity addresses = ShopUser.open(submit, OrderAddressListActivity.class);
        View list = addresses.getWindow().getDecorView();
        TestShop.await(() -> ShopUser.text(list, "张三") != null);
        // Only checks that the new-address screen can be opened from this list. The list itself
        // stays in use for the pick below.
        addresses.findViewById(R.id.btn_new_address).performClick();
        ShopUser.open(addresses, NewAddressActivity.class);
        ShopUser.row(list, "张三").performClick();
        // Picking the first address puts it back on checkout in place of the newer one.
        ShopUser.back(submit, addresses);
        assertEquals("郑州市东风南路1号", ShopUser.shown(submit, R.id.tv_address_name));
        assertEquals("张三    13912345678", ShopUser.shown(submit, R.id.tv_contact));
    }
}
