/*
 * Checks the app's network base layer against TestShop: how MainPresenter's answers reach its view
 * as a success, a server error code or a transport failure, how BaseRequest turns an object into a
 * JSON body, and the date helpers behind the order countdown. restaurantAt() points each call by
 * setting the hellofresh.base_url system property before it builds the presenter, which is how
 * requests are sent to a closed port or a wrong path. The Screen recorder collects the callbacks,
 * and TestShop.await waits for them to arrive. Every test leaves stopping the server to tearDown.
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.base.BaseRequest;
import com.cm.hellofresh.main.mvp.model.RestaurantInfoBean;
import com.cm.hellofresh.main.mvp.presenter.MainPresenter;
import com.cm.hellofresh.main.mvp.view.MainView;
import com.cm.hellofresh.user.mvp.model.CouponBean;
import com.cm.hellofresh.user.request.LoginRequest;
import com.cm.library_base.utils.DateUtils;
import com.cm.library_base.utils.StringUtils;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The base layer the screens stand on: BaseObserver's split of answers, request bodies, the
 * order countdown text.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private final TestShop shop = new TestShop();

    @After
    public void tearDown() {
        shop.stop();
    }

    /** Records what MainPresenter hands its view. */
    private static class Screen implements MainView {
        /**
         * These fields stay null until a callback sets them; the tests wait for restaurantId or
         * error to become non-null.
         */
        Integer restaurantId;
        String error;
        BaseModel errorModel;

        public void onRestaurantSuccess(BaseModel<RestaurantInfoBean> model) {
            restaurantId = model.getData().getRestaurants_id();
        }

        public void onRestaurantError(String msg) {
            error = msg;
        }

        public void onCouponSuccess(BaseModel<ArrayList<CouponBean>> model) {
            // Coupon success also writes error, so waiting for error != null ends on either
            // outcome of coupon().
            error = "success";
        }

        public void onCouponError(String msg) {
            error = msg;
        }

        public void showError(String msg) {
        }

        /**
         * Answers that carry a server error code arrive here as the whole model, while the string
         * callbacks get only the message.
         */
        public void onErrorCode(BaseModel model) {
            errorModel = model;
        }
    }

    private static Screen restaurantAt(String baseUrl) {
        // Set before the presenter is built so its request goes to this URL; the property stays
        // set for later code in the same JVM.
        System.setProperty("hellofresh.base_url", baseUrl);
        Screen screen = new Screen();
        // The location string is longitude,latitude, the same fix AppStart gives.
        new MainPresenter(screen).restaurantInfo(Collections.singletonMap("location", "113.766231,34.778611"));
        // Returns once either side has fired: a restaurant answer sets restaurantId, and any
        // failure sets error.
        TestShop.await(() -> screen.restaurantId != null || screen.error != null);
        return screen;
    }

    @Test
    public void observerSplitsSuccessErrorCodeAndTransportFailure() throws Exception {
        Screen ok = restaurantAt(shop.server.getBaseUrl());
        assertEquals(Integer.valueOf(1), ok.restaurantId);
        assertNull(ok.error);
        assertNull(ok.errorModel);

        // coupons need a user: the server answers an error code
        Screen refused = new Screen();
        // Expected path: the server answers code 401 with a message, the model goes to onErrorCode
        // and the message to onCouponError.
        new MainPresenter(refused).coupon(Collections.singletonMap("coupon_status", 1));
        TestShop.await(() -> refused.error != null);
        assertEquals(401, refused.errorModel.getCode());
        assertEquals("请先登录", refused.errorModel.getMsg());
        assertEquals("请先登录", refused.error);

        int closedPort;
        // Binding port 0 takes a free port, and closing the socket frees it again, so a request to
        // that port is refused with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Screen unreachable = restaurantAt("http://127.0.0.1:" + closedPort + "/api/");
        assertEquals("网络连接失败，请稍后重试", unreachable.error);
        assertNull(unreachable.restaurantId);
        assertNull(unreachable.errorModel);

        // Same server but a wrong path: the HTTP 404 is treated as a transport error, so no model
        // reaches onErrorCode and the message carries the status.
        Screen notFound = restaurantAt(shop.server.getBaseUrl().replace("/api/", "/none/"));
        assertEquals("服务器错误 404", notFound.error);
        assertNull(notFound.errorModel);
    }

    @Test
    public void requestBodyIsTheObjectAsJson() throws Exception {
        LoginRequest request = new LoginRequest();
        request.phone = "13800000000";
        request.verification_code = "1234";
        RequestBody body = BaseRequest.getRequestBody(request);
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // The JSON keeps LoginRequest's field names as they are, phone then verification_code.
        assertEquals("{\"phone\":\"13800000000\",\"verification_code\":\"1234\"}", buffer.readUtf8());
    }

    @Test
    public void countdownShowsMinutesAndSecondsBetweenServerTimes() {
        // OrderDetailActivity: cancel time minus the server's now, then mm:ss
        long left = DateUtils.str2Date("2024-05-01 12:15:00").getTime() - DateUtils.str2Date("2024-05-01 12:00:30").getTime();
        // 12:15:00 minus 12:00:30 is 14 min 30 s, which is 870 s or 870000 ms.
        assertEquals(870000, left);
        // 870000 ms is 14 whole minutes (840000 ms) plus 30000 ms, shown as 14:30.
        assertEquals("14:30", DateUtils.getSMinMillon(left));
        // StringUtils: 120 s allowed, 60 s gone, one minute left
        assertEquals("1:0", StringUtils.compareDateTime(120, "2024-05-01 12:00:00", "2024-05-01 12:01:00"));
    }
}
