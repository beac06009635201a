/*
 * A loading dialog on a transparent window that shows the dialog_loading layout with a changeable
 * text line.
 */
package com.cm.hellofresh.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.cm.hellofresh.R;

public class LoadingDialog extends Dialog {

    private TextView mTvText;

    public LoadingDialog(Context context) {
        super(context);
        try {
            // The platform title divider is looked up by resource name, and the try block keeps
            // construction going if the lookup throws.
            int dividerID = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = this.findViewById(dividerID);
            if (divider != null) {
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fully transparent window, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_loading);
        mTvText = findViewById(R.id.tv_text);
        // Outside taps do not close it; setCancelable is left as it is, so the back key can still
        // cancel it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns the same dialog so calls can chain, e.g. new
     * LoadingDialog(ctx).setMessage(text).show().
     */
    public LoadingDialog setMessage(String message){
        mTvText.setText(message);
        return LoadingDialog.this;
    }
}
