/*
 * Tests logging in with a phone number and the code the test shop server last sent. Both tests
 * reset UserInfoUtil's user before and after, so no login carries over. The first test goes from
 * the Me tab to LoginActivity, logs in, and checks that the tab shows the phone. It then clears
 * the singleton by reflection and checks that a new main screen reads the login back from storage.
 * The second test checks that a short phone number and a wrong code are refused and that nothing
 * is stored.
 */
package com.cm.hellofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.utils.UserInfoUtil;

import java.lang.reflect.Field;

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

/** Logging in with a phone and the code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13912345678";
    private TestShop shop;
    /**
     * Kept as a field so that tearDown can destroy the main screen if a test fails midway.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        shop = new TestShop();
        // An empty UserInfo means no user is logged in at the start.
        UserInfoUtil.getInstance().setUserInfo(new UserInfoUtil.UserInfo());
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        UserInfoUtil.getInstance().setUserInfo(new UserInfoUtil.UserInfo());
        shop.stop();
    }

    /** The Me tab of a freshly started main screen. */
    private MainActivity openMeTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Switches to the Me tab, then lets a main-loop turn pass so that it shows.
        main.get().findViewById(R.id.tv_tab_user).performClick();
        TestShop.await(() -> true);
        return main.get();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void codeFromServerLogsInAndLaterStartStaysLoggedIn() throws Exception {
        MainActivity activity = openMeTab();
        TestShop.await(() -> TestShop.texts(activity.getWindow().getDecorView()).contains("登录/注册"));
        activity.findViewById(R.id.layout_no_login).performClick();
        // Taking the intent checks that the tap started LoginActivity, and that intent then starts
        // it.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(login, R.id.et_phone, PHONE);
        login.findViewById(R.id.btn_get_code).performClick();
        TestShop.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code the server generated for the last request.
        type(login, R.id.et_code, shop.server.getLastCode());
        login.findViewById(R.id.btn_login).performClick();
        TestShop.await(login::isFinishing);

        assertEquals(PHONE, UserInfoUtil.getInstance().getUserInfo().phone);
        TestShop.await(() -> TestShop.texts(activity.findViewById(R.id.layout_login)).contains(PHONE));
        assertFalse(activity.findViewById(R.id.layout_no_login).isShown());

        // A later start reads the login back from storage.
        main.pause().stop().destroy();
        Field instance = UserInfoUtil.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Clearing the singleton makes the next getInstance build a new one, which can only know
        // the user from stored data.
        instance.set(null, null);
        MainActivity again = openMeTab();
        TestShop.await(() -> TestShop.texts(again.getWindow().getDecorView()).contains(PHONE));
    }

    @Test
    public void refusalsShowServerMessageAndStoreNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Seven digits, so the code request is refused.
        type(login, R.id.et_phone, "1391234");
        login.findViewById(R.id.btn_get_code).performClick();
        TestShop.await(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_phone, PHONE);
        login.findViewById(R.id.btn_get_code).performClick();
        TestShop.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Any four-digit code other than the real one: for "0042" this gives "0043", and "9999"
        // wraps to "0000".
        String wrong = String.format("%04d", (Integer.parseInt(shop.server.getLastCode()) + 1) % 10000);
        type(login, R.id.et_code, wrong);
        login.findViewById(R.id.btn_login).performClick();
        TestShop.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A refused code leaves the screen open and nobody logged in.
        assertFalse(login.isFinishing());
        assertFalse(UserInfoUtil.getInstance().getUserInfo().isLogin());
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("UserInfoUtil", Context.MODE_PRIVATE).getString("UserInfoUtil", "");
        // The stored entry may be empty or hold a user without this phone; either way no login was
        // written.
        assertTrue(stored, stored.isEmpty() || !stored.contains(PHONE));
    }
}
