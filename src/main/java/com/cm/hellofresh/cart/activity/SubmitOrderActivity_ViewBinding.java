/*
 * Wires SubmitOrderActivity's view fields to the views found by id under a root view. Clicks on
 * nine views are routed to target.onViewClicked, which gets the clicked view and must tell them
 * apart by it. Each required lookup throws IllegalStateException, with the description string in
 * its message, if the id is missing or the view has another type. The views that get listeners are
 * also kept in this object's own fields so unbind() can remove those listeners. unbind() may run
 * only once; afterwards every bound field on the target is null.
 */
package com.cm.hellofresh.cart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cm.hellofresh.R;

/**
 * Binds SubmitOrderActivity's views and click handlers by view id; unbind() releases them.
 */
public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null marks the bindings as released.
   */
  private SubmitOrderActivity target;

  /**
   * Views that were given click listeners, kept so unbind() can detach them. layoutProductView is
   * the only reference to its view, since the target has no field for it.
   */
  private View ivBackView;
  private View layoutChooseAddressView;
  private View layoutNoAddressView;
  private View layoutNoteView;
  private View layoutCouponView;
  private View layoutWechatPayView;
  private View layoutAlipayView;
  private View btnPayView;
  private View layoutProductView;

  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in order. A missing view aborts the constructor at that lookup, leaving earlier fields
   * set and later ones null.
   */
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // Lookup and cast are two steps here because the same view also gets a listener. Views without
    // clicks use findRequiredViewAsType in one call.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener lets one click through per pass of the main thread, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The choose-address and no-address rows share the same handler, so onViewClicked sees
    // whichever of them is on screen.
    view = Utils.findRequiredView(source, R.id.layout_choose_address, "field 'layoutChooseAddress' and method 'onViewClicked'");
    target.layoutChooseAddress = Utils.castView(view, R.id.layout_choose_address, "field 'layoutChooseAddress'", RelativeLayout.class);
    layoutChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tvChooseAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_no_address, "field 'layoutNoAddress' and method 'onViewClicked'");
    target.layoutNoAddress = Utils.castView(view, R.id.layout_no_address, "field 'layoutNoAddress'", RelativeLayout.class);
    layoutNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutProductPrice = Utils.findRequiredViewAsType(source, R.id.layout_product_price, "field 'layoutProductPrice'", RelativeLayout.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
    target.layoutDeliveryFee = Utils.findRequiredViewAsType(source, R.id.layout_delivery_fee, "field 'layoutDeliveryFee'", RelativeLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.ivNoteRight = Utils.findRequiredViewAsType(source, R.id.iv_note_right, "field 'ivNoteRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_note, "field 'layoutNote' and method 'onViewClicked'");
    target.layoutNote = Utils.castView(view, R.id.layout_note, "field 'layoutNote'", RelativeLayout.class);
    layoutNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.ivCouponRight = Utils.findRequiredViewAsType(source, R.id.iv_coupon_right, "field 'ivCouponRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon' and method 'onViewClicked'");
    target.layoutCoupon = Utils.castView(view, R.id.layout_coupon, "field 'layoutCoupon'", RelativeLayout.class);
    layoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // The checkbox itself has no listener; taps on the whole wechat row, bound below, go to
    // onViewClicked instead.
    target.ckWechatPay = Utils.findRequiredViewAsType(source, R.id.ck_wechat_pay, "field 'ckWechatPay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_wechat_pay, "field 'layoutWechatPay' and method 'onViewClicked'");
    target.layoutWechatPay = Utils.castView(view, R.id.layout_wechat_pay, "field 'layoutWechatPay'", RelativeLayout.class);
    layoutWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the wechat row: the checkbox is a field only, and its row carries the click.
    target.ckAlipay = Utils.findRequiredViewAsType(source, R.id.ck_alipay, "field 'ckAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'layoutAlipay' and method 'onViewClicked'");
    target.layoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'layoutAlipay'", RelativeLayout.class);
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button goes through the same debounced handler, which guards against a double submit
    // from quick taps.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSubmit = Utils.findRequiredViewAsType(source, R.id.layout_submit, "field 'layoutSubmit'", RelativeLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // This view is bound for its click only, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.layout_product, "method 'onViewClicked'");
    layoutProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set.
   */
  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // A second call fails here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, the bindings count as released.
    this.target = null;

    // Nulling the target's fields keeps the activity from holding its views after unbinding.
    target.ivBack = null;
    target.layoutTitle = null;
    target.tvAddressName = null;
    target.tvContact = null;
    target.ivRight = null;
    target.layoutChooseAddress = null;
    target.ivR = null;
    target.tvChooseAddress = null;
    target.layoutNoAddress = null;
    target.layoutProductPrice = null;
    target.tvProductPrice = null;
    target.tvDeliveryFee = null;
    target.layoutDeliveryFee = null;
    target.tvDiscount = null;
    target.rvProduct = null;
    target.tvProductCount = null;
    target.ivNoteRight = null;
    target.layoutNote = null;
    target.tvCouponCount = null;
    target.ivCouponRight = null;
    target.layoutCoupon = null;
    target.tvDiscountPrice = null;
    target.tvPayPrice = null;
    target.tvPay = null;
    target.ckWechatPay = null;
    target.layoutWechatPay = null;
    target.ckAlipay = null;
    target.layoutAlipay = null;
    target.btnPay = null;
    target.layoutSubmit = null;
    target.tvNote = null;

    // Removing each listener drops the anonymous listener's reference to the target, then the view
    // reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutChooseAddressView.setOnClickListener(null);
    layoutChooseAddressView = null;
    layoutNoAddressView.setOnClickListener(null);
    layoutNoAddressView = null;
    layoutNoteView.setOnClickListener(null);
    layoutNoteView = null;
    layoutCouponView.setOnClickListener(null);
    layoutCouponView = null;
    layoutWechatPayView.setOnClickListener(null);
    layoutWechatPayView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    // This listener is cleared too, although its view never had a field on the target.
    layoutProductView.setOnClickListener(null);
    layoutProductView = null;
  }
}
