/*
 * Stands in for zhy okhttputils, old 2.x API (com.zhy.http.okhttp.request.RequestCall): execute
 * enqueues the request on okhttp3 and delivers onResponse / onError on the main thread. A
 * non-2xx answer is an error.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * A null callback is not swapped for a default one here, and no onBefore or onAfter hook runs,
     * unlike the library's execute.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(handler, call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(handler, call, new IOException("request failed, response's code is : " + response.code()), callback);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    sendError(handler, call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(Handler handler, final Call call, final Exception e, final Callback<?> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }
}
