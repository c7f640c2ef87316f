/*
 * Hosts two fragments, MainFra and MineFra, in one container and switches between them with the
 * txtHome and txtMe tabs by hiding the current fragment and adding or showing the chosen one. The
 * index of the shown tab is saved with the instance state. After recreation, the fragments the
 * fragment manager already restored are looked up by tag and hidden before the saved tab is shown
 * again, so no duplicates are added. A back press sends the app to the home screen only when it
 * follows an earlier press within two seconds.
 */
package cn.cd100.fzys.fun.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.fun.main.fagrament.MainFra;
import cn.cd100.fzys.fun.main.fagrament.MineFra;
import cn.cd100.fzys.fun.mine.view.CheckUpdata;
import cn.cd100.fzys.utils.ToastUtils;

public class HomeActivity extends BaseActivity {


    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.txt_home)
    TextView txtHome;
    @BindView(R.id.txt_me)
    TextView txtMe;

    @BindView(R.id.layScan)
    LinearLayout layScan;


    private CheckUpdata checkUpdata;

    @Override
    public int getContentView() {
        return R.layout.activity_home;
    }

    /**
     * Starts a version check; the hasUpdata override only passes the result on to CheckUpdata.
     */
    @Override
    public void init() {
        checkUpdata = new CheckUpdata(this) {
            @Override
            public void hasUpdata(boolean isupdata) {
                super.hasUpdata(isupdata);
            }
        };
        checkUpdata.CheckVersion();

    }

    ImageView imgAdd;
    private long lastTime = 0;
    /**
     * Fragment tags, index-aligned with mFragments: 0 is MainFra and 1 is MineFra. hideFragment
     * finds restored fragments by these tags.
     */
    private String[] tags = new String[]{"main", "min"};
    private Fragment[] mFragments;
    /**
     * Index of the shown tab, saved in onSaveInstanceState and restored in hideFragment.
     */
    private int index = 0;
    private Fragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        if (mFragments == null) {
            mFragments = new Fragment[tags.length];
        }
        // A non-null bundle means the activity is being recreated, so fragments the manager
        // restored are reused instead of new ones being created.
        if (savedInstanceState != null) {
            hideFragment(savedInstanceState);

            System.out.println("是否有是旧的fragment");
        } else {
            mFragments[0] = new MainFra();
            mFragments[1] = new MineFra();

            System.out.println("是否有走新的fragment");
        }

        layScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Shows the tab held in index: 0 on a fresh start, or the saved tab after recreation.
        switchFragmengt(mFragments[index], tags[index]);

        switch (index) {
            case 0:
                txtHome.setSelected(true);
                break;
            case 1:
                txtMe.setSelected(true);
                break;

            default:
                break;
        }
    }

    /**
     * On the first call, mCurrentFragment is a fresh Fragment that was never added, used only so
     * hide has an argument. Adding the fragment with its tag is what lets hideFragment find it
     * again. commitAllowingStateLoss lets the switch commit even after state has been saved.
     * Choosing the fragment already shown does nothing.
     */
    private void switchFragmengt(Fragment targetFragment, String tag) {
        if (mCurrentFragment == null) {
            mCurrentFragment = new Fragment();
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (targetFragment != null && targetFragment != mCurrentFragment) {

            if (!targetFragment.isAdded()) {
                transaction.add(R.id.fragment_container, targetFragment, tag).hide(mCurrentFragment);
            } else {
                transaction.show(targetFragment).hide(mCurrentFragment);
            }
            transaction.commitAllowingStateLoss();
            mCurrentFragment = targetFragment;
        }
    }

    @OnClick({R.id.txt_home, R.id.txt_me})
    public void onClick(View v) {

        // Clears both tabs' selected state so only the chosen tab is marked below.
        UnSelectde();
        switch (v.getId()) {
            case R.id.txt_home:
                txtHome.setSelected(true);
                index = 0;
                switchFragmengt(mFragments[index], tags[index]);
                break;

            case R.id.txt_me:
                txtMe.setSelected(true);
                index = 1;
                switchFragmengt(mFragments[index], tags[index]);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", index);

    }

    public void UnSelectde() {
        txtHome.setSelected(false);
        txtMe.setSelected(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragments[0] != null) {
            transaction.hide(mFragments[0]);
        }
        if (mFragments[1] != null) {
            transaction.hide(mFragments[1]);
        }

    }

    /**
     * 双击返回退出应用
     */
    @Override
    public void onBackPressed() {
        // Example: a first press at 10000 ms stores lastTime and shows the toast. A press at 11500
        // ms (gap 1500) opens the home screen, while one at 12500 ms (gap 2500) only restarts the
        // window. Since lastTime starts at 0, the first press always shows the toast. The activity
        // is not finished, only covered by the launcher.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastTime <= 2000) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        } else {
            lastTime = nowTime;
            ToastUtils.showToast("双击退出应用");
        }
    }

    /**
     * Fragments missing from the manager are recreated and stay unadded until switchFragmengt adds
     * them. Found ones are hidden so onCreate can show only the saved tab. getInt gives 0 when no
     * index was saved.
     */
    private void hideFragment(Bundle savedInstanceState) {
        FragmentManager mFragmentManger = getSupportFragmentManager();
        mFragments[0] = mFragmentManger.findFragmentByTag(tags[0]);
        mFragments[1] = mFragmentManger.findFragmentByTag(tags[1]);

        FragmentTransaction mTransovery = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) {
                mFragments[i] = i == 0 ? new MainFra() : new MineFra();
                continue;
            }
            mTransovery.hide(mFragments[i]);
        }
        mTransovery.commitAllowingStateLoss();
        index = savedInstanceState.getInt("index");
    }
}
