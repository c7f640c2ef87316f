/*
 * Logs each request and its response to the Android log under the okhttp tag without printing
 * payloads. For a request it logs the URL without its query, the body content type, the headers
 * with the secret value masked, and for POST only the length of the serialized body. After
 * proceeding, it peeks at most one megabyte of the response, so the returned response can still be
 * read downstream. It then logs that text's length and the index ranges it would span in
 * 3000-character chunks.
 */
package cn.cd100.fzys.base.request.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggerInterceptor implements Interceptor {
    String TAG = "okhttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 发送请求
        HttpUrl Url = request.url();
        Headers header = request.headers();
        String method = request.method();
        Log.i(TAG, "Url = " + Url.newBuilder().query(null).build());
        Log.i(TAG, "Urls = " + (request.body() == null ? "" : request.body().contentType()));
        // 不在日志中输出 secret 的值
        Log.i(TAG, "UrlHeaders = " + (header.get("secret") != null
                ? header.newBuilder().set("secret", "***").build() : header));
        //获取参数
        if (method.equalsIgnoreCase("POST")) {
            //如果Url是POST
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            // Writing the body into a separate buffer reads it for its length without replacing
            // the request that is sent on.
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            String paramsStr = buffer.readString(charset);
            Log.i(TAG, "intercept.paramsStr.length = " + paramsStr.length());
        }


        // 接收完整数据时返回结果
        Response response = chain.proceed(request);
        // peekBody copies up to 1 MiB without consuming the original body, so any longer response
        // is cut off in the logged length.
        ResponseBody responseBody = response.peekBody(1024 * 1024);

        String result = responseBody.string();

        int len = result.length();
        Log.i(TAG, "intercept.Log.length = " + len);
        int max = 3000; // 设置每行打印的最大长度
        if (len > max) {
            // 循环次数
            for (int j = 0; j < len; ) {
                // 当前打印的长度小于最大可打印长度
                if (j + max < len) {
                    Log.i(TAG, "intercept.Log = [" + j + ", " + (j + max) + ")");
                } else {
                    Log.i(TAG, "intercept.Log = [" + j + ", " + len + ")");
                }
                j += max;
            }
        } else {
            Log.i(TAG, "result.length = " + len);
        }
        return response;
    }
}
