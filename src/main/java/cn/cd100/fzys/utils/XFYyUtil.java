/*
 * Wraps the iFlytek speech SDK to dictate Mandarin into an EditText. The constructor registers the
 * SDK utility, then startSpeechDialog clears earlier pieces and configures and shows a
 * RecognizerDialog. Each partial result arrives in MyRecognizerDialogListener.onResult, is stored
 * by its sn field, and the whole text so far is rewritten into the EditText. When the final piece
 * arrives, an integer event is posted on the default EventBus.
 */
package cn.cd100.fzys.utils;

import android.content.Context;
import android.widget.EditText;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class XFYyUtil {

    private EditText edtxt;
    private Context context;

    /**
     * LinkedHashMap keeps pieces in arrival order; a repeated sn replaces its text but keeps its
     * original position.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    public XFYyUtil(Context context, EditText tv) {
        this.context = context;
        this.edtxt = tv;
        initSpeech();
    }

    private void initSpeech() {
        // Runs on every construction, before any dialog is created.
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
    }

    public void startSpeechDialog() {
        // Clearing here stops text from a previous dictation being prepended to the new one.
        mIatResults.clear();
        // 1.带ui的语音对象
        RecognizerDialog mDialog = new RecognizerDialog(context,
                new MyInitListener());

        // 2.设置相关参数
        // 设置参数,参数同接口SpeechConstant的参数
        mDialog.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写语言
        mDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置方言
        mDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mDialog.setParameter(SpeechConstant.VAD_BOS, "10000");
        // 去除末尾标点符号
        mDialog.setParameter(SpeechConstant.ASR_PTT, "0");
        // 设置语音后端点:用户停止说话多长时间内即认为不再输入，自动停止录音
        mDialog.setParameter(SpeechConstant.VAD_EOS, "3000");
        //设置听写结果格式为json
        mDialog.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // 3.设置回调接口
        mDialog.setListener(new MyRecognizerDialogListener());
        // 4.显示dialog，接收语音输入
        mDialog.show();
    }

    class MyInitListener implements InitListener {

        public void onInit(int code) {

            // Only a failure code shows a toast; success is silent.
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showToast("初始化失败 ");
            }
        }

    }

    class MyRecognizerDialogListener implements RecognizerDialogListener {

        /**
         * @param results 返回结果，解析语音结果
         */
        public void onResult(RecognizerResult results, boolean isLast) {
            String result = results.getResultString();
            System.out.println(" 没有解析的 :" + result);
            String text = JsonParser.parseIatResult(result);
            System.out.println(" 解析后的 :" + text);

            // If the JSON cannot be parsed, sn stays null and the piece is stored under the null
            // key, which LinkedHashMap allows.
            String sn = null;
            //读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // 按sn保存每段结果，再按顺序拼接
            mIatResults.put(sn, text);
            // Rebuilds the full text from all stored pieces each time, e.g. pieces "ni" then "hao"
            // show "ni" and then "nihao".
            StringBuffer resultBuffer = new StringBuffer();
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }
            String str = resultBuffer.toString();
            edtxt.setText(str);
            // Puts the cursor at the end of the rewritten text.
            edtxt.setSelection(edtxt.length());

            //得到语音内容发eventbus
            if (isLast) {
                EventBus.getDefault().post(100001);//代表语音使用
            }
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {

        }

    }


}
