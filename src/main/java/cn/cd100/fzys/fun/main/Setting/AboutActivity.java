/*
 * Shows the about screen with a contact phone number. Tapping the number asks for confirmation and
 * then places a call, long pressing copies the number to the clipboard, and the back arrow closes
 * the screen. The number always comes from the text of txtPhone, so whatever the layout shows is
 * what gets dialed or copied.
 */
package cn.cd100.fzys.fun.main.Setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.utils.PermissionUtils;
import cn.cd100.fzys.utils.ToastUtils;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txtPhone)
    TextView txtPhone;

    @Override
    public int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    public void init() {
        // Fills the @BindView fields and wires @OnClick; it must come before the uses of titleText
        // and txtPhone below.
        ButterKnife.bind(this);
        titleText.setText("关于我们");

        // long press copies the phone number to the clipboard
        txtPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyText(txtPhone.getText().toString());
                // Returning true consumes the long press, so lifting the finger does not also open
                // the call dialog.
                return true;
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.txtPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtPhone:
                // Only the positive button leads anywhere; the negative one just lets the dialog
                // close.
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要拨打电话吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openPhoneDial();

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
                break;
        }
    }

    public void openPhoneDial() {
        // Request code 100 is handed to the permission helper. When permission is not granted at
        // this moment, no call is placed and a toast is shown instead, so the user must tap again
        // after granting it.
        Boolean havePermission = PermissionUtils.havePermission(this, Manifest.permission.CALL_PHONE, 100);
        if (havePermission) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // ACTION_CALL starts the call without the dialer's own confirmation, so the dialog
            // above is the only confirmation step.
            intent.setData(Uri.parse("tel:" + txtPhone.getText().toString()));
            startActivity(intent);
        } else {
            ToastUtils.showToast("请赋予拨打电话权限");
        }
    }

    private void copyText(String copiedText) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the copied text is set.
        cmb.setPrimaryClip(ClipData.newPlainText(null, copiedText));
        ToastUtils.showToast("复制成功" + copiedText);
    }

}
