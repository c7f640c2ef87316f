/*
 * Lets the user enter a product's specification rows, each a name and a value, and send them to
 * the server as a new set. init reads type, pntId and name from the launching intent and sets up a
 * vertical list backed by SpecifAdapter. For type 0 it also seeds the list with one empty row. The
 * adapter's add callback appends a row only when the last row is complete. The next button
 * validates every row, converts full-width commas and posts the list as JSON in mode 1. On success
 * the screen either opens SetSkuActivity (type 0) or finishes, and an EventBus integer 192388 also
 * finishes it.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.SpecifAdapter;
import cn.cd100.fzys.fun.main.bean.SpecifBean;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 添加规格
 */
public class SettingSpecificationsActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_ProductName)
    TextView txtProductName;
    @BindView(R.id.rcySpecif)
    RecyclerView rcySpecif;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;


    private List<SpecifBean> list = new ArrayList<>();
    private SpecifAdapter adapter;

    private User user;
    private String sysAccount;
    private String pntId;
    /**
     * Defaults to 0 when the extra is absent. It decides both the initial blank row and where the
     * screen goes after a successful save.
     */
    private int type;
    private String ProductName;

    @Override
    public int getContentView() {
        return R.layout.activity_setting_specifications;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy. Without that pairing the bus
        // would keep holding this activity.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type",0);
        pntId = getIntent().getStringExtra("pntId");
        ProductName = getIntent().getStringExtra("name");
        titleText.setText("设置规格");
        txtProductName.setText(ProductName);

        // If no user is stored, sysAccount stays null and is sent as null in the save request.
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }


        //设置rcv布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcySpecif.setLayoutManager(manager);


        adapter = new SpecifAdapter(this);
        adapter.setHeardName(ProductName);
        // Only type 0 starts with one blank row. Any other type starts with whatever the adapter
        // already holds.
        if (type==0){
            SpecifBean specifBean = new SpecifBean();
            adapter.setData(specifBean);
        }
        rcySpecif.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        adapter.setOntxtAdd(new SpecifAdapter.ontxtAdd() {
            @Override
            public void setPosition() {
                // Only the last row is checked. With an empty list, a first row is added without
                // any check. For example, if the last row has the name "Color" and an empty value,
                // the value toast is shown and no row is added.
                if (adapter.getList().size() > 0) {
                    SpecifBean specifBean = adapter.getList().get(adapter.getList().size() - 1);

                    if (TextUtils.isEmpty(specifBean.getItemName())) {
                        ToastUtils.showToast("请完善规则名称");
                        return;
                    }

                    if (TextUtils.isEmpty(specifBean.getItemValue())) {
                        ToastUtils.showToast("请完善规则描述");
                        return;
                    }
                }
                SpecifBean specifBean = new SpecifBean();
                adapter.setData(specifBean);
                adapter.notifyDataSetChanged();
                // Scrolls to the newly appended last row so the user can see it.
                rcySpecif.scrollToPosition(adapter.getItemCount()-1);
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.txt_next})
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.txt_next:
                // Passes the adapter's own list, so the comma replacements in skuSetadd change the
                // rows the adapter displays.
                skuSetadd(adapter.getList());
                break;

        }
    }


    private void skuSetadd( List<SpecifBean> beanList) {
        // Returns at the first incomplete row, so nothing is sent unless every row has both a name
        // and a value. An empty list passes the loop and is sent as an empty JSON array.
        for (int i = 0; i < beanList.size(); i++) {
            if (TextUtils.isEmpty(beanList.get(i).getItemName())) {
                ToastUtils.showToast("请完善规则名称");
                return;
            }

            if (TextUtils.isEmpty(beanList.get(i).getItemValue())) {
                ToastUtils.showToast("请完善规则描述");
                return;
            }
            String str = beanList.get(i).getItemValue();
            // Full-width commas in the value are changed in place before serialisation. For
            // example, "a，b" becomes "a,b".
            if (str.contains("，")){
                beanList.get(i).setItemValue(str.replace("，",","));
            }

        }

        // The loading view shown here is hidden in both the error callback and the success
        // callback.
        showLoadView();
        BaseSubscriber<String> observer = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String string) {
                hideLoadView();
                ToastUtils.showToast(string);
            }

            @Override
            public void onSuccessMessage(String object) {
                hideLoadView();
                ToastUtils.showToast("新增成功");
                // Posts 889 on the default bus for any subscriber listening for that integer.
                EventBus.getDefault().post(889);
                // Type 0 moves on to SetSkuActivity with the same product name and pntId and does
                // not finish this screen. Any other type simply finishes.
                if (type==0) {
                    startActivity(new Intent(getActivity(), SetSkuActivity.class)
                            .putExtra("type", 0)
                            .putExtra("name", ProductName)
                            .putExtra("pntId", pntId));
                }else {
                    finish();
                }
            }
        };

        // Passes 1 as the third argument. SpecifEditDetailsActivity makes the same call with 2.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .skuSetadd(sysAccount,pntId, 1, GsonHelper.getGson().toJson(beanList))
                .map(new HttpRetrofit.HttpResultFunc<String>());

        HttpRetrofit.getInstance().toSubscriber(observable, observer);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription ends only after the base class has handled destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer code) {
        // The posted Integer is unboxed for the comparison. Any Integer 192388 on the default bus
        // therefore finishes this screen, whoever posted it.
        if (code == 192388) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
