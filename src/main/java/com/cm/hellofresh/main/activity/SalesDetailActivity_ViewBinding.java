/*
 * Binds the list, title bar, refresh layout and cart badge into the fields of SalesDetailActivity.
 * Clicks on the back icon, the title layout and the cart layout go to its onViewClicked. All
 * lookups happen once in the constructor against the given root. unbind nulls the fields, detaches
 * the three listeners and marks the binder as spent, so a second call throws.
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

public class SalesDetailActivity_ViewBinding implements Unbinder {
  private SalesDetailActivity target;

  /**
   * Kept so unbind can detach this view's listener after the activity's fields are cleared;
   * layoutTitleView and layoutCartView serve the same purpose.
   */
  private View ivBackView;

  private View layoutTitleView;

  private View layoutCartView;

  public SalesDetailActivity_ViewBinding(SalesDetailActivity target) {
    // Searches the whole window hierarchy, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SalesDetailActivity_ViewBinding(final SalesDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener is debounced, so a repeat click that arrives before the posted re-enable runs
    // is dropped. All three listeners call the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle' and method 'onViewClicked'");
    target.layoutTitle = Utils.castView(view, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    layoutTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails the null check above.
    this.target = null;

    target.recyclerView = null;
    target.ivBack = null;
    target.layoutTitle = null;
    target.refresh = null;
    target.tvTitle = null;
    target.ivCart = null;
    target.tvCartNum = null;
    target.layoutCart = null;

    // Detaching the listeners releases their captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutTitleView.setOnClickListener(null);
    layoutTitleView = null;
    layoutCartView.setOnClickListener(null);
    layoutCartView = null;
  }
}
