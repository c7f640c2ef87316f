/*
 * Shows one booking work order as a block of text. init sets the title and the back action, reads
 * the logged-in user and requests the order whose id comes from the "ID" extra. The response fills
 * txtInfo. A failure shows a toast, and either way the loading view is hidden. Without a logged-in
 * user no request is made.
 */
package cn.cd100.fzys.fun.main.reservation;

import android.view.View;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.BookingBean;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import rx.Observable;

/**
 * 预约详情: one booking work order (String extra "ID" = workOrderId) read with appointMentDetail.
 */
public class BookingActivity extends BaseActivity {

    /**
     * Filled only by a successful response that carries data.
     */
    private TextView txtInfo;

    @Override
    public int getContentView() {
        return R.layout.activity_booking_detail;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.title_text)).setText("预约详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtInfo = (TextView) findViewById(R.id.txtInfo);
        // Without a user, the request is skipped and txtInfo keeps its text from the layout.
        User user = UserUtil.getUser(this);
        if (user != null) {
            // getStringExtra returns null when the intent has no "ID" extra, and that null is
            // passed on as the work order id.
            appointMentDetail(user.getSysAccount(), getIntent().getStringExtra("ID"));
        }
    }

    private void appointMentDetail(String sysAccount, String workOrderId) {
        // Every path in the subscriber below hides this loading view again.
        showLoadView();
        BaseSubscriber<BookingBean> subscriber = new BaseSubscriber<BookingBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(BookingBean data) {
                hideLoadView();
                // A null payload hides the loader and leaves the text unchanged.
                if (data != null) {
                    // String concatenation turns any null field into the text "null" in the
                    // output.
                    txtInfo.setText("工单号：" + data.getWorkOrderNo()
                            + "\n预约项目：" + data.getOrderTempName()
                            + "\n状态：" + data.getStatusName()
                            + "\n当前环节：" + data.getCurRouteName()
                            + "\n会员：" + data.getConName() + "（" + data.getConNo() + "）"
                            + "\n电话：" + data.getMobile()
                            + "\n预约时间：" + data.getCreateDt()
                            + "\n备注：" + data.getContent());
                }
            }
        };
        // The raw response is mapped through HttpResultFunc, and the subscriber receives the
        // mapped BookingBean.
        Observable<BookingBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .appointMentDetail(sysAccount, workOrderId, 0)
                .map(new HttpRetrofit.HttpResultFunc<BookingBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }
}
