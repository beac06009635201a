/*
 * Binds the activity's view fields by id and sends clicks on the back button, title bar and cart
 * area to its onViewClicked. The constructor looks up each required view under the given root,
 * casts it to the field's type and stores it on the target. It also keeps the three clickable
 * views so that unbind can detach their listeners. unbind clears every bound field and listener
 * and can succeed only once.
 */
package com.cm.hellofresh.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cm.hellofresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialDetailActivity_ViewBinding implements Unbinder {
    private SpecialDetailActivity target;

    private View ivBackView;
    private View layoutTitleView;
    private View layoutCartView;

    public SpecialDetailActivity_ViewBinding(SpecialDetailActivity target) {
        // Uses the window's decor view as the root, so every bound view must already exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can remove this listener.
        ivBackView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle' and method 'onViewClicked'");
        target.layoutTitle = Utils.castView(view, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        layoutTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_cart, "field 'layoutCart' and method 'onViewClicked'");
        target.layoutCart = Utils.castView(view, R.id.layout_cart, "field 'layoutCart'", RelativeLayout.class);
        layoutCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SpecialDetailActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.ivBack = null;
        target.layoutTitle = null;
        target.refresh = null;
        target.tvTitle = null;
        target.ivCart = null;
        target.tvCartNum = null;
        target.layoutCart = null;

        // Removing the listeners stops the views from holding references back to the activity
        // through the anonymous click handlers.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        layoutTitleView.setOnClickListener(null);
        layoutTitleView = null;
        layoutCartView.setOnClickListener(null);
        layoutCartView = null;
    }
}
