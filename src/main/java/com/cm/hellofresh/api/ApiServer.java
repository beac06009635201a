/*
 * Declares the shop's backend calls for Retrofit; ApiRetrofit creates the implementation, and
 * presenters subscribe to the returned Observables through BasePresenter.addDisposable. Each
 * answer is a BaseModel whose data type is set per call, so Gson parses data straight into the
 * listed bean or list. Most calls take a RequestBody prebuilt by BaseRequest; cartDelete,
 * orderCoupon, restaurantsInfo and coupon take a Map that the Gson converter serialises, and user
 * sends no body.
 */
package com.cm.hellofresh.api;

import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.cart.mvp.model.AlipayBean;
import com.cm.hellofresh.cart.mvp.model.CouponOrderBean;
import com.cm.hellofresh.cart.mvp.model.DeliveryFeeBean;
import com.cm.hellofresh.cart.mvp.model.WxPayBean;
import com.cm.hellofresh.category.mvp.model.CategoryBean;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.main.mvp.model.GuessBean;
import com.cm.hellofresh.main.mvp.model.HomeBean;
import com.cm.hellofresh.main.mvp.model.IndexBannerInfoBean;
import com.cm.hellofresh.main.mvp.model.RestaurantInfoBean;
import com.cm.hellofresh.main.mvp.model.SearchHistoryBean;
import com.cm.hellofresh.main.mvp.model.SearchHotBean;
import com.cm.hellofresh.main.mvp.model.SpecialDetailBean;
import com.cm.hellofresh.user.mvp.model.AddressBean;
import com.cm.hellofresh.user.mvp.model.CodeBean;
import com.cm.hellofresh.user.mvp.model.CouponBean;
import com.cm.hellofresh.user.mvp.model.LoginBean;
import com.cm.hellofresh.user.mvp.model.OrderBean;
import com.cm.hellofresh.user.mvp.model.OrderDetailBean;
import com.cm.hellofresh.user.mvp.model.SalesDetailBean;
import com.cm.hellofresh.user.mvp.model.UserBean;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The shop's Retrofit interface: every call is a POST to its method name under the base URL
 * (which ends in api/), with a JSON body.
 */
public interface ApiServer {

    /**
     * The relative path is appended to the base URL, which Retrofit requires to end in a slash,
     * e.g. base + "category".
     */
    @POST("category")
    Observable<BaseModel<ArrayList<CategoryBean>>> category(@Body RequestBody body);

    /**
     * Returns a list of the nested LabelBean type rather than CategoryBean.
     */
    @POST("listSortInfo")
    Observable<BaseModel<ArrayList<CategoryBean.Category.LabelBean>>> listSortInfo(@Body RequestBody body);

    @POST("cart")
    Observable<BaseModel<ArrayList<ProductBean>>> cart(@Body RequestBody body);

    @POST("guess")
    Observable<BaseModel<GuessBean>> guess(@Body RequestBody body);

    /**
     * With data typed Object, Gson maps whatever data arrives onto generic maps, lists or
     * primitives.
     */
    @POST("cartDelete")
    Observable<BaseModel<Object>> cartDelete(@Body Map<String, Object> map);

    @POST("deliveryFee")
    Observable<BaseModel<DeliveryFeeBean>> deliveryFee(@Body RequestBody body);

    @POST("cartSelected")
    Observable<BaseModel<ArrayList<ProductBean>>> cartSelected(@Body RequestBody body);

    /**
     * Map bodies are turned into JSON by GsonConverterFactory, the converter ApiRetrofit
     * registers.
     */
    @POST("orderCoupon")
    Observable<BaseModel<CouponOrderBean>> orderCoupon(@Body Map<String, Object> map);

    @POST("addressList")
    Observable<BaseModel<ArrayList<AddressBean>>> addressList(@Body RequestBody body);

    @POST("aliPay")
    Observable<BaseModel<AlipayBean>> aliPay(@Body RequestBody body);

    @POST("wxPay")
    Observable<BaseModel<WxPayBean>> wxPay(@Body RequestBody body);

    @POST("restaurantsInfo")
    Observable<BaseModel<RestaurantInfoBean>> restaurantsInfo(@Body Map<String, Object> map);

    @POST("coupon")
    Observable<BaseModel<ArrayList<CouponBean>>> coupon(@Body Map<String, Object> map);

    @POST("home")
    Observable<BaseModel<HomeBean>> home(@Body RequestBody body);

    @POST("salesDetail")
    Observable<BaseModel<SalesDetailBean>> salesDetail(@Body RequestBody body);

    @POST("indexBannerInfo")
    Observable<BaseModel<IndexBannerInfoBean>> indexBannerInfo(@Body RequestBody body);

    @POST("adBannerInfo")
    Observable<BaseModel<SpecialDetailBean>> adBannerInfo(@Body RequestBody body);

    @POST("search")
    Observable<BaseModel<ArrayList<ProductBean>>> search(@Body RequestBody body);

    @POST("hot")
    Observable<BaseModel<ArrayList<SearchHotBean>>> hot(@Body RequestBody body);

    @POST("searchHistory")
    Observable<BaseModel<ArrayList<SearchHistoryBean>>> searchHistory(@Body RequestBody body);

    @POST("order")
    Observable<BaseModel<ArrayList<OrderBean>>> order(@Body RequestBody body);

    /**
     * Only the envelope's code and msg have a declared type here; data stays a generic Object.
     */
    @POST("orderState")
    Observable<BaseModel<Object>> orderState(@Body RequestBody body);

    @POST("orderDetail")
    Observable<BaseModel<OrderDetailBean>> orderDetail(@Body RequestBody body);

    @POST("login")
    Observable<BaseModel<LoginBean>> login(@Body RequestBody body);

    @POST("getCode")
    Observable<BaseModel<CodeBean>> getCode(@Body RequestBody body);

    @POST("addAddressList")
    Observable<BaseModel<AddressBean>> addAddressList(@Body RequestBody body);

    @POST("user")
    Observable<BaseModel<UserBean>> user();

    @POST("feedback")
    Observable<BaseModel<Object>> feedback(@Body RequestBody body);
}
