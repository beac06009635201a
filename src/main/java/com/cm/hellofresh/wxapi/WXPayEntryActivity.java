/*
 * Receives the WeChat Pay result intent and lets the SDK decode it and call onResp. onResp reports
 * the outcome to the listener held in PayUtils.wxPayInter. The activity finishes after each
 * response, whether or not a listener is set.
 */
package com.cm.hellofresh.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.cm.hellofresh.constant.Constants;
import com.cm.hellofresh.interfase.WXPayInter;
import com.cm.hellofresh.utils.PayUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：把结果交给 PayUtils.wxPayInter（0 成功，-2 取消，其它失败），然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WXPAY_APPID);
        // handleIntent parses the incoming intent and calls back onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        WXPayInter wxPayInter = PayUtils.wxPayInter;
        if (wxPayInter != null) {
            if (resp.errCode == 0) {
                wxPayInter.onPaySuccess();
            } else if (resp.errCode == -2) {
                wxPayInter.onPayCancel();
            } else {
                wxPayInter.onPayError();
            }
        }
        finish();
    }
}
