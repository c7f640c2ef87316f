/*
 * Stands in for zhy okhttputils, old 2.x API (com.zhy.http.okhttp.callback.StringCallback):
 * the answer body as a String.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
