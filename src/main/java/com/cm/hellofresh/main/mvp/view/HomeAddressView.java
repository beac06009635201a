/*
 * Callback pair for loading a list of addresses: success hands over a BaseModel wrapping the list,
 * error hands over a message string.
 */
package com.cm.hellofresh.main.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.user.mvp.model.AddressBean;

import java.util.ArrayList;

public interface HomeAddressView extends BaseView {

    public void onAddressSuccess(BaseModel<ArrayList<AddressBean>> baseModel);

    public void onAddressError(String error);

}
