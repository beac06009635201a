package com.cm.hellofresh.view;

import android.app.Dialog;
import android.content.Context;

public class ProgressDialog extends Dialog {

    /**
     * Plain Dialog on the default theme; adds no behaviour of its own.
     */
    public ProgressDialog(Context context) {
        super(context);
    }
}
