/*
 * Main screen built on TabActivity: three tabs each host a separate activity, and a custom bar of
 * LinearLayouts switches between them by tag and recolors its labels and icons. On creation it
 * tags the device in JPush with the stored user's account and builds the tabs. The scan entry
 * starts a ZXing scan whose result is handed to ScanVerify_Act. Each onResume runs a fresh version
 * check.
 */
package cn.cd100.fzys.fun.main;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.request.IBase;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.fra_act.MainNewAct;
import cn.cd100.fzys.fun.main.fra_act.MineAct;
import cn.cd100.fzys.fun.main.mall.MyShopActivity;
import cn.cd100.fzys.fun.mine.view.CheckNewUpdata;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import cn.cd100.fzys.utils.UserUtil;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashSet;
import java.util.Set;

public class HomeNewActivity extends TabActivity implements IBase {


    @BindView(R.id.main_tab_group)
    RadioGroup mainTabGroup;
    @BindView(android.R.id.tabhost)
    TabHost tabhost;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.layHome)
    LinearLayout layHome;
    @BindView(R.id.ivMy)
    ImageView ivMy;
    @BindView(R.id.tvMy)
    TextView tvMy;
    @BindView(R.id.layMine)
    LinearLayout layMine;
    @BindView(R.id.ivClinic)
    ImageView ivClinic;
    @BindView(R.id.tvClinic)
    TextView tvClinic;
    @BindView(R.id.layScan)
    LinearLayout layScan;
    private CheckNewUpdata checkUpdata;
    private String sysAccount;
    private TabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fragrament_main);
        ButterKnife.bind(this);

        // With no stored user, sysAccount stays null and the JPush tag set below holds a single
        // null entry.
        User user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }


        //设置JPush 标签（账号）
        Set<String> stringSet = new HashSet<>();
        stringSet.add(sysAccount);
        // The alias argument is null, so only the tag set carries the account; the callback just
        // prints the result code.
        JPushInterface.setAliasAndTags(getApplicationContext(), null, stringSet, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                System.out.println("set alias result is:" + i);
            }
        });


        // Tab tags must match the strings ViewClick passes to setCurrentTabByTag; the first tab
        // added is the one shown at start.
        tabHost = getTabHost();
        Intent intent = new Intent().setClass(this, MainNewAct.class);
        TabHost.TabSpec spec = tabHost.newTabSpec("工作台").setIndicator("工作台").setContent(intent);
        tabHost.addTab(spec);
        intent = new Intent().setClass(this, MyShopActivity.class);
        spec = tabHost.newTabSpec("诊所").setIndicator("诊所").setContent(intent);
        tabHost.addTab(spec);
        intent = new Intent().setClass(this, MineAct.class);
        spec = tabHost.newTabSpec("我的").setIndicator("我的").setContent(intent);
        tabHost.addTab(spec);

    }

    /**
     * Bottom-bar handler. Each tab case switches by tag, sets the chosen label to mainColor and
     * the other two to grey, and swaps each icon to its selected or plain drawable, so all three
     * tabs are updated in every case.
     */
    @OnClick({R.id.layScan, R.id.layClinic, R.id.layHome, R.id.layMine})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.layScan:
                // initiateScan starts the custom capture activity for a result under
                // IntentIntegrator.REQUEST_CODE, which onActivityResult checks for; orientation is
                // left unlocked.
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setOrientationLocked(false)
                        .setPrompt("扫用户核销条形码扫码核销")
                        .setCaptureActivity(CustomScanActivity.class)
                        .initiateScan();
                break;

            case R.id.layClinic:
                tabHost.setCurrentTabByTag("诊所");
                tvClinic.setTextColor(getResources().getColor(R.color.mainColor));
                tvHome.setTextColor(getResources().getColor(R.color.color_grey_999999));
                tvMy.setTextColor(getResources().getColor(R.color.color_grey_999999));

                ivClinic.setImageResource(R.drawable.clinic_icon_1);
                ivHome.setImageResource(R.drawable.worktable_icon);
                ivMy.setImageResource(R.drawable.mine_icon);
                break;

            case R.id.layMine:
                tabHost.setCurrentTabByTag("我的");
                tvMy.setTextColor(getResources().getColor(R.color.mainColor));
                tvHome.setTextColor(getResources().getColor(R.color.color_grey_999999));
                tvClinic.setTextColor(getResources().getColor(R.color.color_grey_999999));

                ivHome.setImageResource(R.drawable.worktable_icon);
                ivClinic.setImageResource(R.drawable.clinic_icon);
                ivMy.setImageResource(R.drawable.mine_icon_1);
                break;

            case R.id.layHome:
                tabHost.setCurrentTabByTag("工作台");
                tvHome.setTextColor(getResources().getColor(R.color.mainColor));
                tvMy.setTextColor(getResources().getColor(R.color.color_grey_999999));
                tvClinic.setTextColor(getResources().getColor(R.color.color_grey_999999));

                ivHome.setImageResource(R.drawable.worktable_icon_1);
                ivMy.setImageResource(R.drawable.mine_icon);
                ivClinic.setImageResource(R.drawable.clinic_icon);
                break;

            default:
                break;
        }
    }

    @Override
    public void logout(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scan request are handled. The contents are null when the scan
        // yields nothing, for example when it is cancelled, and then nothing opens.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                // The scanned text is passed to ScanVerify_Act under the extra key data.
                Intent intent = new Intent(this, ScanVerify_Act.class);
                intent.putExtra("data", result.getContents());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new checker is made on every resume, so the version check repeats each time the screen
        // returns to the foreground.
        checkUpdata = new CheckNewUpdata(this) {
            @Override
            public void hasUpdata(boolean isupdata) {
                super.hasUpdata(isupdata);
            }
        };
        checkUpdata.CheckVersion(this);
    }


}
