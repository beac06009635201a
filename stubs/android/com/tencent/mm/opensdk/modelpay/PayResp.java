// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.modelpay.PayResp): the outcome of a payment.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
