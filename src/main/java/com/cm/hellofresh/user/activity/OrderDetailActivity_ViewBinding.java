/*
 * Wires OrderDetailActivity to its layout. The constructor finds each view by id under a root view
 * and stores it in the activity's matching field with a type check. Nine of those views also get a
 * debouncing click listener that calls the activity's onViewClicked with the tapped view, and they
 * are kept here so unbind() can remove the listeners. unbind() clears every field on the activity
 * and every kept view, and may run only once.
 */
package com.cm.hellofresh.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cm.hellofresh.R;

/**
 * Binds OrderDetailActivity's views and click handlers by view id; unbind() releases them.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() sees the null and throws.
   */
  private OrderDetailActivity target;

  /**
   * These references are kept only so unbind() can detach the listeners; the activity's own fields
   * are cleared separately.
   */
  private View ivBackView;
  private View layoutNoteView;
  private View tvMoreView;
  private View btnCancelView;
  private View btnPayView;
  private View btnOnceView;
  private View btnOnce1View;
  private View tvNoteView;
  private View tvServiceView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // Stored so that unbind() knows which activity to clear.
    this.target = target;

    // One variable is reused for each clickable view, so the same view is both cast into its field
    // and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener swallows a click that arrives before it re-enables, so a quick
    // double tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, so onViewClicked must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the one-call form that finds and casts together.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", LinearLayout.class);
    target.layoutWait = Utils.findRequiredViewAsType(source, R.id.layout_wait, "field 'layoutWait'", LinearLayout.class);
    target.layoutComplete = Utils.findRequiredViewAsType(source, R.id.layout_complete, "field 'layoutComplete'", LinearLayout.class);
    target.layoutDeliveryTime = Utils.findRequiredViewAsType(source, R.id.layout_delivery_time, "field 'layoutDeliveryTime'", RelativeLayout.class);
    // Both the note row and the note text (tv_note, further down) are clickable, and both reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_note, "field 'layoutNote' and method 'onViewClicked'");
    target.layoutNote = Utils.castView(view, R.id.layout_note, "field 'layoutNote'", RelativeLayout.class);
    layoutNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoteRight = Utils.findRequiredViewAsType(source, R.id.iv_note_right, "field 'ivNoteRight'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Only the view is bound; this class sets no adapter or layout manager on it.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvOrderPayDescription = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_description, "field 'tvOrderPayDescription'", TextView.class);
    target.tvOrderDescription = Utils.findRequiredViewAsType(source, R.id.tv_order_description, "field 'tvOrderDescription'", TextView.class);
    target.tvOrderCompleteDescription = Utils.findRequiredViewAsType(source, R.id.tv_order_complete_description, "field 'tvOrderCompleteDescription'", TextView.class);
    // Four action buttons follow: cancel, pay, btn_once and btn_once1. Each is bound and made
    // clickable like the back icon.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_once, "field 'btnOnce' and method 'onViewClicked'");
    target.btnOnce = Utils.castView(view, R.id.btn_once, "field 'btnOnce'", Button.class);
    btnOnceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_once1, "field 'btnOnce1' and method 'onViewClicked'");
    target.btnOnce1 = Utils.castView(view, R.id.btn_once1, "field 'btnOnce1'", Button.class);
    btnOnce1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'onViewClicked'");
    target.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TextView.class);
    tvNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delivery price and time, the title bar, the service link and the pay countdown complete the
    // set. tv_service is the ninth clickable view.
    target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound last. If the tv_to_pay_time id is missing, the lookup still throws, but
    // only after all the earlier fields and listeners are already set.
    target.tvToPayTime = Utils.findRequiredViewAsType(source, R.id.tv_to_pay_time, "field 'tvToPayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second call, which would otherwise reach the already-nulled kept views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the check above even if something
    // below throws.
    this.target = null;

    // Drops the activity's references to its views, so any later use of them fails with a
    // NullPointerException instead of touching a detached layout.
    target.ivBack = null;
    target.tvOrderStatus = null;
    target.layoutPay = null;
    target.layoutWait = null;
    target.layoutComplete = null;
    target.layoutDeliveryTime = null;
    target.layoutNote = null;
    target.ivNoteRight = null;
    target.tvAddress = null;
    target.rvProduct = null;
    target.tvTotalPrice = null;
    target.tvPayPrice = null;
    target.tvMore = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvOrderPayTime = null;
    target.tvPayMethod = null;
    target.tvOrderPayDescription = null;
    target.tvOrderDescription = null;
    target.tvOrderCompleteDescription = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.btnOnce = null;
    target.btnOnce1 = null;
    target.tvNote = null;
    target.tvDeliveryPrice = null;
    target.tvDeliveryTime = null;
    target.layoutTitle = null;
    target.tvService = null;
    target.tvToPayTime = null;

    // Listeners are removed from the views themselves, because nulling the activity's fields does
    // not detach them. Each kept view is then dropped as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutNoteView.setOnClickListener(null);
    layoutNoteView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnOnceView.setOnClickListener(null);
    btnOnceView = null;
    btnOnce1View.setOnClickListener(null);
    btnOnce1View = null;
    tvNoteView.setOnClickListener(null);
    tvNoteView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
  }
}
