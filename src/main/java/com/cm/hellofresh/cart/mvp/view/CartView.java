/*
 * Callbacks a presenter uses to hand cart results back to the screen: the cart list, selection
 * changes, delivery fee, product deletion and guess-you-like items. Each request has a success
 * method that takes the server reply wrapped in BaseModel and an error method that takes a
 * message. A selection change returns the whole product list again.
 */
package com.cm.hellofresh.cart.mvp.view;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.api.base.BaseView;
import com.cm.hellofresh.cart.mvp.model.DeliveryFeeBean;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.main.mvp.model.GuessBean;

import java.util.ArrayList;

public interface CartView
        extends BaseView {
    //获取购物车成功
    void onCartSuccess(BaseModel<ArrayList<ProductBean>> o);

    //获取购物车失败
    void onCartError(String msg);

    //改变选择状态成功
    void onCartSelectedSuccess(BaseModel<ArrayList<ProductBean>> o);

    //改变选择状态失败
    void onCartSelectedError(String msg);


    //获取配送费成功
    void onDeliverySuccess(BaseModel<DeliveryFeeBean> feeBean);

    //获取配送费失败
    void onDeliveryError(String msg);


    //DeleteProduct
    //删除成功
    void onDeleteSuccess(BaseModel<Object> baseModel);

    //删除失败
    void onDeleteError(String msg);

    //获取猜你喜欢成功
    void onGuessSuccess(BaseModel<GuessBean> baseModel);

    //获取猜你喜欢失败
    void onGuessError(String msg);
}
