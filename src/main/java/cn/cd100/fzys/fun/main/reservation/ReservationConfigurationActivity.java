/*
 * Shows the current account's work-order templates as an auto-scrolling gallery and lets the user
 * add or delete them. init binds views, registers for EventBus events, reads the account, builds
 * the pager and starts the first load. getWorkOrdTmpl refills the list the adapter reads and
 * decides whether autoplay runs. Deleting goes through a confirm dialog to delWorkTmpl, which
 * reloads the list on success. Autoplay is stopped while a delete is pending and restarted when it
 * is cancelled or fails.
 */
package cn.cd100.fzys.fun.main.reservation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Interpolator;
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
import cn.cd100.fzys.fun.main.bean.TmplBean;
import cn.cd100.fzys.fun.main.reservation.pager.AutoViewPager;
import cn.cd100.fzys.fun.main.reservation.pager.FixedSpeedScroller;
import cn.cd100.fzys.fun.main.reservation.pager.GalleryTransformer;
import cn.cd100.fzys.fun.main.reservation.pager.MyAdapter;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 预约配置
 */
public class ReservationConfigurationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.viewPager)
    AutoViewPager viewPager;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps reading the same instance.
     */
    private List<TmplBean.ListBean> list = new ArrayList<>();
    private User user;
    private MyAdapter adapter;
    /**
     * Account id sent with both requests; it stays null when no stored user exists, and null is
     * then passed as is.
     */
    private String sysAccount;

    @Override
    public int getContentView() {
        return R.layout.activity_reservation_configuration;
    }

    @Override
    public void init() {

        ButterKnife.bind(this);
        // Matched by the unregister in onDestroy; getEventBus only receives events while this
        // registration is in place.
        EventBus.getDefault().register(this);

        titleText.setText("预约配置");
        tvRight.setText("添加模板");
        tvRight.setVisibility(View.VISIBLE);

        user = UserUtil.getUser(this);
        if (user != null) sysAccount = user.getSysAccount();

        // The pager and adapter must exist before the load starts, because the success callback
        // notifies the adapter and drives the pager.
        initViewPager();
        getWorkOrdTmpl();

    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.imgEmpty})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
            case R.id.imgEmpty:
                // The add button and the empty-state image both open the same add screen with type
                // 0.
                startActivity(new Intent(ReservationConfigurationActivity.this, AddTemplateActivity.class)
                        .putExtra("type", 0));
                break;
        }
    }


    private void initViewPager() {

        adapter = new MyAdapter(getActivity(), list);

        viewPager.init(viewPager, adapter);

        initScroller();

        adapter.setOnItemDeleteClick(new MyAdapter.onItemDeleteClick() {
            @Override
            public void setPosition(final String Id) {
                // Autoplay is paused while the dialog is open so the page holding the item does
                // not scroll away; cancelling restarts it, while confirming leaves it stopped
                // until delWorkTmpl finishes.
                viewPager.onStop();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要删除当前数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delWorkTmpl(Id);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        viewPager.start();
                    }
                });
                builder.show();
            }
        });
    }

    private void initScroller() {
        try {
            // Replaces ViewPager's private mScroller with a FixedSpeedScroller of duration 2000
            // using a slow-out curve; the field is looked up on the support ViewPager class
            // because it is declared there, not on AutoViewPager.
            Field field = Class.forName("android.support.v4.view.ViewPager").getDeclaredField("mScroller");
            Interpolator interpolator = new LinearOutSlowInInterpolator();
            FixedSpeedScroller scroller = new FixedSpeedScroller(getActivity(), interpolator);
            scroller.setmDuration(2000);
            field.setAccessible(true);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取工单模板列表
     */
    private void getWorkOrdTmpl() {
        showLoadView();
        BaseSubscriber<TmplBean> mSubscriber = new BaseSubscriber<TmplBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(TmplBean data) {
                hideLoadView();
                // A null response leaves the list and views unchanged; a null inner list clears
                // the list, refreshes the adapter and shows the empty image.
                if (data != null) {
                    list.clear();
                    if (data.getList() == null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        list.addAll(data.getList());
                        // Gallery setup and autoplay run only with two or more templates; with
                        // exactly one, the adapter is just refreshed and autoplay is not started.
                        if (list.size() > 1) {

                            try {
                                // Setting ViewPager's private mFirstLayout to true makes the
                                // following setCurrentItem place the page directly on the next
                                // layout instead of scrolling to it.
                                Field mFirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
                                mFirstLayout.setAccessible(true);
                                mFirstLayout.set(viewPager, true);
                                adapter.notifyDataSetChanged();
                                // Keeps three pages on each side attached so the neighbouring
                                // cards stay in place for the gallery transform.
                                viewPager.setOffscreenPageLimit(3);
                                viewPager.setCurrentItem(10);
                                viewPager.setPageTransformer(true, new GalleryTransformer());
                                viewPager.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The empty image is shown exactly when the list is empty: 0 templates shows
                    // it, 3 templates hide it.
                    if (list.size() > 0) {
                        imgEmpty.setVisibility(View.GONE);
                    } else {
                        imgEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        Observable<TmplBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getWorkOrdTmpl(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<TmplBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, mSubscriber);
    }


    /**
     * 删除模板
     */
    private void delWorkTmpl(String tmplId) {

        showLoadView();
        BaseSubscriber<String> mSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                // The pager was stopped when the dialog opened, so a failed delete restarts it
                // here; on success the reload restarts it only if two or more templates remain.
                viewPager.start();
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                ToastUtils.showToast("删除模板成功");
                getWorkOrdTmpl();
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .delWorkTmpl(sysAccount, tmplId)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, mSubscriber);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPager.onDestroy();
        // Balances the register call in init; without it EventBus would keep a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on whichever thread posts the event; the one handled code reloads the list, and any
     * other Integer is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer code) {
        switch (code) {
            case 1226641:
                getWorkOrdTmpl();
                break;
        }
    }
}
