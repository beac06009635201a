/*
 * Connects CategoryFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's fields, and for the three search views it adds a click
 * listener that forwards to onViewClicked. unbind reverses this: it clears the fragment's fields
 * and removes the listeners. A second call to unbind throws, because the first call set the target
 * to null.
 */
package com.cm.hellofresh.category.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cm.hellofresh.R;
import com.cm.hellofresh.view.linkage.LinkageRecyclerView;
import com.google.android.material.tabs.TabLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private CategoryFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0800d5;

  private View view7f080226;

  private View view7f080126;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and the text passed names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view7f0800d5 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f080226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so only the typed lookup is needed; it checks that the
    // view has the expected class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvCategory'", RecyclerView.class);
    target.linkage = Utils.findRequiredViewAsType(source, R.id.linkage, "field 'linkage'", LinkageRecyclerView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // Reading target into a local before clearing lets the fields below be reset after this.target
    // is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.tabLayout = null;
    target.rvCategory = null;
    target.linkage = null;
    target.layoutError = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
    view7f080226.setOnClickListener(null);
    view7f080226 = null;
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
  }
}
