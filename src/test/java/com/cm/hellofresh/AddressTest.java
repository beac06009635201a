/*
 * Each test starts from cleared preferences and reset AppApplication ids, drives the address
 * screens through Robolectric, and checks what the app hands back and stores. pick() carries the
 * shared path. It taps a row, checks that the screen finishes and starts MainActivity with the
 * expected extras, then delivers that intent to the running main screen. Finally it waits until
 * the restaurant id and shown place settle and checks the saved name and longitude. Tests that
 * need a location grant the permissions first, while the permission test leaves them ungranted.
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.api.ApiRetrofit;
import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.main.activity.AddressActivity;
import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.main.activity.MapActivity;
import com.cm.hellofresh.user.activity.NewAddressActivity;
import com.cm.hellofresh.user.mvp.model.AddressBean;
import com.cm.hellofresh.user.request.AddAddressRequest;
import com.cm.hellofresh.utils.SharePreferenceUtil;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Choosing the delivery place in AddressActivity from saved addresses, nearby places and
 * typed tips; the main screen reloads for it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * A fresh TestShop for each test, stopped in tearDown.
     */
    private TestShop shop;
    /**
     * Set only by tests that start the main screen. When present, tearDown walks it through pause,
     * stop and destroy.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        shop = new TestShop();
        Context app = RuntimeEnvironment.getApplication();
        // Clears the "base_file_sp" preferences file so that values saved by one test do not carry
        // over to the next.
        app.getSharedPreferences("base_file_sp", Context.MODE_PRIVATE).edit().clear().commit();
        // Static fields on AppApplication survive between tests in the same process, so they are
        // reset by hand.
        AppApplication.restaurantId = 0;
        AppApplication.addressId = 0;
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        shop.stop();
    }

    private static void grantLocation() {
        // Grants both fine and coarse location so the app's permission checks pass under
        // Robolectric.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static RecyclerView shownList(AddressActivity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // Rows appear asynchronously, so the test waits until the list has at least one child
        // before reading it.
        TestShop.await(() -> list.getChildCount() > 0);
        return list;
    }

    /** Taps the row, then hands the screen's answer to the main screen as the system would. */
    private void pick(AddressActivity screen, View row, String location, String name, int restaurantId) {
        row.performClick();
        // Choosing a row must close the address screen.
        assertTrue(screen.isFinishing());
        Intent back = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(location, back.getStringExtra("location"));
        assertEquals(name, back.getStringExtra("addressName"));
        // -1 differs from every id these tests expect (1 or 2), so the wait below ends only after
        // the main screen has written a new value.
        AppApplication.restaurantId = -1;
        // Delivers the intent to the already running MainActivity, as the system does for an
        // activity brought back to the front.
        main.newIntent(back);
        TestShop.await(() -> AppApplication.restaurantId != -1
                && name.equals(MainScreenTest.homePlace(main.get())));
        assertEquals(restaurantId, AppApplication.restaurantId);
        assertEquals(name, SharePreferenceUtil.getAddressName());
        // Only the longitude, the part before the comma, is compared. Example: "113.724,34.786"
        // expects "113.724".
        assertEquals(location.split(",")[0], SharePreferenceUtil.getLong());
    }

    @Test
    public void savedAddressNearbyPlaceAndTipEachChangeThePlace() {
        grantLocation();
        shop.login("13800000000");
        AddAddressRequest request = new AddAddressRequest();
        request.receiver_name = "王女士";
        request.phone = "13800000000";
        request.city_name = "郑州市";
        request.address = "金水花园";
        request.house_number = "3号楼";
        request.receiver_location = "113.724,34.786";
        // Saves the address through the app's API client and blocks for the reply, so it exists
        // before AddressActivity loads its list; its id is checked after picking it.
        AddressBean saved = ApiRetrofit.getApiServer().addAddressList(BaseRequest.getRequestBody(request))
                .blockingFirst().getData();
        // Starts the main screen at a fixed coordinate pair and waits for restaurant 1 there, so
        // the later switch to 2 is observable.
        main = MainScreenTest.startMain(113.766231, 34.778611);
        TestShop.await(() -> AppApplication.restaurantId == 1);

        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        View row = shownList(screen, R.id.rv_user_address).getChildAt(0);
        // The row shows city, address and house number joined with no separators, along with the
        // receiver's name.
        assertTrue(TestShop.texts(row).containsAll(Arrays.asList("郑州市金水花园3号楼", "王女士")));
        // The saved address expects restaurant 2, while the nearby place and the tip below expect
        // 1.
        pick(screen, row, "113.724,34.786", "金水花园", 2);
        // Choosing a saved address also records its id in AppApplication.addressId.
        assertEquals(saved.getId(), AppApplication.addressId);

        screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        row = shownList(screen, R.id.rv_location_address).getChildAt(0);
        assertEquals("翠湖花园", ((TextView) screen.findViewById(R.id.tv_location_address)).getText().toString());
        String poi = ((TextView) row.findViewById(R.id.tv_poi)).getText().toString();
        // The nearby row's own text becomes the expected name, so only its coordinates and
        // restaurant are fixed.
        pick(screen, row, "113.76705,34.77942", poi, 1);

        screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("康平路", false);
        row = shownList(screen, R.id.rv_tip).getChildAt(0);
        // Typing a query hides scroll_view while the tip list is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.scroll_view).getVisibility());
        String tip = ((TextView) row.findViewById(R.id.tv_poi)).getText().toString();
        assertTrue(tip.contains("康平路"));
        pick(screen, row, "113.7658,34.7803", tip, 1);
    }

    @Test
    public void withoutLocationPermissionTheCurrentPlaceFails() {
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        TestShop.await(() -> true);
        TextView current = screen.findViewById(R.id.tv_location_address);
        // Without permission the label shows the failure text, a tap only shows a toast, and no
        // activity is started.
        assertEquals("定位失败，请重试", current.getText().toString());
        current.performClick();
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    /** The map refuses a nearby place in another city, and tips stay within the delivery city after it. */
    @Test
    public void mapRefusesAnotherCityAndKeepsTipsToTheDeliveryCity() {
        grantLocation();
        // Sets the fix before the map is built; the first nearby place there is refused with the
        // out-of-range toast.
        AppStart.giveFix(RuntimeEnvironment.getApplication(), 114.348, 34.797);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        RecyclerView places = map.findViewById(R.id.recycler_view);
        TestShop.await(() -> places.getChildCount() > 0);
        places.getChildAt(0).performClick();
        assertEquals("此地址超出配送范围", ShadowToast.getTextOfLatestToast());
        ((SearchView) map.findViewById(R.id.search_view)).setQuery("花园", false);
        RecyclerView tips = map.findViewById(R.id.rv_tip);
        TestShop.await(() -> tips.getChildCount() > 0);
        assertEquals("翠湖花园", ((TextView) tips.getChildAt(0).findViewById(R.id.tv_poi)).getText().toString());
    }

    /** "New address" opens NewAddressActivity (type 4); a tip picked on the map is saved with its place and city. */
    @Test
    public void newAddressSavesThePlaceTypedOnTheMap() {
        shop.login("13900000041");
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        screen.findViewById(R.id.tv_new_address).performClick();
        NewAddressActivity address = ShopUser.open(screen, NewAddressActivity.class);
        assertEquals(4, address.getIntent().getIntExtra("type", 0));
        ((EditText) address.findViewById(R.id.et_receiver_name)).setText("赵六");
        ((EditText) address.findViewById(R.id.et_phone)).setText("13700000001");
        ((EditText) address.findViewById(R.id.et_house_number)).setText("5号");
        address.findViewById(R.id.tv_choose_address).performClick();
        MapActivity map = ShopUser.open(address, MapActivity.class);
        ((SearchView) map.findViewById(R.id.search_view)).setQuery("康平路", false);
        RecyclerView tips = map.findViewById(R.id.rv_tip);
        TestShop.await(() -> tips.getChildCount() > 0);
        assertEquals("康平路小学", ((TextView) tips.getChildAt(0).findViewById(R.id.tv_poi)).getText().toString());
        tips.getChildAt(0).performClick();
        ShopUser.back(address, map);
        address.findViewById(R.id.btn_save).performClick();
        TestShop.await(address::isFinishing);
        // Fetches the address list through TestShop and checks the first entry.
        JsonObject saved = shop.post("addressList", "{}").getAsJsonArray().get(0).getAsJsonObject();
        // Joining the four fields with "|" checks them in one assertion, so a failure shows all
        // four at once.
        assertEquals("郑州市|康平路小学|5号|113.7658,34.7803", saved.get("city_name").getAsString() + "|" + saved.get("address").getAsString()
                + "|" + saved.get("house_number").getAsString() + "|" + saved.get("receiver_location").getAsString());
    }
}
