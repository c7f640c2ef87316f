/*
 * Stands in for zhy okhttputils, old 2.x API (com.zhy.http.okhttp.OkHttpUtils): get() builds a GET
 * that RequestCall runs with okhttp3 on its background threads, answering on the main thread.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final OkHttpClient okHttpClient = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
