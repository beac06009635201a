/*
 * Shows one order's details, fetched by the order number that the launching intent carries, and
 * lets the user pay for it, cancel it, reorder it or change its note. initView hides the three
 * status panels, attaches the product adapter and asks the presenter for the detail.
 * onDetailSuccess caches the bean, and initDetail then chooses a panel by status type and fills in
 * every field and the product list. To pay, the user picks a method in PayDialog and toPay builds
 * an OrderPayRequest; the presenter's reply goes to PayUtils. The outcome comes back through
 * mHandler or the WXPayInter callbacks, and each outcome reloads the detail so the server's status
 * decides the screen.
 */
package com.cm.hellofresh.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.alipay.AuthResult;
import com.cm.hellofresh.alipay.PayResult;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.base.MVPBaseActivity;
import com.cm.hellofresh.cart.activity.NoteActivity;
import com.cm.hellofresh.cart.mvp.model.AlipayBean;
import com.cm.hellofresh.cart.mvp.model.WxPayBean;
import com.cm.hellofresh.cart.request.OrderPayRequest;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.constant.Constants;
import com.cm.hellofresh.eventbus.ChangeTabEvent;
import com.cm.hellofresh.interfase.WXPayInter;
import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.hellofresh.user.mvp.model.OrderDetailBean;
import com.cm.hellofresh.user.mvp.presenter.OrderDetailPresenter;
import com.cm.hellofresh.user.mvp.view.OrderDetailView;
import com.cm.hellofresh.user.request.OrderDetailRequest;
import com.cm.hellofresh.user.request.OrderStateRequest;
import com.cm.hellofresh.utils.PayUtils;
import com.cm.hellofresh.view.PayDialog;
import com.cm.library_base.utils.DateUtils;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.ListUtils;
import com.cm.library_base.utils.StringUtils;
import com.cm.library_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OrderDetailView to receive the presenter's results and WXPayInter to receive wxpay
 * outcomes; both sets of callbacks end up updating this screen.
 */
