/*
 * An image view whose position can be set from a PointF.
 */
package com.cm.hellofresh.view;

import android.content.Context;
import android.graphics.PointF;

import androidx.appcompat.widget.AppCompatImageView;

public class MoveImageView extends AppCompatImageView {

    public MoveImageView(Context context) {
        super(context);
    }
    /**
     * Moves the view by writing the point's x and y to the view's X and Y, so the point must be in
     * the parent's coordinates.
     */
    public void setMPointF(PointF mPointF) {
        this.setX(mPointF.x);
        this.setY(mPointF.y);
    }
}
