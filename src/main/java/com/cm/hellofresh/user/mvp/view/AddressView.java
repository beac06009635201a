/*
 * Callbacks an address screen implements: the listing yields a list of AddressBean, adding yields
 * one AddressBean, and each call has its own error method taking a message.
 */
package com.cm.hellofresh.user.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.user.mvp.model.AddressBean;

import java.util.ArrayList;

/**
 *desc ：地址管理
 */
public interface AddressView extends BaseView {
    void onAddressSuccess(BaseModel<ArrayList<AddressBean>> model);
    void onAddressError(String msg);
    void onAddAddressSuccess(BaseModel<AddressBean> model);
    void onAddAddressError(String msg);
}
