/*
 * Checks the Me tab of MainActivity, and FeedbackActivity, against a local ShopServer reached
 * through TestShop, with a phone logged in before each test. tearDown takes the main activity
 * through pause, stop and destroy if one was built, then stops the server; stopping it also clears
 * the login. Results are read from started intents and toasts and, for feedback, from the server's
 * own user record by reflection.
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.cm.hellofresh.cart.activity.OrderAddressListActivity;
import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.user.activity.CouponActivity;
import com.cm.hellofresh.user.activity.FeedbackActivity;
import com.cm.hellofresh.user.activity.OrderActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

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

import shopserver.ShopServer;

/** The Me tab's entries and sending feedback. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    private static final String PHONE = "13911112222";
    private TestShop shop;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        shop = new TestShop();
        // Logging in before any activity is built makes the screens load as this user.
        shop.login(PHONE);
    }

    @After
    public void tearDown() {
        // main is still null in the feedback test, which builds no MainActivity.
        if (main != null) main.pause().stop().destroy();
        shop.stop();
    }

    @Test
    public void meTabRowsOpenTheScreensTheyName() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        activity.findViewById(R.id.tv_tab_user).performClick();
        // The phone number appears only after the user-info answer has arrived and been shown;
        // await keeps the main looper running meanwhile.
        TestShop.await(() -> TestShop.texts(activity.getWindow().getDecorView()).contains(PHONE));

        // Each row holds a view id, the activity it must start and the expected "order_status"
        // extra; null marks rows whose intent carries no such extra, since getStringExtra then
        // returns null.
        Object[][] rows = {
                {R.id.layout_order_more, OrderActivity.class, ""},
                {R.id.layout_order_pay, OrderActivity.class, "1"},
                {R.id.layout_order_delivery, OrderActivity.class, "2"},
                {R.id.layout_order_finish, OrderActivity.class, "3"},
                {R.id.layout_order_service, OrderActivity.class, "4"},
                {R.id.layout_conpon, CouponActivity.class, null},
                {R.id.layout_address, OrderAddressListActivity.class, null},
                {R.id.layout_feedback, FeedbackActivity.class, null}};
        for (Object[] row : rows) {
            activity.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertEquals(row[2], next.getStringExtra("order_status"));
        }
    }

    @Test
    public void feedbackIsStoredAndEmptyTextIsRefused() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_send).performClick();
        // An empty text must give this toast and leave the screen open.
        TestShop.await(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("配送很快");
        feedback.findViewById(R.id.btn_send).performClick();
        // Sending goes over the network, so the test waits for the activity to finish on success.
        TestShop.await(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("配送很快"), storedFeedback());
    }

    /** The feedback the server holds for PHONE (the stand-in has no call that reads it back). */
    private List<?> storedFeedback() throws Exception {
        // usersByPhone is a private map keyed by phone; its user object holds a private feedback
        // list. Renaming either field makes this throw NoSuchFieldException.
        Field users = ShopServer.class.getDeclaredField("usersByPhone");
        users.setAccessible(true);
        Object user = ((Map<?, ?>) users.get(shop.server)).get(PHONE);
        Field feedback = user.getClass().getDeclaredField("feedback");
        feedback.setAccessible(true);
        return (List<?>) feedback.get(user);
    }
}