public class OrderDetailActivity extends MVPBaseActivity<OrderDetailPresenter> implements OrderDetailView, WXPayInter {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.layout_pay)
    LinearLayout layoutPay;
    @BindView(R.id.layout_wait)
    LinearLayout layoutWait;
    @BindView(R.id.layout_complete)
    LinearLayout layoutComplete;
    @BindView(R.id.layout_delivery_time)
    RelativeLayout layoutDeliveryTime;
    @BindView(R.id.layout_note)
    RelativeLayout layoutNote;
    @BindView(R.id.iv_note_right)
    ImageView ivNoteRight;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_order_pay_description)
    TextView tvOrderPayDescription;
    @BindView(R.id.tv_order_description)
    TextView tvOrderDescription;
    @BindView(R.id.tv_order_complete_description)
    TextView tvOrderCompleteDescription;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_once)
    Button btnOnce;
    @BindView(R.id.btn_once1)
    Button btnOnce1;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_to_pay_time)
    TextView tvToPayTime;
    /**
     * The adapter holds this same instance, so initDetail refills it in place rather than
     * replacing it.
     */
    private ArrayList<ProductBean> productList = new ArrayList<>();
    private BaseQuickAdapter<ProductBean, BaseViewHolder> adapterProduct;
    /**
     * Number of rows the adapter reports. It is capped at 3 after a load and raised to the full
     * size when tvMore is tapped.
     */
    private int productCount;
    /**
     * Null until the first successful load; onceOrder and toPay read it directly.
     */
    private OrderDetailBean orderDetailBean;
    private String orderNo;
    /**
     * Milliseconds left before the unpaid order's cancel time, as measured by the server's clock.
     */
    private long payTime;
    /**
     * At most one timer runs at a time; it is cancelled before a new one is made and when the
     * activity is destroyed.
     */
    private CountDownTimer countDownTimer;
    private PayDialog payDialog;
    /**
     * Set by the PayDialog callbacks just before toPay, which dispatches on it.
     */
    private String pay_method;
    private String pay_code;
    /**
     * Set just before onceOrder and read again in onOrderStateSuccess, so it decides how the
     * shared callback reacts.
     */
    private int orderState;//1:再下单 ，2：取消
    private WxPayBean wxPayBean;
    private static final String PAY_ALIPAY = "alipay";
    private static final String PAY_WXPAY = "wxpay";
    /**
     * Message codes that handleMessage switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is cast without a check; a payload that is not a Map would throw
                    // ClassCastException here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        orderDetail();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.show(payResult.getMemo());
                        // Both branches reload the detail, so whatever the local result says, the
                        // panel shown follows the order status the server reports.
                        orderDetail();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 授权结果目前不做处理
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    protected void initParam() {
        // The activity must be started with an extras bundle. If "orderNo" is absent, orderNo is
        // null and orderDetail never sends a request.
        orderNo = getIntent().getExtras().getString("orderNo");
    }

    @Override
    protected void initView() {
        // All panels stay hidden until a detail arrives, so no status panel is shown with empty
        // fields.
        layoutComplete.setVisibility(View.GONE);
        layoutWait.setVisibility(View.GONE);
        layoutPay.setVisibility(View.GONE);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        // adapterProduct must exist before any detail response reaches initDetail, which calls
        // notifyDataSetChanged on it.
        setAdapter();
        orderDetail();
    }

    /**
     * The one reload path, used after the first load, after every payment outcome, on timer expiry
     * and after a cancel. An empty or null orderNo skips it.
     */
    private void orderDetail() {
        if (!TextUtils.isEmpty(orderNo)) {
            mPresenter.orderDetail(new OrderDetailRequest(orderNo));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.layout_note, R.id.tv_more, R.id.btn_pay, R.id.btn_cancel, R.id.btn_once, R.id.btn_once1, R.id.tv_note, R.id.tv_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_note:
                // Editing the note is possible only for status type 1 (awaiting payment), once the
                // detail has loaded. This matches ivNoteRight, which is shown only in that state.
                if (orderDetailBean != null && orderDetailBean.getOrder_status_type() == 1) {
                    startActivityForResult(new Intent(this, NoteActivity.class), 99);
                }

                break;
            // Expands to the full list by raising the count the adapter reports. INVISIBLE keeps
            // the link's space in the layout.
            case R.id.tv_more:
                productCount = productList.size();
                adapterProduct.notifyDataSetChanged();
                tvMore.setVisibility(View.INVISIBLE);
                break;
            // Both reorder buttons, presumably on different panels, trigger the same request.
            case R.id.btn_once:
            case R.id.btn_once1:
                orderState = 1;
                onceOrder();
                break;
            case R.id.btn_cancel:
                orderState = 2;
                onceOrder();
                break;
            case R.id.btn_pay:
                showPayDialog();
                break;
        }
    }

    /**
     * The dialog is created once and reused. Each choice stores its constant in pay_method before
     * calling toPay.
     */
    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog(this, R.style.CommonBottomDialogStyle, new PayDialog.OnPayMethod() {
                @Override
                public void onAlipay() {
                    pay_method = PAY_ALIPAY;
                    toPay();
                }

                @Override
                public void onWxpay() {
                    pay_method = PAY_WXPAY;
                    toPay();
                }
            });
        }
        payDialog.show();
    }

    /**
     * Sends the loaded order's number with the action code; it relies on orderDetailBean having
     * been loaded.
     */
    private void onceOrder() {
        mPresenter.orderState(new OrderStateRequest(orderDetailBean.getOrder_number(), orderState));
    }

    @Override
    public void onDetailSuccess(BaseModel<OrderDetailBean> model_order) {
        // Replaces the cached bean, so every reload redraws the whole screen from the new data.
        orderDetailBean = model_order.getData();
        initDetail();
    }

    /**
     * Type 0 and type 3 both show the complete panel and differ only in whether the pay time
     * shows. Type 1 shows the pay panel with a countdown, and type 2 shows the wait panel. Any
     * other value leaves the panels as the previous load set them.
     */
    private void initDetail() {
        tvOrderStatus.setText(orderDetailBean.getOrder_title());
        // Reset on every load; only the type 1 branch shows it again, which keeps it in step with
        // the note-editing check.
        ivNoteRight.setVisibility(View.GONE);
        switch (orderDetailBean.getOrder_status_type()) {
            case 0:
                layoutPay.setVisibility(View.GONE);
                layoutWait.setVisibility(View.GONE);
                layoutComplete.setVisibility(View.VISIBLE);
                tvOrderPayTime.setVisibility(View.GONE);
                tvOrderCompleteDescription.setText(orderDetailBean.getOrder_description());
                break;
            case 1://待支付
                layoutPay.setVisibility(View.VISIBLE);
                layoutWait.setVisibility(View.GONE);
                layoutComplete.setVisibility(View.GONE);
                ivNoteRight.setVisibility(View.VISIBLE);
                tvOrderPayTime.setVisibility(View.GONE);
                tvOrderPayDescription.setText(orderDetailBean.getOrder_description());
                // Both times come from the response, so the device clock has no effect. For
                // example, a cancel time 15 minutes after now_time gives 900000 ms.
                payTime = DateUtils.str2Date(orderDetailBean.getOrder_cancel_time()).getTime() - DateUtils.str2Date(orderDetailBean.getNow_time()).getTime();
                // When the deadline has already passed, no timer starts and tvToPayTime keeps
                // whatever text it had.
                if (payTime > 0) {
                    // Cancelling the previous timer stops reloads from stacking timers that would
                    // each fire onFinish.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // Ticks every 1000 ms, and each tick rewrites the remaining time.
                    countDownTimer = new CountDownTimer(payTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvToPayTime.setText(DateUtils.getSMinMillon(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            // Once the deadline passes, the timer is dropped and the detail is
                            // reloaded so the server can report the order's new status.
                            countDownTimer.cancel();
                            countDownTimer = null;
                            orderDetail();
                        }
                    };
                    countDownTimer.start();
                }
                break;
            case 2:
                layoutPay.setVisibility(View.GONE);
                layoutWait.setVisibility(View.VISIBLE);
                layoutComplete.setVisibility(View.GONE);
                tvOrderPayTime.setVisibility(View.VISIBLE);
                tvOrderDescription.setText(orderDetailBean.getOrder_description());
                break;
            case 3:
                layoutPay.setVisibility(View.GONE);
                layoutWait.setVisibility(View.GONE);
                layoutComplete.setVisibility(View.VISIBLE);
                tvOrderPayTime.setVisibility(View.VISIBLE);
                tvOrderCompleteDescription.setText(orderDetailBean.getOrder_description());
                break;
        }

        // The placeholder "无" is shown when there are no remarks; toPay maps it back to an empty
        // remark.
        if (!TextUtils.isEmpty(orderDetailBean.getUser_remarks()))
            tvNote.setText(orderDetailBean.getUser_remarks());
        else tvNote.setText("无");
        if (TextUtils.isEmpty(orderDetailBean.getEstimated_arrival())) {
            layoutDeliveryTime.setVisibility(View.GONE);
        } else {
            layoutDeliveryTime.setVisibility(View.VISIBLE);
            tvDeliveryTime.setText(orderDetailBean.getEstimated_arrival());
        }
        // City, street address and house number are joined with no separator; the receiver's name
        // and phone go on a second line.
        tvAddress.setText(orderDetailBean.getAddress_cache().getCity_name() + orderDetailBean.getAddress_cache().getAddress() + orderDetailBean.getAddress_cache().getHouse_number() + "\n" + orderDetailBean.getAddress_cache().getReceiver_name() + " " + orderDetailBean.getAddress_cache().getPhone());
        tvTotalPrice.setText(StringUtils.format(getResources().getString(R.string.price), orderDetailBean.getLine_items_total()));
        // The "实付:" label is prefixed to the same price format used for the other amounts.
        tvPayPrice.setText("实付:" + StringUtils.format(getResources().getString(R.string.price), orderDetailBean.getOrder_total()));
        tvOrderNo.setText(StringUtils.format(getResources().getString(R.string.order_no), orderDetailBean.getOrder_number()));
        tvOrderTime.setText(StringUtils.format(getResources().getString(R.string.order_time), orderDetailBean.getCreated_at()));
        tvOrderPayTime.setText(StringUtils.format(getResources().getString(R.string.order_pay_time), orderDetailBean.getPay_time()));
        tvPayMethod.setText(StringUtils.format(getResources().getString(R.string.order_pay_method), orderDetailBean.getPay_method_name()));
        tvDeliveryPrice.setText(StringUtils.format(getResources().getString(R.string.price), orderDetailBean.getDelivery_fee()));
        // Clearing and refilling the list keeps the instance the adapter was built with.
        productList.clear();
        productList.addAll(orderDetailBean.getCategories_data());
        // An empty list returns before the adapter is notified, so productCount and tvMore keep
        // the values from the previous load.
        if (ListUtils.isEmpty(productList))
            return;
        // With 5 products, productCount is 3 and tvMore is shown. With 2 products, the count is 2
        // and tvMore is hidden.
        productCount = productList.size() > 3 ? 3 : productList.size();
        if (productList.size() > 3) tvMore.setVisibility(View.VISIBLE);
        else tvMore.setVisibility(View.GONE);
        adapterProduct.notifyDataSetChanged();
    }

    private void setAdapter() {
        // The adapter is backed by productList, but its row count comes from productCount, so only
        // the first rows are bound until the list is expanded.
        adapterProduct = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_order_product, productList) {
            @Override
            protected void convert(BaseViewHolder holder, ProductBean item) {
                holder.setText(R.id.tv_product_name, item.getCategories_name());
                holder.setText(R.id.tv_product_price, StringUtils.format(getResources().getString(R.string.price), item.getPrice()));
                // Views are recycled, so the strike-through flag can stay set on a reused row; the
                // else branch blanks the text, so nothing is struck.
                if (item.getOriginal_price() != null) {
                    holder.setText(R.id.tv_product_old_price, StringUtils.format(getResources().getString(R.string.price), item.getOriginal_price()));
                    TextView textView = holder.getView(R.id.tv_product_old_price);
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else
                    holder.setText(R.id.tv_product_old_price, "");
                holder.setText(R.id.tv_product_count, StringUtils.format(getResources().getString(R.string.product_count), item.getQuantity()));
                // The image path from the item is appended to a fixed base address and loaded with
                // a corner radius of 5.
                GlideUtils.loadRoundImage(OrderDetailActivity.this, "https://p0.image.example/" + item.getCategories_image(), holder.getView(R.id.iv_product_logo), 5);
            }

            @Override
            public int getItemCount() {
                return productCount;
            }
        };

        rvProduct.setAdapter(adapterProduct);
    }

    @Override
    public void onDetailError(String error_message) {
        ToastUtils.show(error_message);
    }

    @Override
    public void onAliPaySuccess(BaseModel<AlipayBean> model) {
        // mHandler is passed on, so the payment result is delivered to handleMessage on the main
        // thread.
        pay_code = model.getData().getPay_code();
        PayUtils.aliPay(this, pay_code, mHandler);
    }

    @Override
    public void onWXPaySuccess(BaseModel<WxPayBean> model) {
        wxPayBean = model.getData();
        // This static value is set globally before wxPay runs; appending "" converts the appid to
        // its string form.
        Constants.WXPAY_APPID = (wxPayBean.getPay_code().getAppid() + "");
        // This activity is passed as the WXPayInter, so the outcome arrives at onPaySuccess,
        // onPayError or onPayCancel.
        PayUtils.wxPay(this, wxPayBean, this);
    }

    @Override
    public void onOrderStateSuccess(BaseModel<Object> model) {
        if (orderState == 1) {//再下单
            // Posts ChangeTabEvent(2) for its subscribers before opening MainActivity.
            EventBus.getDefault().post(new ChangeTabEvent(2));
            startActivity(MainActivity.class);
        } else if (orderState == 2) {//取消订单
            // After a cancel, the order stays on screen and is reloaded to show its new status.
            orderDetail();
        }
    }

    @Override
    public void onOrderStateError(String error_message) {
        ToastUtils.show(error_message);
    }

    /**
     * The payment request is rebuilt from the loaded bean each time. pay_method is always one of
     * the two constants here, because only the dialog callbacks set it.
     */
    private void toPay() {
        OrderPayRequest request = new OrderPayRequest();
        OrderPayRequest.SubmitDataBean submitDataBean = new OrderPayRequest.SubmitDataBean();
        submitDataBean.setPay_method(pay_method);
        submitDataBean.setAddress_id(orderDetailBean.getAddress_id());
        // A coupon_id of 0 is treated as no coupon, so the coupon fields are left unset.
        if (orderDetailBean.getCoupon_id() != 0){
            submitDataBean.setCoupon_amount(orderDetailBean.getCoupon_amount());
            submitDataBean.setCoupon_id(orderDetailBean.getCoupon_id());
        }
        submitDataBean.setOrder_number(orderDetailBean.getOrder_number());
        submitDataBean.setDelivery_fee(orderDetailBean.getDelivery_fee());
        submitDataBean.setLine_items_total(orderDetailBean.getLine_items_total());
        submitDataBean.setOrder_total(orderDetailBean.getOrder_total());
        // The remark is read from the screen, so a note picked in NoteActivity is sent with the
        // payment even though orderDetailBean never stores it. The placeholder "无" is sent empty.
        submitDataBean.setUser_remarks("无".equals(tvNote.getText().toString()) ? "" : tvNote.getText().toString());
        List<Integer> categories_id_data = new ArrayList<>();
        // Ids are taken from every product in productList, not only from the rows currently shown.
        for (ProductBean bean : productList
        ) {
            categories_id_data.add(bean.getId());
        }
        submitDataBean.setCategories_id_data(categories_id_data);
        request.setSubmit_data(submitDataBean);
        if (pay_method.equals(PAY_ALIPAY)) {//支付宝
            mPresenter.aliPay(request);
        } else if (pay_method.equals(PAY_WXPAY)) {//微信支付
            mPresenter.wxPay(request);
        }
    }

    @Override
    public void onAliPayError(String error_message) {
        ToastUtils.show(error_message);
    }

    @Override
    public void onwXPayError(String error_message) {
        ToastUtils.show(error_message);
    }

    /**
     * Request code 99 matches the note launch in onViewClicked. The note is only shown here and
     * reaches the server through toPay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            tvNote.setText(data.getStringExtra("note"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from firing after destroy and asking the presenter
        // for a reload.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Success, error and cancel all reload the detail, so the order status shown comes from the
     * server rather than the client's report.
     */
    @Override
    public void onPaySuccess() {
        orderDetail();
    }

    @Override
    public void onPayError() {
        orderDetail();
    }

    @Override
    public void onPayCancel() {
        orderDetail();
    }
}
