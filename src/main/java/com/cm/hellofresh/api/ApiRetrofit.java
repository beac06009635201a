/*
 * Gives presenters one shared ApiServer: getApiServer caches it in static fields and rebuilds it,
 * with a fresh OkHttp client, only when the base URL read at call time differs from the cached
 * one. TokenInterceptor adds the login header to each request using the user info current at send
 * time.
 */
package com.cm.hellofresh.api;

import com.cm.hellofresh.constant.Constants;
import com.cm.hellofresh.utils.UserInfoUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit ApiServer. The server address comes from the system property
 * hellofresh.base_url (else Constants.BASE_URL); the service is rebuilt when that address changes.
 */
public class ApiRetrofit {

    private static String baseUrl;
    private static ApiServer apiServer;

    /**
     * Synchronized so the check and the update of both static fields happen together.
     */
    public static synchronized ApiServer getApiServer() {
        String url = System.getProperty("hellofresh.base_url", Constants.BASE_URL);
        if (apiServer == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .build();
            apiServer = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiServer.class);
            // baseUrl is set only after the build succeeds; Retrofit throws on an invalid URL,
            // which leaves the old cache in place.
            baseUrl = url;
        }
        return apiServer;
    }

    /**
     * Adds "Authorization: token_type token" when a user is logged in.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Read on every request, so logging in or out takes effect without rebuilding the
            // service.
            UserInfoUtil.UserInfo userInfo = UserInfoUtil.getInstance().getUserInfo();
            Request request = chain.request();
            if (userInfo.isLogin()) {
                request = request.newBuilder()
                        .header("Authorization", userInfo.token_type + " " + userInfo.token)
                        .build();
            }
            return chain.proceed(request);
        }
    }
}
