package cn.cd100.fzys.fun.main.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.message.bean.OnHttpCallBackResult;
import cn.cd100.fzys.fun.main.message.bean.ReadNumBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import rx.Observable;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_text)
    TextView tv_title;
    @BindView(R.id.tvBookingTotal)
    TextView tvBookingTotal;
    @BindView(R.id.tvOrderTotal)
    TextView tvOrderTotal;
    @BindView(R.id.tv_right)
    TextView tvRight;

    int msgCount;
    private String sysAccount;

    @Override
    public int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        tvRight.setVisibility(View.VISIBLE);
        tv_title.setText("消息");
        tvRight.setText("一键阅读");
        User user = UserUtil.getUser(MessageActivity.this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        qryMessageCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void qryMessageCount() {
        HttpDataUtils.getData(this, sysAccount, new OnHttpCallBackResult() {
            @Override
            public void OnResult(ReadNumBean obj) {
                if (obj != null){
                    int  revaNums = obj.getRevaNums();//预约消息
                    int  ordNums = obj.getOrdNums();//订单消息
                    tvBookingTotal.setVisibility(revaNums > 0 ?View.VISIBLE : View.GONE);
                    tvOrderTotal.setVisibility(ordNums > 0 ? View.VISIBLE : View.GONE);
                    if (revaNums> 99){
                        tvBookingTotal.setText("99+");
                        tvBookingTotal.setTextSize(6);
                    }else{
                        tvBookingTotal.setText(revaNums+"");
                        tvBookingTotal.setTextSize(8);
                    }
                    if (ordNums> 99){
                        tvOrderTotal.setText("99+");
                        tvOrderTotal.setTextSize(6);
                    }else{
                        tvOrderTotal.setText(ordNums+"");
                        tvOrderTotal.setTextSize(8);
                    }

                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.rl_Booking, R.id.rl_Order, R.id.tv_right})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                readAll();
                break;
            case R.id.rl_Booking:
                Intent intent = new Intent(MessageActivity.this, BookingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ordType", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_Order:
                Intent intent1 = new Intent(MessageActivity.this, BookingActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("ordType", 1);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        qryMessageCount();
    }

    private void readAll() {
        BaseSubscriber<Object> baseSubscriber = new BaseSubscriber<Object>(MessageActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(Object data) {
                if (data != null) {
                    qryMessageCount();
                }
            }
        };
        Observable observable = HttpRetrofit.getInstance().getServiceApi()
                .readAll(sysAccount, 0)
                .map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

}
