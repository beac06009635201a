/*
 * Callback contract with three outcomes for a payment: success, error and cancel.
 */
package com.cm.hellofresh.interfase;

public interface WXPayInter {

    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
