/*
 * Base Rx subscriber for requests. onNext passes each value to onSuccessMessage. onError turns the
 * failure into a user message for onErrorMessage, or, for an ApiException with code 401, calls
 * logout on the IBase given at construction.
 */
package cn.cd100.fzys.base.request;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * 网络请求回调：成功交给 onSuccessMessage，失败交给 onErrorMessage，登录失效交给 IBase.logout
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private IBase iBase;

    public BaseSubscriber(IBase iBase) {
        this.iBase = iBase;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpRetrofit.ApiException) {
            HttpRetrofit.ApiException apiException = (HttpRetrofit.ApiException) e;
            if (apiException.getCode() == 401) {
                iBase.logout(apiException.getMessage());
            } else {
                onErrorMessage(apiException.getMessage());
            }
        } else if (e instanceof SocketTimeoutException) {
            // This check comes before the IOException check because SocketTimeoutException is a
            // subclass of IOException and would otherwise get the generic failure text.
            onErrorMessage("网络连接超时");
        } else if (e instanceof IOException || e instanceof HttpException) {
            onErrorMessage("网络连接失败");
        } else {
            onErrorMessage("数据异常");
        }
    }

    @Override
    public void onNext(T t) {
        // HttpResultFunc returns data as it is, so this may receive null when a reply carries no
        // data.
        onSuccessMessage(t);
    }

    public abstract void onErrorMessage(String message);

    public abstract void onSuccessMessage(T data);
}
