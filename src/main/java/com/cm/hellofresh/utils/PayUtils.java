/*
 * Starts two mobile payment flows from static methods. aliPay runs the blocking Alipay PayTask on
 * a new thread and posts the result map to the caller's Handler. wxPay copies server-issued fields
 * from a WxPayBean into a WeChat PayReq and sends it through an IWXAPI. The activity, callback and
 * API object live in static fields that all calls share.
 */
package com.cm.hellofresh.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.cm.hellofresh.cart.mvp.model.WxPayBean;
import com.cm.hellofresh.interfase.WXPayInter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayUtils {
    public static Activity mActivity;

    /**
     * 支付宝SDK
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝支付
     */
    public static void aliPay(Activity activity, final String pay_code, final Handler mHandler) {
        mActivity = activity;
        // payV2 blocks until the payment screen finishes, so it runs on this new thread rather
        // than the caller's thread, and the Handler carries the result back.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(pay_code, true);

                // obj holds the Map returned by payV2, so the Handler has to cast it back to
                // Map<String, String>.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
                mActivity = null;
            }
        };
        // Each call creates and starts its own thread; there is no pooling or cancellation.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The callback passed to wxPay, kept in a static field; this class never reads it itself.
     */
    public static WXPayInter wxPayInter;

    public static void wxPay(Activity activity, WxPayBean wxPayBean, WXPayInter wxPayInters) {
        wxPayInter = wxPayInters;
        mActivity = activity;
        // On every call a new IWXAPI is created and registered with the bean's app id before the
        // request is sent.
        msgApi = WXAPIFactory.createWXAPI(activity, null);
        WxPayBean.PayCodeBean payCode = wxPayBean.getPay_code();
        msgApi.registerApp(wxPayBean.getPay_code().getAppid());
        PayReq req = new PayReq();
        req.appId = payCode.getAppid();
        req.partnerId = payCode.getPartnerid();
        req.prepayId = payCode.getPrepayid();
        req.packageValue = payCode.getPackageX();
        req.nonceStr = payCode.getNoncestr();
        // Concatenating with an empty string turns whatever getTimestamp returns into text, e.g.
        // 12345 becomes "12345", because PayReq takes the timestamp as a String.
        req.timeStamp = "" + payCode.getTimestamp();
        req.sign = payCode.getSign();
        msgApi.sendReq(req);
        mActivity = null;
    }

    private static IWXAPI msgApi;

}
