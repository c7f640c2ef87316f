/*
 * Form screen for a new delivery address. The region text is filled from a picker, and the switch
 * image flips its selected state on each tap.
 */
package cn.cd100.fzys.fun.main.Delivery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.utils.SelectRegionUtils;

public class DeliveryAddAddressActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txtAdd)
    TextView txtAdd;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.txtCity)
    TextView txtCity;
    @BindView(R.id.imgSwitch)
    ImageView imgSwitch;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    private SelectRegionUtils selectRegionUtils;

    @Override
    public int getContentView() {
        return R.layout.activity_delivery_add_address;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("添加地址");

        // init must run before showPickerView is used. The callback writes the picked region
        // string into txtCity.
        selectRegionUtils = new SelectRegionUtils(this);
        selectRegionUtils.init();
        selectRegionUtils.setOnSetAddress(new SelectRegionUtils.onSetAddress() {
            @Override
            public void setPosition(String address) {
                txtCity.setText(address);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.txtCity, R.id.imgSwitch, R.id.txtAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtCity:
                selectRegionUtils.showPickerView();
                break;
            case R.id.imgSwitch:
                // The on/off state lives only in the image's selected flag and is flipped on each
                // tap.
                if (!imgSwitch.isSelected()) {
                    imgSwitch.setSelected(true);
                } else {
                    imgSwitch.setSelected(false);
                }
                break;
        }
    }
}
