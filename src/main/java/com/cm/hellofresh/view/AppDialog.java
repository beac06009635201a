/*
 * A plain Dialog subclass that only hands its context to Dialog.
 */
package com.cm.hellofresh.view;

import android.app.Dialog;
import android.content.Context;

public class AppDialog extends Dialog {

    public AppDialog(Context context) {
        super(context);
    }
}
