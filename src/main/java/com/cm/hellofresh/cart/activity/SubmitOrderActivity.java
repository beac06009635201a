/*
 * Runs the order confirmation screen. It reads the selected cart products and the price strings
 * from the launching intent and shows them, then asks the presenter for the user's addresses and
 * usable coupons; those callbacks fill in the address and apply the first available coupon. The
 * fields productTotalPrice, deliveryPrice and couponBean feed totalPrice(), which recomputes
 * payPrice whenever the coupon changes. Tapping pay builds an OrderPayRequest from the chosen
 * address, coupon, note and products and sends it to the presenter for Alipay or WeChat Pay. The
 * returned order number is kept so that each payment outcome ends on the order detail screen.
 */
package com.cm.hellofresh.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.alipay.AuthResult;
import com.cm.hellofresh.alipay.PayResult;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.base.MVPBaseActivity;
import com.cm.hellofresh.cart.mvp.model.AlipayBean;
import com.cm.hellofresh.cart.mvp.model.CouponOrderBean;
import com.cm.hellofresh.cart.mvp.model.DeliveryFeeBean;
import com.cm.hellofresh.cart.mvp.model.WxPayBean;
import com.cm.hellofresh.cart.mvp.presenter.SubmitOrderPresenter;
import com.cm.hellofresh.cart.mvp.view.SubmitOrderView;
import com.cm.hellofresh.cart.request.OrderPayRequest;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.constant.Constants;
import com.cm.hellofresh.interfase.WXPayInter;
import com.cm.hellofresh.user.activity.NewAddressActivity;
import com.cm.hellofresh.user.activity.OrderDetailActivity;
import com.cm.hellofresh.user.mvp.model.AddressBean;
import com.cm.hellofresh.user.mvp.model.CouponBean;
import com.cm.hellofresh.user.request.AddressRequest;
import com.cm.hellofresh.utils.PayUtils;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.ListUtils;
import com.cm.library_base.utils.StringUtils;
import com.cm.library_base.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单界面
 */
