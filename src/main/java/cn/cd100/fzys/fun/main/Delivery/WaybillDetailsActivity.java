/*
 * Shows the waybill details screen: it binds the number, date, sender and receiver views, sets the
 * title, and closes the screen when the back icon is tapped.
 */
package cn.cd100.fzys.fun.main.Delivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;

/**
 * 运单详情
 */
public class WaybillDetailsActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txtNumber)
    TextView txtNumber;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtReceive)
    TextView txtReceive;
    @BindView(R.id.txtSend)
    TextView txtSend;
    @BindView(R.id.txtReceiveName)
    TextView txtReceiveName;
    @BindView(R.id.txtReceivePhone)
    TextView txtReceivePhone;
    @BindView(R.id.txtReceiveAddress)
    TextView txtReceiveAddress;
    @BindView(R.id.txtSendName)
    TextView txtSendName;
    @BindView(R.id.txtSendPhone)
    TextView txtSendPhone;
    @BindView(R.id.txtSendAddress)
    TextView txtSendAddress;

    @Override
    public int getContentView() {
        // Returns the layout that holds every view bound below.
        return R.layout.activity_waybill_details;
    }

    @Override
    public void init() {
        // This must run before titleText is used, since the fields stay null until they are bound.
        ButterKnife.bind(this);
        titleText.setText("运单详情");
    }


    @OnClick({R.id.iv_back, R.id.txtReceive})
    public void onClick(View view) {
        // Branches on the view id so that one handler can serve several bound views.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
