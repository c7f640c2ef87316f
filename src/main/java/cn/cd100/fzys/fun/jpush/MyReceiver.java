/*
 * Receives JPush broadcasts and acts on each by its action. Registration is only logged. A custom
 * message is posted on the default EventBus as a bare String. A notification is voiced through
 * MessageUtils, and when Build.MODEL is "APOS A8" its orderId is looked up and the order is
 * printed. An opened notification brings up HomeNewActivity. Every broadcast first logs into the
 * Landi DeviceService. The print path runs getOrderItemDetail, then setData on success, then
 * PrinterOrderSample.startPrint. A device-service crash reported by the printer leads back to a
 * fresh login through onDeviceServiceCrashs.
 */
package cn.cd100.fzys.fun.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import cn.cd100.fzys.base.App;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.base.request.IBase;
import cn.cd100.fzys.fun.main.HomeNewActivity;
import cn.cd100.fzys.fun.main.bean.OrderDetailBean;
import cn.cd100.fzys.fun.main.message.MessageUtils;
import cn.cd100.fzys.fun.main.print.PrinterOrderSample;
import cn.cd100.fzys.utils.LogUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver implements IBase {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras are read once and shared by every branch below; the registration ID is read
        // whatever the action is.
        Bundle bundle = intent.getExtras();
        String rid = bundle.getString("cn.jpush.android.REGISTRATION_ID");

        LogUtils.d("onReceive - " + intent.getAction() + ", extras: " + bundle);
        LogUtils.d("onReceive2 - " + rid);
        LogUtils.d("bundle - " + bundle);

        // Login is attempted for every broadcast, not just for notifications that print. A failed
        // login only leaves isDeviceServiceLogined false, and the action is still handled.
        bindDeviceService();


        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtils.d("JPush用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.d("接受到推送下来的自定义消息");
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            //.post一个string字符串,上面通过message传进来
            EventBus.getDefault().post((message));
            LogUtils.d(message);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.d("接受到推送下来的通知");

            // The notification's extras string is read twice from the same key: as bundleContent
            // for JSON parsing, and as extras for the log line.
            String bundleContent = bundle.getString("cn.jpush.android.EXTRA");
            LogUtils.d(bundleContent);

            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String message = bundle.getString("cn.jpush.android.ALERT");

            String extras = bundle.getString("cn.jpush.android.EXTRA");
            LogUtils.w("jPush", "bundleContent = " + extras + ", title = " + title + ", message = " + message);

            // Every notification is spoken, on any device model, before the model check decides
            // whether to print.
            MessageUtils.playMusic(context, message);

            // Only on this exact model string is the order fetched and printed. The extras must be
            // a JSON object. A missing orderId gives an empty string through optString, and that
            // is still sent to the server. Malformed JSON is printed to the log and nothing is
            // fetched.
            if ("APOS A8".equals(Build.MODEL)) {
                try {
                    JSONObject jsonObject = new JSONObject(bundleContent);
                    String orderId = jsonObject.optString("orderId");
                    getOrderItemDetail(context, orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Intent i = new Intent(context, HomeNewActivity.class);
            // A receiver's context is not an Activity, so starting an activity from it needs the
            // new-task flag.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        } else {
            LogUtils.d("Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * The init result is ignored; playMusic starts speaking without waiting for it.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int i) {

        }
    };


    /**
     * Builds a cloud-engine synthesizer with a fixed voice, speed and volume, then speaks msg.
     * Progress is reported to the listener below, whose callbacks all do nothing.
     */
    private void playMusic(Context mContext, String msg) {
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(mContext, initListener);
        //设置发音人
        mTts.setParameter("voice_name", "xiaoyan");
        //设置语速
        mTts.setParameter("speed", "50");
        //设置音量
        mTts.setParameter("volume", "80");
        mTts.setParameter("engine_type", "cloud");
        //开始合成
        mTts.startSpeaking(msg, synthesizerListener);
    }

    /**
     * 合成回调监听
     */
    private SynthesizerListener synthesizerListener = new SynthesizerListener() {
        //会话结束回调接口
        public void onCompleted(SpeechError error) {
        }

        //缓冲进度回调
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        //开始播放
        public void onSpeakBegin() {
        }

        //暂停播放
        public void onSpeakPaused() {
        }

        //播放进度回调
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        //恢复播放回调接口
        public void onSpeakResumed() {
        }

        //会话事件回调接口
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * These hold the most recently fetched order and its print job; each printing notification
     * replaces both.
     */
    private OrderDetailBean orderDetailBean;
    private PrinterOrderSample printerSample;

    /**
     * Requests the order's details under the stored user's sysAccount. An error becomes a toast
     * and a null body is dropped, so only a non-null order reaches printing.
     */
    private void getOrderItemDetail(Context act, String orderId) {
        BaseSubscriber<OrderDetailBean> subscriber = new BaseSubscriber<OrderDetailBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(OrderDetailBean data) {
                if (data != null) {
                    setData(act, data);
                }
            }
        };
        // The map step turns the API response into the OrderDetailBean that the subscriber
        // receives.
        Observable<OrderDetailBean> observable = HttpRetrofit.getInstance()
                .getServiceApi()
                .getOrderItemDetail(UserUtil.getUser(act).getSysAccount(), orderId)
                .map(new HttpRetrofit.HttpResultFunc<OrderDetailBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    private void setData(Context act, OrderDetailBean data) {
        orderDetailBean = data;
        // The printer subclass sends a device-service crash back to a fresh login and discards its
        // progress messages.
        printerSample = new PrinterOrderSample(act, data) {
            @Override
            protected void onDeviceServiceCrash() {
                onDeviceServiceCrashs();
            }

            @Override
            protected void displayPrinterInfo(String msg) {

            }
        };
        // Printing starts at once; the device-service login it uses was attempted at the start of
        // onReceive.
        printerSample.startPrint();
    }

    /**
     * Runs the runnable after mills milliseconds on the looper the handler is bound to.
     */
    public void runOnUiThreadDelayed(Runnable runnable, int mills) {
        handler.postDelayed(runnable, mills);
    }

    /**
     * Created during construction, so it binds to the looper of the thread that constructs the
     * receiver.
     */
    private Handler handler = new Handler();

    private boolean isDeviceServiceLogined = false;

    protected boolean isDeviceServiceLogined() {
        return isDeviceServiceLogined;
    }

    /**
     * 绑定设备服务
     */
    public void bindDeviceService() {
        try {
            // The flag is cleared first and set only after login returns, so any caught exception
            // leaves it false. Exceptions are printed only and never rethrown.
            isDeviceServiceLogined = false;
            DeviceService.login(App.getApp());
            isDeviceServiceLogined = true;
        } catch (RequestException e) {
            e.printStackTrace();
        } catch (ServiceOccupiedException e) {
            e.printStackTrace();
        } catch (ReloginException e) {
            e.printStackTrace();
        } catch (UnsupportMultiProcess unsupportMultiProcess) {
            unsupportMultiProcess.printStackTrace();
        }
    }

    /**
     * Logs out and clears the flag, so isDeviceServiceLogined stays false until the next
     * successful bindDeviceService.
     */
    public void unbindDeviceService() {
        DeviceService.logout();
        isDeviceServiceLogined = false;
    }

    public void onDeviceServiceCrashs() {
        bindDeviceService();
    }

    /**
     * IBase's logout callback does nothing in this receiver.
     */
    @Override
    public void logout(String errMsg) {

    }
}
