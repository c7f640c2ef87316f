/*
 * Builds one shared Retrofit client and its ServiceApi on the first getInstance() call, with a
 * header interceptor and a logging interceptor on OkHttp. Callers unwrap replies with
 * HttpResultFunc, which turns a non-zero code into ApiException. They run the requests through
 * toSubscriber so that a BaseSubscriber receives results and errors on the main thread.
 */
package cn.cd100.fzys.base.request;

import cn.cd100.fzys.base.App;
import cn.cd100.fzys.base.mode.Constants;
import cn.cd100.fzys.base.mode.HttpResult;
import cn.cd100.fzys.base.request.interceptor.HeaderInterceptor;
import cn.cd100.fzys.base.request.interceptor.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Retrofit 单例，地址为 Constants.BASE_URL
 */
public class HttpRetrofit {

    private static HttpRetrofit instance;
    private ServiceApi serviceApi;

    private HttpRetrofit() {
        // Interceptors run in the order they are added, so LoggerInterceptor sees the request as
        // HeaderInterceptor passes it on. App.getApp() must already be set, so first use has to
        // come after App.onCreate.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(App.getApp()))
                .addInterceptor(new LoggerInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        serviceApi = retrofit.create(ServiceApi.class);
    }

    /**
     * Synchronized so that two threads calling at once cannot build two clients.
     */
    public static synchronized HttpRetrofit getInstance() {
        if (instance == null) {
            instance = new HttpRetrofit();
        }
        return instance;
    }

    public ServiceApi getServiceApi() {
        return serviceApi;
    }

    /**
     * 在 io 线程请求，在主线程回调
     */
    public <T> void toSubscriber(Observable<T> observable, Subscriber<T> subscriber) {
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // onNext and onError where views may be touched.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * code 为 0 时取出 data，否则抛出带 code 和 msg 的 ApiException
     */
    public static class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        @Override
        public T call(HttpResult<T> httpResult) {
            // For example, a reply with code 401 becomes ApiException(401, msg), which
            // BaseSubscriber turns into logout, while code 0 yields data.
            if (httpResult.getCode() != 0) {
                throw new ApiException(httpResult.getCode(), httpResult.getMsg());
            }
            return httpResult.getData();
        }
    }

    public static class ApiException extends RuntimeException {

        private int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
