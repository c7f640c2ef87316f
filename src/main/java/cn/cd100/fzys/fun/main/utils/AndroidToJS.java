/*
 * Bridges page script in the web view to native actions: methods marked @JavascriptInterface can
 * be called from the page. The context given to the constructor must be an Activity, because
 * closing and sharing cast it. A share request moves to the UI thread, is parsed from JSON into
 * four share fields and is shown as a bottom menu. The chosen item then either sends a WeChat
 * message from a background thread or opens the SMS app with the link. unionLogin stores the phone
 * number sent back after a web login.
 */
package cn.cd100.fzys.fun.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.request.IBase;
import cn.cd100.fzys.fun.bttomdialog.view.BottomDialog;
import cn.cd100.fzys.fun.bttomdialog.view.Item;
import cn.cd100.fzys.fun.bttomdialog.view.OnItemClickListener;
import cn.cd100.fzys.fun.main.view.IMainView;
import cn.cd100.fzys.fun.main.view.x5WebView;
import cn.cd100.fzys.utils.BitmapUtil;
import cn.cd100.fzys.utils.SharedPrefUtil;
import cn.cd100.fzys.utils.ToastUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：H5交互类
 */
public class AndroidToJS implements IBase {
    private Context mContext;
    private IMainView IMainView;
    private x5WebView x5WebView;
    private IWXAPI wxApi;
    private String title;
    private String desc;
    private String linkUrl;
    private String imgUrl;
    private int type;

    public AndroidToJS(Context context, IMainView IMainView, x5WebView x5WebView) {
        this.mContext = context;
        this.IMainView = IMainView;
        this.x5WebView = x5WebView;
        // The WeChat API object is created and registered once per instance, before any share can
        // reach wechatShare.
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

    }

    /**
     * WebView 退出
     */
    @JavascriptInterface
    public void closeWeb() {
        ((Activity) mContext).finish();
    }


    /**
     * js 调用微信分享
     *
     * @param object title:标题,desc＝描述内容,linkUrl=链接,imgUrl=缩略图
     */
    @JavascriptInterface
    public void shareToWX(final String object) {
        // 脚本在 WebView 的后台线程调用，对话框和提示要在主线程显示
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                share(object);
            }
        });
    }

    /**
     * Expects JSON text with the keys title, desc, linkUrl and imgUrl. optString yields an empty
     * string for a missing key, so only linkUrl decides whether the menu appears. Malformed JSON
     * is printed and otherwise ignored.
     */
    private void share(String object) {
        System.out.println("object=" + object);
        try {
            JSONObject jsonObject = new JSONObject(object);
            // These values go into instance fields that the menu listener reads at tap time, so a
            // later share call made before the tap changes what is sent.
            title = jsonObject.optString("title");
            desc = jsonObject.optString("desc");
            linkUrl = jsonObject.optString("linkUrl");
            imgUrl = jsonObject.optString("imgUrl");
            if (!TextUtils.isEmpty(linkUrl)) {
                final BottomDialog bottomDialog = new BottomDialog(mContext);
                bottomDialog.title("分享到")
                        .orientation(0)
                        .inflateMenu(R.menu.menu_share, new OnItemClickListener() {
                            @Override
                            public void click(Item item) {
                                // Items are matched by their displayed title, so these strings
                                // must equal the titles in R.menu.menu_share. Flag 1 posts to the
                                // WeChat timeline and flag 0 to a chat.
                                if ("朋友圈".equals(item.getTitle())) {
                                    wechatShare(title, desc, linkUrl, imgUrl, 1);

                                }
                                if ("微信".equals(item.getTitle())) {
                                    wechatShare(title, desc, linkUrl, imgUrl, 0);
                                }
                                if ("短信".equals(item.getTitle())) {
                                    // An smsto: URI with no number opens the messaging app with
                                    // the link as draft text and leaves the choice of recipient to
                                    // the user.
                                    Uri smsToUri = Uri.parse("smsto:");
                                    Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                                    mIntent.putExtra("sms_body", linkUrl);
                                    mContext.startActivity(mIntent);
                                }
                                if ("群聊".equals(item.getTitle())) {

                                }
                                // The dialog is dismissed after any item tap, including items that
                                // match none of the titles.
                                bottomDialog.dissDialog();
                            }
                        })
                        .show();
            } else {
                ToastUtils.showToast("分享链接未捕获");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过H5登录后，传递回登录信息
     *
     * @param object mobile:手机号
     */
    @JavascriptInterface
    public void unionLogin(String object) {
        System.out.println("object=" + object);
        try {
            JSONObject jsonObject = new JSONObject(object);
            String mobile = jsonObject.optString("mobile");
            // A missing mobile key saves an empty string; malformed JSON saves nothing.
            SharedPrefUtil.saveLoginPhone(mContext, mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void toggleFollow(boolean follow) {
    }

    /**
     * 分享到微信，朋友圈
     */
    private void wechatShare(final String title, final String description, final String url, final String imgurl, final int flag) {
        // The message is built on a new thread, including the thumbnail from
        // BitmapUtil.returnBitmap(imgurl), so that call does not run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                msg.setThumbImage(BitmapUtil.returnBitmap(imgurl));
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction tag.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Any flag other than 0 selects the timeline scene.
                req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            }
        }).start();
    }

    @Override
    public void logout(String token) {

    }
}
