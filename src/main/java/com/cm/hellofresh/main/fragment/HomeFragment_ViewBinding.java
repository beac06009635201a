/*
 * Connects HomeFragment's annotated fields to the views of its inflated layout and routes clicks
 * on the address text and the search bar to onViewClicked. The constructor looks up each required
 * view by id and casts it to the field's type, and unbind clears all of it.
 */
package com.cm.hellofresh.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cm.hellofresh.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Views given click listeners are kept so unbind can detach those listeners.
   */
  private View tvAddressClickView;
  private View llSearchTopClickView;

  /**
   * A required view missing from source makes the lookup throw, naming the field in the message,
   * so the binding fails when it is created.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.rlHomeAddress = Utils.findRequiredViewAsType(source, R.id.rl_home_address, "field 'rlHomeAddress'", RelativeLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_top, "field 'llSearchTop' and method 'onViewClicked'");
    target.llSearchTop = Utils.castView(view, R.id.ll_search_top, "field 'llSearchTop'", LinearLayout.class);
    llSearchTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.tvAddress = null;
    target.tvAppName = null;
    target.rlHomeAddress = null;
    target.collapsingToolbarLayout = null;
    target.tvSearch = null;
    target.llSearchTop = null;
    target.appBar = null;
    target.layoutError = null;

    // Detaching the listeners stops them holding the fragment through its target reference after
    // unbind.
    tvAddressClickView.setOnClickListener(null);
    tvAddressClickView = null;
    llSearchTopClickView.setOnClickListener(null);
    llSearchTopClickView = null;
  }
}
