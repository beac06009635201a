package com.cm.hellofresh.base;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns a request object into the JSON body of a call.
 */
public class BaseRequest<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getRequestBody(Object request) {
        return RequestBody.create(JSON, new Gson().toJson(request));
    }
}
