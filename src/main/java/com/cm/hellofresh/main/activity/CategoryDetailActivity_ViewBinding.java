/*
 * Binds CategoryDetailActivity's annotated fields to views found under a source view and routes
 * clicks on the back, title and cart views to onViewClicked. The one-argument constructor uses the
 * window's decor view as that source. Each lookup is given a field description for the error it
 * raises when the id is missing or has the wrong type. The click views are kept so unbind can
 * detach their listeners, and unbind nulls every bound field and works only once.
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

public class CategoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * A null here marks bindings already released, which unbind checks.
   */
  private CategoryDetailActivity target;

  /**
   * Back-button view, kept so unbind can remove its listener.
   */
  private View view7f0800c0;

  /**
   * Cart layout view, kept so unbind can remove its listener.
   */
  private View view7f0800f2;

  /**
   * Title layout view, kept so unbind can remove its listener.
   */
  private View view7f080114;

  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryDetailActivity_ViewBinding(final CategoryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0800c0 = view;
    // Forwards to onViewClicked while dropping rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle' and method 'onViewClicked'");
    target.layoutTitle = Utils.castView(view, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    view7f080114 = view;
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
    view7f0800f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryDetailActivity target = this.target;
    // A second unbind call fails here instead of touching fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBack = null;
    target.layoutTitle = null;
    target.refresh = null;
    target.tvTitle = null;
    target.ivCart = null;
    target.tvCartNum = null;
    target.layoutCart = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // them.
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f0800f2.setOnClickListener(null);
    view7f0800f2 = null;
  }
}
