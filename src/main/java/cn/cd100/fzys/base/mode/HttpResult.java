/*
 * Wraps every server reply; HttpRetrofit.HttpResultFunc reads code and msg and passes data on only
 * when code is 0.
 */
package cn.cd100.fzys.base.mode;

/**
 * 服务器返回的统一格式 {"code":0,"msg":"...","data":...}，code 0 为成功
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
