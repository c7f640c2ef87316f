/*
 * Callbacks a web-page screen implements: load result, single and multiple file-picker URIs,
 * sharing, URL interception, title and back-button control, plus the inherited loading and logout
 * calls.
 */
package cn.cd100.fzys.fun.main.view;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

public interface IMainView extends BaseView {

    void loadCompletion();

    void loadFailure();

    void getUriImg(ValueCallback<Uri> message);

    void getUriImg2(ValueCallback<Uri[]> message);

    void shareUrl(String url);

    void canshare(boolean canshare);

    void shouldOverrideUrlLoading(String url);

    void setTitle(String title);

    void isShowBack(String title);
}
