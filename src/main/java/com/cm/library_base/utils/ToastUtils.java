/*
 * A static toast helper. It holds the application context set by init and one shared Toast that
 * each show call reuses with new text. init must run before show, because both show overloads use
 * the stored context.
 */
package com.cm.library_base.utils;

import android.content.Context;
import android.widget.Toast;

import com.cm.library_base.R;

public class ToastUtils {
    private static Toast toast;
    private static Context context;
    private static int messageColor = R.color.white;

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        // The application context is stored so the static field does not keep an Activity alive.
        ToastUtils.context = context.getApplicationContext();
    }

    /**
     * Show the view for the specified duration.
     */
    public static void show(int resId) {
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }


    public static void show(String resStr) {
        showToast(context, resStr, Toast.LENGTH_SHORT);
    }

    /**
     * Reusing one Toast makes a new message replace the text of the current one instead of queuing
     * another toast.
     */
    private static void showToast(Context context, String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // The field is cleared so the next show creates a fresh Toast rather than reusing the
            // cancelled one.
            toast = null;
        }
    }

}
