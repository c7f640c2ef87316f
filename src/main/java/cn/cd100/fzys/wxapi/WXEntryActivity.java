package cn.cd100.fzys.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.cd100.fzys.fun.main.bean.MessageBean;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen: WeChat opens it with its answer to a request of the app. A granted
 * authorisation (SendAuth, the WeChat withdrawal) is posted as MessageBean 7890 carrying the auth
 * code, which WithApplicationNewActivity exchanges for the openId.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            MessageBean mes = new MessageBean();
            mes.setCode(7890);
            mes.setMessage(((SendAuth.Resp) resp).code);
            EventBus.getDefault().post(mes);
        }
    }
}
