/*
 * Stores and reads key-value pairs in private SharedPreferences files named by the SPFILENAME
 * enum. The typed setter or getter is chosen from the runtime type of the value or default passed
 * in. Writes go through SharedPreferencesCompat, which uses apply when reflection finds it and
 * falls back to commit. Every method except the four-argument get opens files through
 * AppApplication.mContext, so that field must be set before any call. The lower half wraps fixed
 * BASE_FILE keys for location, dates and the home layout type.
 */
package com.cm.hellofresh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cm.hellofresh.application.AppApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharePreferenceUtil {
    /**
     * 在 /data/data/包名/shared_prefs 下创建文件
     */

    /**
     * 基本存储文件
     */
    public enum SPFILENAME {
        /**
         * This is the only constant; its string, base_file_sp, is the file name that every
         * BASE_FILE call opens.
         */
        BASE_FILE("base_file_sp");


        private String fileName;

        SPFILENAME(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Returns the file name rather than the constant name, and every method passes this result
         * to getSharedPreferences.
         */
        @Override
        public String toString() {
            return fileName;
        }
    }

    /**
     * The constructor is public but always throws, so any attempt to instantiate fails at runtime;
     * only the static methods are meant to be used.
     */
    public SharePreferenceUtil() {
        // cannot be instantiated
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The branch follows the runtime type: put(file, "k", 2) stores an int and put(file, "k", 2L)
     * stores a long. The matching get must pass a default of that same type.
     */
    public static void put(SPFILENAME fileName, String key, Object object) {

        SharedPreferences sp = AppApplication.mContext.getSharedPreferences(fileName.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString text, e.g. a Double 1.5 becomes "1.5", and
            // null becomes an empty string; reading it back needs a String default.
            editor.putString(key, object == null ? "" : object.toString());
        }

        // Each put opens its own editor and writes it separately, so several puts are never
        // grouped into one write.
        SharedPreferencesCompat.apply(editor);
    }


    public static Object get(SPFILENAME fileName, String key, Object defaultObject) {
        return get(AppApplication.mContext, fileName, key, defaultObject);
    }

    /**
     * 通用取值
     *
     * @param context       一般是application
     * @param fileName      存储的文件名， 用户信息、设备信息等等
     * @param key           参数key
     * @param defaultObject 默认值
     * @return
     */
    public static Object get(Context context, SPFILENAME fileName, String key, Object defaultObject) {
        // The default's type picks the getter, so get(file, "k", 0) calls getInt. If the stored
        // value has another type, the SharedPreferences getter throws ClassCastException, e.g. a
        // value saved as a String and read with an Integer default.
        SharedPreferences sp = context.getSharedPreferences(fileName.toString(), Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default, or one of any other type such as Double, skips the lookup and
            // returns null even when the key exists.
            return null;
        }

    }


    /**
     * 移除指定文件中的某个key值
     *
     * @param fileName {@link com.cm.hellofresh.utils.SharePreferenceUtil.SPFILENAME}
     * @param key
     */
    public static void remove(SPFILENAME fileName, String key) {
        SharedPreferences sp = AppApplication.mContext.getSharedPreferences(fileName.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 移除指定文件中的所有值
     *
     * @param fileName {@link com.cm.hellofresh.utils.SharePreferenceUtil.SPFILENAME}
     */
    public static void clear(SPFILENAME fileName) {

        SharedPreferences sp = AppApplication.mContext.getSharedPreferences(fileName.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Empties only the named file; other files are left as they are.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询指定文件中是否存在指定的key值
     *
     * @param fileName
     * @param key
     * @return true 存在，false不存在
     */
    public static boolean contains(SPFILENAME fileName, String key) {

        SharedPreferences sp = AppApplication.mContext.getSharedPreferences(fileName.toString(), Context.MODE_PRIVATE);
        // True for a stored key whatever type its value was saved with.
        return sp.contains(key);
    }


    /**
     * 返回所有的键值对
     *
     * @param fileName {@link com.cm.hellofresh.utils.SharePreferenceUtil.SPFILENAME}
     * @return
     */
    public static Map<String, ?> getAll(SPFILENAME fileName) {
        SharedPreferences sp = AppApplication.mContext.getSharedPreferences(fileName.toString(), Context.MODE_PRIVATE);
        // The map covers the whole file, and each value keeps the type it was stored with.
        return sp.getAll();
    }

    /**
     * Looks up Editor.apply by reflection once, when this nested class is first used, and caches
     * the result in sApplyMethod.
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clazz = SharedPreferences.Editor.class;
                // If apply is not found, null is cached and every later write goes through commit
                // instead.
                return clazz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * apply updates memory at once and writes to disk in the background. If the cached method
         * is null, or the reflective call throws one of the caught exceptions, control falls
         * through to the synchronous commit, whose boolean result is not used.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

    /**
     * Key names inside BASE_FILE. The string getters below read these keys with an empty-string
     * default, so an unset key comes back empty rather than null.
     */
    private static final String KEY_DATE = "date"; //获取广告时间
    private static final String KEY_LAT = "latitude";
    private static final String KEY_LONG = "longitude";
    private static final String KEY_ADD = "address_name";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_PROVINCE = "province";

    private static final String KEY_HOME_CHANGE = "home_change_type";//首页切换样式
    private static final String KEY_COUPON_DATE = "coupon_date";//获取优惠券时间


    public static void saveAdDate(String date) {
        put(SPFILENAME.BASE_FILE, KEY_DATE, date);
    }

    public static String getAdDate() {
        // The cast to String only holds while KEY_DATE is saved as a String, as saveAdDate does.
        return (String) get(SPFILENAME.BASE_FILE, KEY_DATE, "");
    }

    public static void saveCouponDate(String date) {
        put(SPFILENAME.BASE_FILE, KEY_COUPON_DATE, date);
    }

    public static String getCouponDate() {
        return (String) get(SPFILENAME.BASE_FILE, KEY_COUPON_DATE, "");
    }

    /**
     * 保存定位信息数据
     */
    public static void saveLatAndLong(String lat, String longA) {
        // Longitude and latitude are written as two separate puts, each applied on its own. Both
        // are Strings, so getLat and getLong read them with String defaults.
        put(SPFILENAME.BASE_FILE, KEY_LONG, longA);
        put(SPFILENAME.BASE_FILE, KEY_LAT, lat);
    }

    /**
     * 保存定位地址
     */
    public static void saveAddressName(String address) {
        put(SPFILENAME.BASE_FILE, KEY_ADD, address);
    }

    public static void saveCountry(String country) {
        put(SPFILENAME.BASE_FILE, KEY_COUNTRY, country);
    }

    public static void saveProvince(String province) {
        put(SPFILENAME.BASE_FILE, KEY_PROVINCE, province);
    }

    /**
     * 获取纬度
     */
    public static String getLat() {
        return (String) get(SPFILENAME.BASE_FILE, KEY_LAT, "");
    }

    /**
     * 获取经度
     */
    public static String getLong() {
        return (String) get(SPFILENAME.BASE_FILE, KEY_LONG, "");
    }

    /**
     * 获取地址
     */
    public static String getAddressName() {
        return (String) get(SPFILENAME.BASE_FILE, KEY_ADD, "");
    }

    public static String getCountry() {
        return (String) get(SPFILENAME.BASE_FILE, KEY_COUNTRY, "");
    }

    public static String getProvince() {
        return (String) get(SPFILENAME.BASE_FILE, KEY_PROVINCE, "");
    }

    /**
     * 获取首页切换样式，默认 1
     */
    public static int getHomeChangeType() {
        // The default 1 is boxed to an Integer, which selects getInt, and the cast unboxes the
        // returned Object. A value stored under this key with any other type makes getInt throw
        // ClassCastException.
        return (int) get(SPFILENAME.BASE_FILE, KEY_HOME_CHANGE, 1);
    }

    /**
     * 保存首页切换样式
     */
    public static void saveHomeChangeType(int type) {
        // The int autoboxes to an Integer, so put stores it with putInt, which matches the getInt
        // read in getHomeChangeType.
        put(SPFILENAME.BASE_FILE, KEY_HOME_CHANGE, type);
    }
}