public class SubmitOrderActivity extends MVPBaseActivity<SubmitOrderPresenter> implements SubmitOrderView, WXPayInter {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layout_choose_address)
    RelativeLayout layoutChooseAddress;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.tv_choose_address)
    TextView tvChooseAddress;
    @BindView(R.id.layout_no_address)
    RelativeLayout layoutNoAddress;
    @BindView(R.id.layout_product_price)
    RelativeLayout layoutProductPrice;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_delivery_fee)
    TextView tvDeliveryFee;
    @BindView(R.id.layout_delivery_fee)
    RelativeLayout layoutDeliveryFee;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    /**
     * Values of pay_method. The chosen one is sent as the order's pay method and decides in toPay
     * which presenter call is made.
     */
    private static final String PAY_ALIPAY = "alipay";
    private static final String PAY_WXPAY = "wxpay";
    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries an Alipay pay result map, and SDK_AUTH_FLAG
     * carries an auth result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Order number returned by either pay call. startOrderDetail passes it on as orderNo, so it is
     * set in onAliPaySuccess or onWXPaySuccess before any payment outcome is handled.
     */
    private String order_sn;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    @BindView(R.id.iv_note_right)
    ImageView ivNoteRight;
    @BindView(R.id.layout_note)
    RelativeLayout layoutNote;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.iv_coupon_right)
    ImageView ivCouponRight;
    @BindView(R.id.layout_coupon)
    RelativeLayout layoutCoupon;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ck_wechat_pay)
    CheckBox ckWechatPay;
    @BindView(R.id.layout_wechat_pay)
    RelativeLayout layoutWechatPay;
    @BindView(R.id.ck_alipay)
    CheckBox ckAlipay;
    @BindView(R.id.layout_alipay)
    RelativeLayout layoutAlipay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.layout_submit)
    RelativeLayout layoutSubmit;
    @BindView(R.id.tv_note)
    TextView tvNote;

    /**
     * Holds PAY_ALIPAY or PAY_WXPAY once initView has run. The two check-box listeners and the
     * payment row clicks keep it in step with the boxes.
     */
    private String pay_method;
    /**
     * 当前选中地址
     */
    private AddressBean addressBean;
    /**
     * 地址列表
     */
    private ArrayList<AddressBean> addressList;
    /**
     * 优惠券信息
     */
    private CouponBean couponBean;
    /**
     * 支付宝支付参数
     */
    private String pay_code;
    /**
     * 微信支付参数
     */
    private WxPayBean wxPayBean;
    /**
     * 配送费用
     */
    private DeliveryFeeBean deliveryFeeBean;
    /**
     * 配送费用
     */
    private BigDecimal deliveryPrice;
    /**
     * 商品总价
     */
    private BigDecimal productTotalPrice;
    /**
     * 实付金额
     */
    private BigDecimal payPrice;
    /**
     * 总共选购的商品件数
     */
    private int productCount;
    /**
     * 微信支付api
     */
    private IWXAPI msgApi;
    /**
     * 选中的商品
     */
    private ArrayList<ProductBean> cartProductList;

    /**
     * 读取传入的商品与价格数据
     */
    @Override
    protected void initParam() {
        // Both prices arrive as strings and are parsed through double. The goods total is rounded
        // half-up to 2 places, so "12.345" gives 12.35. Delivery keeps the scale that
        // BigDecimal.valueOf gives, so "5" becomes 5.0 and is shown and sent as "5.0".
        Bundle bundle = getIntent().getExtras();
        cartProductList = bundle.getParcelableArrayList("productBeanList");
        productTotalPrice = BigDecimal.valueOf(Double.valueOf(bundle.getString("totalPrice"))).setScale(2, BigDecimal.ROUND_HALF_UP);
        deliveryPrice = BigDecimal.valueOf(Double.valueOf(bundle.getString("deliveryPrice")));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected SubmitOrderPresenter createPresenter() {
        return new SubmitOrderPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Both address rows start hidden; onAddressSuccess shows one of them once the address list
        // arrives.
        layoutChooseAddress.setVisibility(View.GONE);
        layoutNoAddress.setVisibility(View.GONE);
        rvProduct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        setAdapter();
        tvProductPrice.setText(StringUtils.format(getResources().getString(R.string.price), productTotalPrice.toString()));
        // Counts units, not lines: two products with quantities 2 and 3 give 5.
        for (ProductBean productBean : cartProductList) {
            productCount += productBean.getQuantity();
        }
        tvProductCount.setText(StringUtils.format(getResources().getString(R.string.submit_product_list_count), productCount));
        // totalPrice runs here with no coupon, so payPrice is set and shown before any server
        // reply. coupon() may later apply a coupon and recompute it.
        totalPrice();
        coupon();
        // Fetches the saved addresses; the reply arrives in onAddressSuccess or onAddressError.
        mPresenter.addressList(new AddressRequest());
        // When a box is checked, it records its method and unchecks the other, so at most one
        // stays checked. Unchecking a box does not change pay_method.
        ckAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pay_method = PAY_ALIPAY;
                    ckWechatPay.setChecked(false);
                }
            }
        });
        ckWechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pay_method = PAY_WXPAY;
                    ckAlipay.setChecked(false);
                }
            }
        });
        // Checking Alipay fires its listener, which sets pay_method and unchecks WeChat, so Alipay
        // is the default.
        ckAlipay.setChecked(true);
        pay_method = PAY_ALIPAY;

    }

    /**
     * Asks for coupons usable against the goods total, without delivery, for the current
     * restaurant. The reply goes to onCouponSuccess.
     */
    private void coupon() {
        Map<String, Object> map = new HashMap<>();
        map.put("total_amount", productTotalPrice.toString());
        map.put("restaurants_id", AppApplication.restaurantId);
        mPresenter.orderCoupon(map);
    }

    BaseQuickAdapter<ProductBean, BaseViewHolder> adapter;

    /**
     * Each item shows only the product image, whose address is built by prefixing a fixed host to
     * the product's categories_image path.
     */
    private void setAdapter() {
        adapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_submit_order_product, cartProductList) {
            @Override
            protected void convert(BaseViewHolder helper, ProductBean item) {
                GlideUtils.loadImage(SubmitOrderActivity.this, "https://img.shop.example/" + item.getCategories_image(), helper.getView(R.id.iv_product_logo));
            }
        };
        rvProduct.setAdapter(adapter);
    }

    /**
     * The payment row clicks set pay_method directly and also toggle both boxes, which fires the
     * box listeners with the same result.
     */
    @OnClick({R.id.layout_product, R.id.layout_wechat_pay, R.id.layout_alipay, R.id.iv_back, R.id.layout_note, R.id.layout_coupon, R.id.layout_no_address, R.id.layout_choose_address, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_wechat_pay:
                pay_method = PAY_WXPAY;
                ckWechatPay.setChecked(true);
                ckAlipay.setChecked(false);
                break;
            case R.id.layout_alipay:
                pay_method = PAY_ALIPAY;
                ckAlipay.setChecked(true);
                ckWechatPay.setChecked(false);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_product:
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("productBeanList", cartProductList);
                startActivity(SubmitProductListActivity.class, bundle);
                break;
            case R.id.layout_note:
                // Request code 99 returns a note, 999 a coupon and 9999 an address.
                // onActivityResult dispatches on these codes, so they must stay distinct and match
                // there.
                startActivityForResult(new Intent(this, NoteActivity.class), 99);
                break;
            case R.id.layout_coupon:
                Intent intent = new Intent(this, OrderCouponActivity.class);
                // The coupon picker receives the same goods-total string that coupon() sends.
                intent.putExtra("totalPrice", productTotalPrice.toString());
                startActivityForResult(intent, 999);
                break;
            case R.id.layout_choose_address:
                startActivityForResult(new Intent(this, OrderAddressListActivity.class), 9999);
                break;
            case R.id.layout_no_address:
                // With no saved addresses the user goes straight to creating one, with type 2.
                // Either path returns through request code 9999.
                if (ListUtils.isEmpty(addressList)) {
                    Bundle newAddressBundle = new Bundle();
                    newAddressBundle.putInt("type", 2);
                    Intent newAddressIntent = new Intent(this, NewAddressActivity.class);
                    newAddressIntent.putExtras(newAddressBundle);
                    startActivityForResult(newAddressIntent, 9999);
                } else {
                    startActivityForResult(new Intent(this, OrderAddressListActivity.class), 9999);
                }
                break;
            case R.id.btn_pay:
                toPay();
                break;
            default:
                break;
        }
    }

    /**
     * 结算
     */
    private void toPay() {
        // The address is the only required choice; without one no request is built or sent.
        if (addressBean == null) {
            ToastUtils.show("请先选择您要配送的地址");
            return;
        }
        OrderPayRequest orderPayRequest = new OrderPayRequest();
        OrderPayRequest.SubmitDataBean submitDataBean = new OrderPayRequest.SubmitDataBean();
        submitDataBean.setPay_method(pay_method);
        submitDataBean.setAddress_id(addressBean.getId());
        // Coupon fields are set only when a coupon was applied automatically or picked. Otherwise
        // they keep OrderPayRequest's defaults.
        if (couponBean != null) {
            submitDataBean.setCoupon_amount(couponBean.getCoupon_amount());
            submitDataBean.setCoupon_id(couponBean.getCoupon_id());
        }
        submitDataBean.setDelivery_fee(deliveryPrice.toString());
        submitDataBean.setLine_items_total(productTotalPrice.toString());
        // order_total is payPrice.toString() without the setScale(2) used for display, so its
        // scale follows the operands used in totalPrice.
        submitDataBean.setOrder_total(payPrice.toString());
        submitDataBean.setUser_remarks(tvNote.getText().toString());
        // Each selected product contributes its id once, whatever its quantity.
        List<Integer> list = new ArrayList<>();
        for (ProductBean item : cartProductList) {
            list.add(item.getId());
        }
        submitDataBean.setCategories_id_data(list);
        orderPayRequest.setSubmit_data(submitDataBean);
        // The Alipay reply arrives in onAliPaySuccess and the WeChat Pay reply in onWXPaySuccess.
        if (pay_method.equals(PAY_ALIPAY)) {
            mPresenter.aliPay(orderPayRequest);
        } else if (pay_method.equals(PAY_WXPAY)) {
            mPresenter.wxPay(orderPayRequest);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, leaves the current note, coupon and
        // address as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 99) {
                tvNote.setText(data.getStringExtra("note"));
            } else if (requestCode == 999) {
                // Only a non-null coupon relabels the coupon row and recomputes the pay amount
                // through totalPrice.
                couponBean = data.getParcelableExtra("couponBean");
                if (couponBean != null) {
                    tvCouponCount.setText(" - " + StringUtils.format(getResources().getString(R.string.price), couponBean.getCoupon_amount()));
                    tvCouponCount.setTextColor(getResources().getColor(R.color.orange_text));
                    totalPrice();
                }
            } else if (requestCode == 9999) {
                // A returned address replaces the current one and swaps the empty-address row for
                // the filled one. It uses the same display code as onAddressSuccess.
                addressBean = data.getParcelableExtra("addressBean");
                if (addressBean != null) {
                    layoutNoAddress.setVisibility(View.GONE);
                    layoutChooseAddress.setVisibility(View.VISIBLE);
                    tvAddressName.setText(addressBean.getCity_name() + addressBean.getAddress() + addressBean.getHouse_number());
                    tvContact.setText(addressBean.getReceiver_name() + "    " + addressBean.getPhone());
                }
            }
        }
    }

    /**
     * Recomputes payPrice as the goods total minus the coupon plus delivery. With 12.50, coupon
     * "3" and delivery 5.0, this gives 12.50 - 3.0 + 5.0 = 14.50, shown rounded half-up to 2
     * places. The coupon amount string is parsed through double, so it must be numeric.
     */
    private void totalPrice() {
        if (couponBean != null) {
            payPrice = productTotalPrice.subtract(BigDecimal.valueOf(Double.valueOf(couponBean.getCoupon_amount()))).add(deliveryPrice);
            tvPayPrice.setText(StringUtils.format(getResources().getString(R.string.price), payPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
            tvDiscountPrice.setText("- " + StringUtils.format(getResources().getString(R.string.price), couponBean.getCoupon_amount()));
        } else {
            // Without a coupon, the discount line reads zero and payPrice is the goods total plus
            // delivery.
            payPrice = productTotalPrice.add(deliveryPrice);
            tvPayPrice.setText(StringUtils.format(getResources().getString(R.string.price), payPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
            tvDiscountPrice.setText("- " + StringUtils.format(getResources().getString(R.string.price), "0"));
        }
        tvDeliveryFee.setText(StringUtils.format(getResources().getString(R.string.price), deliveryPrice.toString()));
    }

    @Override
    public void onDeliverySuccess(BaseModel<DeliveryFeeBean> model) {
        // The delivery fee reply is only stored; the prices keep using deliveryPrice from the
        // intent.
        deliveryFeeBean = model.getData();

    }

    @Override
    public void onDeliveryError(String error) {
        ToastUtils.show(error);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_submit_order;
    }

    @Override
    public void onCouponSuccess(BaseModel<CouponOrderBean> model) {
        // The first available coupon is applied automatically; the user can change it through the
        // coupon picker.
        CouponOrderBean couponOrderBean = model.getData();
        if (!ListUtils.isEmpty(couponOrderBean.getAvailable_coupon())) {
            couponBean = couponOrderBean.getAvailable_coupon().get(0);
            tvCouponCount.setText(" - " + StringUtils.format(getResources().getString(R.string.price), couponBean.getCoupon_amount()));
            tvCouponCount.setTextColor(getResources().getColor(R.color.orange_text));
            totalPrice();
        } else {
            // With no coupon available, the row shows a hint built from two numbers: the total
            // count (available plus unavailable) and the available count, which is 0 here.
            tvCouponCount.setText(StringUtils.format(getResources().getString(R.string.order_coupon_hint),
                    couponOrderBean.getAvailable_coupon().size() + couponOrderBean.getUnavailable_coupon().size(), couponOrderBean.getAvailable_coupon().size()));
            tvCouponCount.setTextColor(getResources().getColor(R.color.gray_text));
        }
    }

    @Override
    public void onCouponError(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void onAddressSuccess(BaseModel<ArrayList<AddressBean>> model) {
        // When AppApplication.addressId is 0, the first address is used only if its range is 1;
        // otherwise the user must pick one. A non-zero id selects the address with that id. If
        // none matches, addressBean stays unset and both rows keep their current visibility.
        addressList = model.getData();
        if (ListUtils.isEmpty(addressList)) {
            layoutNoAddress.setVisibility(View.VISIBLE);
            layoutChooseAddress.setVisibility(View.GONE);
        } else {
            if (AppApplication.addressId == 0) {
                if (addressList.get(0).getRange() == 1) {
                    addressBean = addressList.get(0);
                    layoutNoAddress.setVisibility(View.GONE);
                    layoutChooseAddress.setVisibility(View.VISIBLE);
                    tvAddressName.setText(addressBean.getCity_name() + addressBean.getAddress() + addressBean.getHouse_number());
                    tvContact.setText(addressBean.getReceiver_name() + "    " + addressBean.getPhone());
                } else {
                    layoutNoAddress.setVisibility(View.VISIBLE);
                    layoutChooseAddress.setVisibility(View.GONE);
                }
            } else {
                for (AddressBean item : addressList) {
                    if (item.getId() == AppApplication.addressId) {
                        addressBean = item;
                        layoutNoAddress.setVisibility(View.GONE);
                        layoutChooseAddress.setVisibility(View.VISIBLE);
                        tvAddressName.setText(item.getCity_name() + item.getAddress() + item.getHouse_number());
                        tvContact.setText(item.getReceiver_name() + "    " + item.getPhone());
                    }
                }
            }
        }
    }

    @Override
    public void onAddressError(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void onAliPaySuccess(BaseModel<AlipayBean> model) {
        AlipayBean alipayBean = model.getData();
        // pay_code is the order string handed to PayUtils.aliPay together with mHandler.
        // handleMessage reads the pay result under SDK_PAY_FLAG.
        pay_code = alipayBean.getPay_code();
        order_sn = alipayBean.getOrder_sn();
        PayUtils.aliPay(this, pay_code, mHandler);
    }

    @Override
    public void onAliPayError(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void onWXPaySuccess(BaseModel<WxPayBean> model) {
        wxPayBean = model.getData();
        order_sn = wxPayBean.getOrder_sn();
        // The appid is written to the shared Constants.WXPAY_APPID before PayUtils.wxPay is
        // called, so code reading it during that call sees this order's value.
        Constants.WXPAY_APPID = "" + wxPayBean.getPay_code().getAppid();
        // This activity is passed in as the WXPayInter, which routes the outcome to onPaySuccess,
        // onPayError and onPayCancel.
        PayUtils.wxPay(this, wxPayBean, this);
    }

    @Override
    public void onwXPayError(String error) {
        ToastUtils.show(error);
    }

    /**
     * Success, error and cancel all open the order detail for order_sn, so the user sees the order
     * state in each case.
     */
    @Override
    public void onPaySuccess() {
        startOrderDetail();
    }

    /**
     * finish() removes this screen, so pressing Back from the order detail skips it.
     */
    private void startOrderDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", order_sn);
        startActivity(OrderDetailActivity.class, bundle);
        finish();
    }

    @Override
    public void onPayError() {
        startOrderDetail();
    }

    @Override
    public void onPayCancel() {
        startOrderDetail();
    }

    /**
     * Created on the main thread with the no-argument constructor, so messages are handled on that
     * thread's looper, where views can be updated.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // Only status "9000" counts as paid. Any other status shows the SDK memo
                    // first, and both branches then open the order detail.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startOrderDetail();
                    } else {
                        ToastUtils.show(payResult.getMemo());
                        startOrderDetail();
                    }
                    break;
                // Auth results are parsed, but no branch acts on them.
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String authResultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且 result_code 为“200”代表授权成功，此处不做处理
                    if (TextUtils.equals(authResultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }

                    break;
                default:
                    break;
            }
        }
    };

}
