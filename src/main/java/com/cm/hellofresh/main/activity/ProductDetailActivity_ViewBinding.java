/*
 * Binds the product detail screen's views into the activity's fields by resource id. Clicks on the
 * share icon, the add-to-cart button and the cart layout all go to the activity's onViewClicked.
 * The constructor does every lookup in one pass by searching the given root view, so the
 * activity's content must already be set. unbind reverses it, nulling each field and detaching the
 * three click listeners. The three clickable views are also kept in this object's own fields, so
 * unbind can still reach them after the activity's fields are cleared.
 */
package com.cm.hellofresh.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cm.hellofresh.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private ProductDetailActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the two view fields below serve the same
   * purpose.
   */
  private View ivShareView;

  private View btnAddCartView;

  private View layoutCartView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's hierarchy can
   * be found.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the stated
    // type; the quoted text names the field in that error.
    target.ivProductLogo = Utils.findRequiredViewAsType(source, R.id.iv_product_logo, "field 'ivProductLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // The debouncing wrapper drops a click that arrives before the main thread has run its posted
    // re-enable, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cart, "field 'layoutCart' and method 'onViewClicked'");
    target.layoutCart = Utils.castView(view, R.id.layout_cart, "field 'layoutCart'", RelativeLayout.class);
    layoutCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.layout_anim, "field 'layoutAnim'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second call fails here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductLogo = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.rlTitleLayout = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBar = null;
    target.recyclerView = null;
    target.ivCart = null;
    target.tvProductCount = null;
    target.btnAddCart = null;
    target.layoutCart = null;
    target.refresh = null;
    target.layoutAnim = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;
    layoutCartView.setOnClickListener(null);
    layoutCartView = null;
  }
}
