package com.cm.hellofresh;

import com.cm.hellofresh.constant.Constants;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;

import butterknife.internal.DebouncingOnClickListener;

import shopserver.ShopServer;

/**
 * Test support: runs the shop server stand-in on a free port of 127.0.0.1, points the app at it
 * (system property hellofresh.base_url) and can log a phone in through the server's code and
 * login endpoints.
 */
public class TestShop {

    public final ShopServer server = new ShopServer().start(0);
    private boolean loggedIn;

    public TestShop() {
        System.setProperty("hellofresh.base_url", server.getBaseUrl());
        // ButterKnife takes one click per main-loop turn and re-enables clicks by a message on the
        // main looper; one still queued when the last test ended was dropped with that looper.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the server and forgets a login made here. */
    public void stop() {
        server.stop();
        System.clearProperty("hellofresh.base_url");
        if (loggedIn) UserInfoUtil.getInstance().setUserInfo(new UserInfoUtil.UserInfo());
    }

    /** Asks for a code, logs in with it and stores the token as the app's login does. */
    public UserInfoUtil.UserInfo login(String phone) {
        JsonObject code = post("getCode", "{\"phone\":\"" + phone + "\"}").getAsJsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("verification_code", server.getLastCode());
        body.addProperty("verification_key", code.get("verification_key").getAsString());
        JsonObject login = post("login", body.toString()).getAsJsonObject();
        UserInfoUtil.UserInfo info = new UserInfoUtil.UserInfo();
        info.token = login.get("token").getAsString();
        info.token_type = login.get("token_type").getAsString();
        info.uid = login.get("uid").getAsString();
        info.phone = login.get("phone").getAsString();
        UserInfoUtil.getInstance().setUserInfo(info);
        loggedIn = true;
        return info;
    }

    /** POSTs a JSON body to the call name, as the logged-in user if any; returns data, fails on an error answer. */
    public JsonElement post(String name, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + name).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            UserInfoUtil.UserInfo user = UserInfoUtil.getInstance().getUserInfo();
            if (user.isLogin()) c.setRequestProperty("Authorization", user.token_type + " " + user.token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            String text = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
            if (answer.get("code").getAsInt() != Constants.BASE_CODE) {
                throw new IllegalStateException(name + ": " + answer.get("msg").getAsString());
            }
            return answer.get("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
