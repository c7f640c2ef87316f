/*
 * Edits an existing product's specification rows. init takes pntId and a serialized SpecifBean
 * list from the intent and shows them through SpecifBeanAdapter. The add area appends a blank row.
 * The save button validates every row, converts full-width commas and posts the rows as JSON in
 * mode 2. Deleting a row first asks for confirmation. Rows with no id are dropped from the list
 * only, while rows with an id are deleted on the server and removed after a non-null reply.
 * Successful saves and server deletes post the integer 2329 on EventBus.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import cn.cd100.fzys.fun.main.adapter.SpecifBeanAdapter;
import cn.cd100.fzys.fun.main.bean.SpecifBean;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 编辑规格
 */
public class SpecifEditDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.relaySpecif)
    RelativeLayout relaySpecif;
    @BindView(R.id.rcySpecif)
    RecyclerView rcySpecif;
    @BindView(R.id.txtSaveSpecif)
    TextView txtSaveSpecif;


    private SpecifBeanAdapter Specifadapter;
    /**
     * Stays null when no user is stored, and is then sent as null in both the save and delete
     * requests.
     */
    private String sysAccount;
    private User user;
    private String pntId;
    /**
     * Replaced in init by the intent extra, and re-read from the adapter each time a delete is
     * requested.
     */
    private List<SpecifBean> listSpecif = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_edit_details;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("商品详情");


        pntId = getIntent().getStringExtra("pntId");
        // Unchecked cast: the "data" extra must hold a serializable list of SpecifBean. If the
        // extra is absent, the adapter receives null.
        listSpecif = (List<SpecifBean>) getIntent().getSerializableExtra("data");
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }

        //设置rcv布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcySpecif.setLayoutManager(manager);
        rcySpecif.setNestedScrollingEnabled(false);

        Specifadapter = new SpecifBeanAdapter(this, listSpecif, 1);
        rcySpecif.setAdapter(Specifadapter);
        Specifadapter.notifyDataSetChanged();

        Specifadapter.setOnItemDelectClick(new SpecifBeanAdapter.onItemDelectClick() {
            @Override
            public void setPosition(int position) {

                // Re-reads the adapter's list at click time, so position is applied to the list
                // the adapter currently returns.
                listSpecif = Specifadapter.getlist();

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要清除数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listSpecif != null) {
                            // A row with an empty id is removed from the list with no request. A
                            // row with an id stays until specifDelete's success callback removes
                            // it.
                            if (TextUtils.isEmpty(listSpecif.get(position).getId())) {
                                listSpecif.remove(position);
                                Specifadapter.notifyDataSetChanged();
                            } else {
                                specifDelete(position, listSpecif.get(position).getId());
                            }

                        }

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //nothing
                    }
                });

                // The dialog only collects the choice. Nothing is removed unless the positive
                // button is pressed.
                builder.show();

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.relaySpecif, R.id.txtSaveSpecif})
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.relaySpecif:
                // Appends a blank row without checking the previous one, unlike the add callback
                // in SettingSpecificationsActivity.
                SpecifBean specifBean = new SpecifBean();
                Specifadapter.setData(specifBean);
                break;

            case R.id.txtSaveSpecif:
                // Passes the adapter's list, so comma normalisation changes the rows the adapter
                // shows.
                skuSetadd(Specifadapter.getlist());
                break;

        }
    }


    private void skuSetadd(List<SpecifBean> beanList) {
        // Stops at the first row that lacks a name or a value, so the save request is sent only
        // when every row is complete.
        for (int i = 0; i < beanList.size(); i++) {
            if (TextUtils.isEmpty(beanList.get(i).getItemName())) {
                ToastUtils.showToast("请完善规则名称");
                return;
            }
            if (TextUtils.isEmpty(beanList.get(i).getItemValue())) {
                ToastUtils.showToast("请完善规则描述");
                return;
            }

            // Full-width commas are replaced in place before serialisation. For example, "a，b" is
            // sent as "a,b".
            String str = beanList.get(i).getItemValue();
            if (str.contains("，")){
                beanList.get(i).setItemValue(str.replace("，",","));
            }

        }

        // The loading view is hidden again in both the error callback and the success callback.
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
                ToastUtils.showToast("编辑成功");
                // Posts 2329 so other bus subscribers can react to the change, then finishes this
                // screen.
                EventBus.getDefault().post(2329);
                finish();
            }
        };

        // Mode 2 here, where the add screen passes 1 for the same call.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .skuSetadd(sysAccount, pntId, 2, GsonHelper.getGson().toJson(beanList))
                .map(new HttpRetrofit.HttpResultFunc<String>());

        HttpRetrofit.getInstance().toSubscriber(observable, observer);
    }


    /**
     * position is fixed when the request starts. The removal happens in the success callback, so
     * the index must still match the same row when the reply arrives.
     */
    private void specifDelete(int position, String id) {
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
                // The event is posted on any success, even when the local removal below is
                // skipped.
                EventBus.getDefault().post(2329);
                // The row is removed and the list refreshed only when the reply body is non-null.
                if (object != null) {
                    ToastUtils.showToast("删除成功");
                    listSpecif.remove(position);
                    Specifadapter.notifyDataSetChanged();
                }
            }
        };

        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .specifDelete(sysAccount, id)
                .map(new HttpRetrofit.HttpResultFunc<String>());

        HttpRetrofit.getInstance().toSubscriber(observable, observer);
    }



}
