/*
 * Receiver for login-expired errors, implemented by BaseActivity and BaseFragment.
 */
package cn.cd100.fzys.base.request;

public interface IBase {

    /**
     * 登录失效（code 401）时调用
     */
    void logout(String errMsg);
}
