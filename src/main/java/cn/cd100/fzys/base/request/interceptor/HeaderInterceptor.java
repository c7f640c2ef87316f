/*
 * Adds identifying headers to every outgoing OkHttp request. On each call it reads the stored
 * login record and copies its secret and user number into headers, adds a fixed platform tag and
 * the app's version code, and then passes the rebuilt request down the chain.
 */
package cn.cd100.fzys.base.request.interceptor;

import android.content.Context;
import android.text.TextUtils;

import cn.cd100.fzys.fun.bean.LoginBean;
import cn.cd100.fzys.utils.SharedPrefUtil;

import com.vondear.rxtools.RxAppTool;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * des:这里统一添加热乎的请求头  部分接口需要
 */
public class HeaderInterceptor implements Interceptor {
    private Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //这里统一添加热乎的请求头  部分接口需要
        String token = "";
        String userNo = "";
        // With no stored login, secret and userNo are still sent, as empty strings.
        LoginBean loginInfo = SharedPrefUtil.getLoginInfo(this.context);
        if (loginInfo != null) {
            // token is still empty at this point, so this check always passes and a stored record
            // supplies both values.
            if (TextUtils.isEmpty(token)) {
                token = loginInfo.getSecret();
                userNo = loginInfo.getUserNo();
            }
        }
        Request request = chain.request()
                .newBuilder()
                .addHeader("app", "Android")
                .addHeader("secret", token)
                .addHeader("userNo", userNo)
                .addHeader("version", String.valueOf(RxAppTool.getAppVersionCode(this.context)))
                .build();
        return chain.proceed(request);
    }
}
