/*
 * A bottom-anchored payment chooser with two choices. A click on either choice forwards to the
 * matching OnPayMethod callback, if one was given, and then dismisses. Tapping outside also closes
 * it.
 */
package com.cm.hellofresh.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.cm.hellofresh.R;
import com.cm.library_base.utils.DeviceUtils;

public class PayDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout layoutAlipay, layoutWxpay;
    private OnPayMethod onPayMethod;

    /**
     * The listener is stored before the click handlers are attached, and a null listener is
     * allowed because onClick checks for it.
     */
    public PayDialog(Context context, int themeResId, OnPayMethod payMethod) {
        super(context, themeResId);
        onPayMethod = payMethod;
        setContentView(R.layout.dialog_pay);
        layoutAlipay = findViewById(R.id.layout_alipay);
        layoutWxpay = findViewById(R.id.layout_wechat_pay);

        layoutAlipay.setOnClickListener(this);
        layoutWxpay.setOnClickListener(this);

        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from DeviceUtils with the flag true, and the height follows the content.
        params.width = DeviceUtils.getScreenWidthAndHeight(context, true);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity this y value lifts the window 50 pixels above the bottom edge.
        params.y = 50;
        window.setWindowAnimations(R.style.dialogFromBottomWindowAnim);
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM );
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Views with other ids skip both callbacks but still reach the dismiss below.
        switch (v.getId()) {
            case R.id.layout_alipay:
                if (onPayMethod != null) {
                    onPayMethod.onAlipay();
                }
                break;
            case R.id.layout_wechat_pay:
                if (onPayMethod != null) {
                    onPayMethod.onWxpay();
                }
                break;
        }
        // Runs after any click, so the dialog closes even when no listener was given.
        dismiss();
    }

    public interface OnPayMethod {
        void onAlipay();
        void onWxpay();
    }
}
