/*
 * Event object carrying the view that started an add-to-cart action and an image string.
 */
package com.cm.hellofresh.eventbus;

import android.view.View;

public class AnimAddCartEvent {

    public View addView;
    public String image;

    public AnimAddCartEvent(View view, String image) {
        this.addView = view;
        this.image = image;
    }
}
