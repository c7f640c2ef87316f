package cn.cd100.fzys.fun.main.message;

import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.base.request.IBase;
import cn.cd100.fzys.fun.main.message.bean.OnHttpCallBackResult;
import cn.cd100.fzys.fun.main.message.bean.ReadNumBean;
import cn.cd100.fzys.utils.ToastUtils;

import rx.Observable;

public class HttpDataUtils {
    public static void getData(IBase iBase, String sysAccount, final OnHttpCallBackResult callback) {
        BaseSubscriber<ReadNumBean> baseSubscriber = new BaseSubscriber<ReadNumBean>(iBase) {

            @Override
            public void onErrorMessage(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(ReadNumBean data) {
                if (data!=null){
                    callback.OnResult(data);
                }
            }
        };

        Observable observable = HttpRetrofit.getInstance().getServiceApi().getUnReadNums(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<ReadNumBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }
}
