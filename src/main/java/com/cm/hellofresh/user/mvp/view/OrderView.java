/*
 * Order list callbacks: the list arrives as OrderBean items and a state change as an Object
 * payload, each with its own error method.
 */
package com.cm.hellofresh.user.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.user.mvp.model.OrderBean;

import java.util.ArrayList;

public interface OrderView extends BaseView {
    void onOrderSuccess(BaseModel<ArrayList<OrderBean>> model);
    void onOrderError(String msg);
    void onOrderStateSuccess(BaseModel<Object> model);
    void onOrderStateError(String msg);
}
