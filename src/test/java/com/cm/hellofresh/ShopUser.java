package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Test support for the cart, checkout and order tests: calls the shop stand-in as the logged-in
 * user (to set up or read the user's state on the server), and finds shown views by text.
 */
final class ShopUser {

    private ShopUser() {
    }

    /** "id:quantity" pairs of the user's cart on the server, e.g. "1:2 33:5". */
    static String cart(TestShop shop) {
        StringBuilder s = new StringBuilder();
        for (JsonElement e : shop.post("cart", "{\"type\":2}").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            s.append(s.length() == 0 ? "" : " ").append(o.get("id").getAsInt()).append(':').append(o.get("quantity").getAsInt());
        }
        return s.toString();
    }

    /** Sets a product's quantity in the user's cart. */
    static void put(TestShop shop, int id, int quantity) {
        shop.post("cart", "{\"type\":1,\"categories_id\":" + id + ",\"quantity\":" + quantity + "}");
    }

    /** Saves an address inside restaurant 1's delivery area; returns its id. */
    static int address(TestShop shop) {
        return shop.post("addAddressList", "{\"receiver_name\":\"张三\",\"phone\":\"13912345678\",\"city_name\":\"郑州市\","
                + "\"address\":\"东风南路\",\"house_number\":\"1号\",\"receiver_location\":\"113.766231,34.778611\"}")
                .getAsJsonObject().get("id").getAsInt();
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view with this id in the nearest enclosing row of the shown text. */
    static View near(View root, String text, int id) {
        TextView label = text(root, text);
        if (label == null) throw new AssertionError("not shown: " + text + " in " + TestShop.texts(root));
        for (ViewParent p = label.getParent(); p instanceof View; p = p.getParent()) {
            View found = ((View) p).findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no view " + id + " near " + text);
    }

    /** Builds the activity the given one started last, checking its class. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished child's result back to the activity that started it for a result. */
    static void back(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        Shadows.shadowOf(from).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    static View row(View root, String text) {
        View v = text(root, text);
        if (v == null) throw new AssertionError("not shown: " + text + " in " + TestShop.texts(root));
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Orders the products (one each, put in the cart first) through the pay call; returns the order number. */
    static String order(TestShop shop, String lines, String fee, String total, int... ids) {
        int address = address(shop);
        for (int id : ids) put(shop, id, 1);
        return shop.post("aliPay", "{\"submit_data\":{\"pay_method\":\"alipay\",\"address_id\":" + address
                + ",\"line_items_total\":\"" + lines + "\",\"delivery_fee\":\"" + fee + "\",\"order_total\":\"" + total
                + "\",\"categories_id_data\":" + java.util.Arrays.toString(ids) + "}}").getAsJsonObject().get("order_sn").getAsString();
    }
}
