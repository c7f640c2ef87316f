/*
 * The two outcomes of an HTTP request: handleResponse reads the open connection, and postError
 * receives the status code, headers and failure.
 */
package cn.jpush.im.android.common.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Receives the answer of an HTTP request.
 */
public interface HttpResponseHandler {

    void handleResponse(HttpURLConnection connection) throws IOException;

    void postError(int code, Map<String, List<String>> headers, Throwable error);
}
