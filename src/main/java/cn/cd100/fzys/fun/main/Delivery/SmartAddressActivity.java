package cn.cd100.fzys.fun.main.Delivery;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 智能填写地址: a pasted block such as "张三 13800138000 成都市武侯区xx路1号" is split by 识别 into
 * name, phone and address, which can then be edited. 确定 sets them as the result (extras "name",
 * "phone", "address") and closes the screen.
 */
public class SmartAddressActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtSmart, edtName, edtPhone, edtAddress;

    @Override
    public int getContentView() {
        return R.layout.activity_smart_address;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.title_text)).setText("填写地址");
        edtSmart = (EditText) findViewById(R.id.edtSmart);
        edtName = (EditText) findViewById(R.id.edtName);
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.txtDiscern).setOnClickListener(this);
        findViewById(R.id.txtConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtDiscern:
                discern(edtSmart.getText().toString());
                break;
            case R.id.txtConfirm:
                setResult(RESULT_OK, new Intent().putExtra("name", edtName.getText().toString())
                        .putExtra("phone", edtPhone.getText().toString())
                        .putExtra("address", edtAddress.getText().toString()));
                finish();
                break;
        }
    }

    /**
     * The 11-digit mobile number is the phone, the shortest other part (up to 4 characters) the
     * name, and the rest the address.
     */
    private void discern(String text) {
        Matcher m = Pattern.compile("1\\d{10}").matcher(text);
        if (m.find()) {
            edtPhone.setText(m.group());
            text = text.replace(m.group(), " ");
        }
        String name = "";
        StringBuilder address = new StringBuilder();
        String[] parts = text.trim().split("[\\s,，;；:：]+");
        int nameIndex = -1;
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (part.length() <= 4 && (name.isEmpty() || part.length() < name.length())) {
                name = part;
                nameIndex = i;
            }
        }
        for (int i = 0; i < parts.length; i++) {
            if (i != nameIndex) {
                address.append(parts[i]);
            }
        }
        edtName.setText(name);
        edtAddress.setText(address.toString());
    }
}
