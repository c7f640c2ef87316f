/*
 * Callback with a single method that hands a ReadNumBean to the implementer.
 */
package cn.cd100.fzys.fun.main.message.bean;

public interface OnHttpCallBackResult {
    void OnResult(ReadNumBean bean);
}
