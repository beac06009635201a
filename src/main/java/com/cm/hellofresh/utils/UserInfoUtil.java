/*
 * Keeps the user's token, uid and phone in one process-wide instance that saves itself as JSON.
 * getInstance loads that instance from a private SharedPreferences file whose name and key are
 * both the simple class name, and creates an empty instance when nothing can be read. setUserInfo
 * replaces the details and writes the whole instance back with Gson.
 */
package com.cm.hellofresh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cm.hellofresh.application.AppApplication;
import com.google.gson.Gson;

public class UserInfoUtil {
    /**
     * This resolves to "UserInfoUtil", so renaming the class changes both the file and the key,
     * and data saved under the old name would no longer be found.
     */
    private static String FILENAME_AND_KEY = UserInfoUtil.class.getSimpleName();

    private static UserInfoUtil mInstance;

    /**
     * Double-checked lazy setup in which the first call reads storage. If no JSON is stored or it
     * cannot be parsed, getData yields null and a fresh instance with an empty UserInfo is created
     * instead.
     */
    public static UserInfoUtil getInstance() {
        if (mInstance == null) {
            synchronized (UserInfoUtil.class) {
                if (mInstance == null) {
                    mInstance = getData();
                }

                if (mInstance == null) {
                    mInstance = new UserInfoUtil();
                }

            }
        }
        return mInstance;
    }

    private UserInfo mUserInfo = new UserInfo();

    /**
     * Replaces a null mUserInfo, for example one left by setUserInfo(null) or by stored JSON with
     * a null field, with an empty one, so callers never receive null.
     */
    public UserInfo getUserInfo() {
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
        }
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        saveData();
    }

    /**
     * Serializes this instance; Gson skips static fields, so only mUserInfo is written. commit
     * writes synchronously and returns whether the write succeeded.
     */
    private boolean saveData() {
        SharedPreferences.Editor editor = AppApplication.getMyApplication().getSharedPreferences(FILENAME_AND_KEY, Context.MODE_PRIVATE).edit();
        editor.putString(FILENAME_AND_KEY, UserInfoUtil.toJson(this));
        return editor.commit();
    }

    private static UserInfoUtil getData() {
        // 文件名和key都是本类的类名
        return UserInfoUtil.fromJson(AppApplication.getMyApplication().getSharedPreferences(FILENAME_AND_KEY, Context.MODE_PRIVATE).getString(FILENAME_AND_KEY, null), UserInfoUtil.class);
    }

    /**
     * Any Gson failure yields null instead of an exception.
     */
    public static String toJson(Object object) {
        String result;
        try {
            result = new Gson().toJson(object);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Malformed JSON or a null string gives null rather than an exception, and getInstance treats
     * that null as nothing saved.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        T t;
        try {
            t = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            t = null;
        }
        return t;
    }

    public static class UserInfo {
        public UserInfo() {
        }

        /**
         * All four fields start as empty strings rather than null.
         */
        public String token = "", uid = "", phone = "", token_type = "";

        //获取用户是否登录
        public boolean isLogin() {
            // A user counts as logged in only when the token is non-empty; TextUtils.isEmpty
            // treats null and "" alike, so either value reads as logged out.
            return !TextUtils.isEmpty(token);
        }
    }
}
