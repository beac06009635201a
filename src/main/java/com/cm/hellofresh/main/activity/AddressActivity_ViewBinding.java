/*
 * Connects AddressActivity's view fields and click handling to a view tree. The constructor looks
 * up each view by id, checks its type and assigns it to the target's field. Five of those views
 * also get a click listener that forwards to onViewClicked, and they are kept here so unbind can
 * detach them. unbind clears all twelve fields and the five listeners, and may run only once.
 */
package com.cm.hellofresh.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cm.hellofresh.R;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker for a second call.
   */
  private AddressActivity target;

  /**
   * Held only so unbind can remove the listeners on these five views.
   */
  private View ivBackClick;
  private View tvNewAddressClick;
  private View tvCityClick;
  private View tvLocationAddressClick;
  private View tvLocationClick;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Binds against the activity's decor view, so the layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is absent; castView then checks the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_address, "field 'tvNewAddress' and method 'onViewClicked'");
    target.tvNewAddress = Utils.castView(view, R.id.tv_new_address, "field 'tvNewAddress'", TextView.class);
    tvNewAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location_address, "field 'tvLocationAddress' and method 'onViewClicked'");
    target.tvLocationAddress = Utils.castView(view, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    tvLocationAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvUserAddress = Utils.findRequiredViewAsType(source, R.id.rv_user_address, "field 'rvUserAddress'", RecyclerView.class);
    target.rvLocationAddress = Utils.findRequiredViewAsType(source, R.id.rv_location_address, "field 'rvLocationAddress'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.rvTip = Utils.findRequiredViewAsType(source, R.id.rv_tip, "field 'rvTip'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNewAddress = null;
    target.layoutTitle = null;
    target.tvCity = null;
    target.searchView = null;
    target.tvAddressName = null;
    target.tvLocationAddress = null;
    target.tvLocation = null;
    target.rvUserAddress = null;
    target.rvLocationAddress = null;
    target.scrollView = null;
    target.rvTip = null;

    // Removing the listeners stops these views from calling the now-unbound activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvNewAddressClick.setOnClickListener(null);
    tvNewAddressClick = null;
    tvCityClick.setOnClickListener(null);
    tvCityClick = null;
    tvLocationAddressClick.setOnClickListener(null);
    tvLocationAddressClick = null;
    tvLocationClick.setOnClickListener(null);
    tvLocationClick = null;
  }
}
