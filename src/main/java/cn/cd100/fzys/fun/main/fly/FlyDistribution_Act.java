/*
 * Lets a merchant manage instant delivery through riders: it edits one delivery-fee setting and
 * binds or unbinds riders, with two tabs switching between these two panels. init reads the
 * merchant account into sysAccount and then fires three independent requests: riders not yet
 * bound, riders already bound, and the saved fee setting. Every request follows the same pattern:
 * build a BaseSubscriber, map the service call through HttpResultFunc and pass both to
 * toSubscriber. Shared state links the flows: id holds the server id of the loaded fee setting,
 * riderBeanList feeds the bind dialog, and riderBinderList feeds the bound-rider ListView. Each
 * successful change re-queries the affected lists so the screen follows the server.
 */
package cn.cd100.fzys.fun.main.fly;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.main.fly.adapter.RiderAdapter;
import cn.cd100.fzys.fun.main.fly.bean.RealTmFee;
import cn.cd100.fzys.fun.main.fly.bean.RiderBean;
import cn.cd100.fzys.fun.main.utils.GsonUtils;
import cn.cd100.fzys.fun.widget.EaseImageView;
import cn.cd100.fzys.fun.widget.SwipeMenuLayout;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.PopupWindowUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;
import cn.cd100.fzys.utils.Util;

import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 飞哥配送
 *
 */
public class FlyDistribution_Act extends BaseActivity {

    /**
     * The views below are injected by ButterKnife.bind, which init and onCreate both call, so they
     * are only usable after that point.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txtInsale)
    TextView txtInsale;
    @BindView(R.id.txtSoldout)
    TextView txtSoldout;
    @BindView(R.id.layExpressSet)
    LinearLayout layExpressSet;
    @BindView(R.id.layRider)
    LinearLayout layRider;
    @BindView(R.id.tvOverKmClear)
    TextView tvOverKmClear;
    @BindView(R.id.tvDistribClear)
    TextView tvDistribClear;
    @BindView(R.id.layInfo)
    LinearLayout layInfo;

    /**
     * Despite the rcy prefix this is a ListView; its adapter is rebuilt on every successful
     * qryMyBinder response.
     */
    @BindView(R.id.rcyRider)
    ListView rcyRider;
    @BindView(R.id.tvBindRider)
    TextView tvBindRider;
    @BindView(R.id.edRange)
    EditText edRange;
    @BindView(R.id.edStartKm)
    EditText edStartKm;
    @BindView(R.id.edStartFee)
    EditText edStartFee;
    @BindView(R.id.edOverFee)
    EditText edOverFee;

    /**
     * Merchant account taken from the stored user in init and sent with every request, so no
     * request may run before init has set it.
     */
    private String sysAccount;

    /**
     * Stays null until the bind dialog is first opened in addRider; qryRider checks for null
     * before notifying it.
     */
    private RiderAdapter riderAdapter;
    /**
     * Holds the current bind dialog so the confirm and close buttons can dismiss it; it is
     * replaced each time addRider opens a new one.
     */
    private Dialog dialog;
    /**
     * Riders returned by qryRider with type "1"; the same list instance is shown in the dialog,
     * and its check flags decide which riders get bound.
     */
    private List<RiderBean> riderBeanList = new ArrayList<>();
    /**
     * Riders returned by qryMyBinder; delMchCourierRelations removes entries by position after a
     * successful unbind.
     */
    private List<RiderBean> riderBinderList = new ArrayList<>();
    private CommonAdapter adapter;
    private PopupWindowUtils popupWindow;

    /**
     * Last non-empty fee-setting response; only its first element fills the form, and its size
     * gates the delete request in delRealTmFee.
     */
    private List<RealTmFee> tmFeeList = new ArrayList<>();
    /**
     * Server id of the loaded fee setting: set from getRealTmFee, passed to addOrEditRealTmFee and
     * delRealTmFee, and reset to "" after a successful delete. While empty, the two clear buttons
     * do nothing.
     */
    private String id;

    @Override
    public int getContentView() {
        return R.layout.activity_fly_distribution;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        sysAccount = UserUtil.getUser(this).getSysAccount();
        unSelectde(txtInsale);
        qryRider("1", "");
        qryMyBinder();
        getRealTmFee();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_back, R.id.title_text, R.id.txtInsale, R.id.txtSoldout, R.id.tvBindRider, R.id.tvAdd,
            R.id.tvOverKmClear, R.id.tvDistribClear})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_text:
                intPop();
                break;
            case R.id.txtInsale:
                unSelectde(txtInsale);
                layExpressSet.setVisibility(View.VISIBLE);
                layRider.setVisibility(View.GONE);
                break;
            case R.id.txtSoldout:
                unSelectde(txtSoldout);
                layExpressSet.setVisibility(View.GONE);
                layRider.setVisibility(View.VISIBLE);
                break;
            case R.id.tvAdd:
                addSet();
                break;
            case R.id.tvOverKmClear:
                if (!TextUtils.isEmpty(id)) {//不为空就清空
                    edRange.setText("");
                    edStartKm.setText("");
                    edStartFee.setText("");
                    edOverFee.setText("");
                    delRealTmFee();
                }
                break;
            case R.id.tvDistribClear:
                if (!TextUtils.isEmpty(id)) {//不为空就清空
                    edRange.setText("");
                    edStartKm.setText("");
                    edStartFee.setText("");
                    edOverFee.setText("");
                    delRealTmFee();
                }

                break;
            case R.id.tvBindRider:
                addRider();
                break;
        }
    }

    /**
     * @param textView：设置点击高亮
     */
    private void unSelectde(TextView textView) {
        txtInsale.setSelected(false);
        txtSoldout.setSelected(false);
        txtInsale.setTextColor(getResources().getColor(R.color.textGray1));
        txtSoldout.setTextColor(getResources().getColor(R.color.textGray1));
        textView.setSelected(true);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 添加配送设置
     */
    private void addSet() {
        // All four values are sent as raw strings; only the first three are required, so an empty
        // over-distance fee is still submitted.
        String srvDistance = edRange.getText().toString();
        String firstDistance = edStartKm.getText().toString();
        String firstPrice = edStartFee.getText().toString();
        String remainPrice = edOverFee.getText().toString();
        // Checks run in order and stop at the first empty field: with range "5" and start km
        // empty, only the start-km toast appears and no request is made.
        if (TextUtils.isEmpty(srvDistance)) {
            ToastUtils.showToast("最大配送范围不能为空");
            return;
        } else if (TextUtils.isEmpty(firstDistance)) {
            ToastUtils.showToast("起步公里不能为空");
            return;
        } else if (TextUtils.isEmpty(firstPrice)) {
            ToastUtils.showToast("起步价不能为空");
            return;
        }
        // The loading view is shown only after validation passes, so an early return never leaves
        // it visible.
        showLoadView();
        BaseSubscriber<Object> subscriber = new BaseSubscriber<Object>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(Object data) {
                hideLoadView();
                if (data != null) {
                    ToastUtils.showToast("配送费设置成功");
                    // Reloads the setting after saving so that id and the inputs show what the
                    // server stored.
                    getRealTmFee();
                }
            }
        };

        Observable<Object> observable = HttpRetrofit.getInstance().getServiceApi()
                .addOrEditRealTmFee(sysAccount, id, firstDistance, firstPrice, remainPrice, srvDistance)
                .map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * 删除配送费
     */
    private void delRealTmFee() {
        // Sends the delete only when a setting was loaded at some point. The caller has already
        // cleared the inputs, so they stay empty even when no request is sent.
        if (tmFeeList.size() != 0) {
            showLoadView();
            BaseSubscriber<Object> subscriber = new BaseSubscriber<Object>(this) {
                @Override
                public void onErrorMessage(String message) {
                    hideLoadView();
                    ToastUtils.showToast(message);
                }

                @Override
                public void onSuccessMessage(Object data) {
                    hideLoadView();
                    if (data != null) {
                        ToastUtils.showToast("清空成功");
                        // Clearing id on success disables the clear buttons until getRealTmFee
                        // loads a setting again; tmFeeList keeps its old entries.
                        id = "";
                    }

                }
            };
            Observable<Object> observable = HttpRetrofit.getInstance().getServiceApi()
                    .delRealTmFee(sysAccount, id)
                    .map(new HttpRetrofit.HttpResultFunc<>());
            HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
        }
    }

    /**
     * 获取飞哥配送费的设置
     */
    private void getRealTmFee() {
        // Shows no loading view, unlike the other requests, so init's loading indicator is driven
        // by the two rider queries only.
        BaseSubscriber<List<RealTmFee>> subscriber = new BaseSubscriber<List<RealTmFee>>(this) {
            @Override
            public void onErrorMessage(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<RealTmFee> data) {
                // An empty or null response leaves the form, tmFeeList and id unchanged.
                if (data != null && !data.isEmpty()) {
                    tmFeeList.clear();
                    tmFeeList.addAll(data);
                    RealTmFee bean = tmFeeList.get(0);
                    // Concatenating with "" turns each field into text whatever its type; a null
                    // field would show as "null".
                    edRange.setText(bean.getSrvDistance() + "");
                    edStartKm.setText(bean.getFirstDistance() + "");
                    edStartFee.setText(bean.getFirstPrice() + "");
                    edOverFee.setText(bean.getRemainPrice() + "");
                    id = bean.getId();
                }

            }
        };
        Observable<List<RealTmFee>> observable = HttpRetrofit.getInstance().getServiceApi()
                .getRealTmFee(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<List<RealTmFee>>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * 获得已经绑定了的配送员(小哥)
     */
    private void qryMyBinder() {
        // Uses the same service call as qryRider but with type "2", and its result goes to the
        // bound-rider list rather than the dialog list.
        showLoadView();
        BaseSubscriber<List<RiderBean>> subscriber = new BaseSubscriber<List<RiderBean>>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<RiderBean> data) {
                hideLoadView();
                if (data != null) {
                    riderBinderList.clear();
                    riderBinderList.addAll(data);
                    // A new CommonAdapter is created on every success rather than refreshing an
                    // existing one, so the adapter field always points at the adapter the ListView
                    // shows.
                    adapter = new CommonAdapter<RiderBean>(FlyDistribution_Act.this, riderBinderList, R.layout.rider_item) {
                        @Override
                        public void convert(ViewHolder helper, final RiderBean bean, final int position) {
                            View v = helper.getConvertView();
                            TextView tvName = (TextView) v.findViewById(R.id.tvRiderName);
                            TextView tvTel = (TextView) v.findViewById(R.id.tvRiderTel);
                            TextView tvRiderDate = (TextView) v.findViewById(R.id.tvRiderDate);
                            EaseImageView ivHead = (EaseImageView) v.findViewById(R.id.ivHead);
                            Button btnDelete = (Button) v.findViewById(R.id.btnDelete);

                            tvName.setText(bean.getCourierName());
                            tvTel.setText(bean.getCourierPhone());
                            tvRiderDate.setText(bean.getBindTime());
                            GlideUtils.load(FlyDistribution_Act.this, bean.getCourierHeadPhotoUrl(), ivHead);
                            btnDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((SwipeMenuLayout) helper.getConvertView()).quickClose();
                                    List<String> listDe = new ArrayList<>();
                                    listDe.add(bean.getCourierId());
                                    // position is fixed when the row is bound; the success handler
                                    // later uses it to remove that entry from riderBinderList.
                                    delMchCourierRelations(listDe, position);
                                }
                            });
                        }
                    };
                    rcyRider.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
        };

        Observable<List<RiderBean>> observable = HttpRetrofit.getInstance().getServiceApi()
                .queryNotBindCouriers(sysAccount, "2", "")
                .map(new HttpRetrofit.HttpResultFunc<List<RiderBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * 从我的小哥列表里找出未绑定自己的小哥
     */
    private void qryRider(String type, String queryStr) {
        // type and queryStr go straight to the service; every caller in this class passes "1",
        // with either "" or the trimmed search text.
        showLoadView();
        BaseSubscriber<List<RiderBean>> subscriber = new BaseSubscriber<List<RiderBean>>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<RiderBean> data) {
                hideLoadView();
                // Replaces the contents of the same list instance, so an open dialog's
                // RiderAdapter sees the new data after notifyDataSetChanged. Any check flags set
                // earlier are lost with the old beans.
                riderBeanList.clear();
                riderBeanList.addAll(data);
                if (riderAdapter != null) {
                    riderAdapter.notifyDataSetChanged();
                }
            }
        };

        Observable<List<RiderBean>> observable = HttpRetrofit.getInstance().getServiceApi()
                .queryNotBindCouriers(sysAccount, type, queryStr)
                .map(new HttpRetrofit.HttpResultFunc<List<RiderBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * 绑定配送员
     */
    private void addRider() {
        // Opens the dialog only when the last query returned riders. If a search has narrowed the
        // list to nothing, the button shows a toast instead.
        if (riderBeanList.size() == 0) {
            ToastUtils.showToast("暂无骑手绑定");
        } else {
            View view = getLayoutInflater().inflate(R.layout.bind_rider_dialog, null);

            final EditText edName = (EditText) view.findViewById(R.id.edTelSearch);
            TextView tvSearch = (TextView) view.findViewById(R.id.tvSearch);
            TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
            ImageButton ibClose = (ImageButton) view.findViewById(R.id.ibClose);
            TextView tvBinderClose = (TextView) view.findViewById(R.id.tvBinderClose);
            CheckBox cdAll = (CheckBox) view.findViewById(R.id.cdAll);
            RecyclerView rcyName = (RecyclerView) view.findViewById(R.id.rcyName);
            ibClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clear icon empties the search box and reloads the full unbound list with
                    // an empty query.
                    edName.setText("");
                    qryRider("1", "");
                }
            });
            edName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The clear icon is visible only while the search box has text.
                    ibClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                }
            });
//            监听软键盘搜索事件
            edName.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            edName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_SEND
                            || actionId == EditorInfo.IME_ACTION_GO) {
//                        搜索代码
                        hideKeyboard(getActivity());
                        String searchStr = edName.getText().toString().trim();
                        qryRider("1", searchStr);
                        return true;
                    }
                    return false;
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Binds whichever riders in riderBeanList are checked, then closes the dialog
                    // at once without waiting for the result; feedback comes as a toast.
                    addMchCourierRelations(riderBeanList);
                    dialog.dismiss();
                }
            });
            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String searchStr = edName.getText().toString().trim();
                    qryRider("1", searchStr);
                }
            });
            cdAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Sets or clears the check flag on every rider currently listed, then redraws
                    // the list so the checkboxes match.
                    setOrderAllCheke(riderBeanList, isChecked);
                    riderAdapter.notifyDataSetChanged();
                }
            });
            tvBinderClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rcyName.setLayoutManager(manager);
            // riderAdapter is created here and wraps riderBeanList, so later qryRider results
            // reach this dialog through notifyDataSetChanged.
            riderAdapter = new RiderAdapter(this, riderBeanList);
            rcyName.setAdapter(riderAdapter);
            riderAdapter.notifyDataSetChanged();
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(view);
            Util.setWithDialog(FlyDistribution_Act.this, dialog);
        }
    }

    /**
     * 全选或取消全选骑手
     */
    private void setOrderAllCheke(List<RiderBean> orderList, boolean isCheke) {
        // Changes the beans in place; with an empty list nothing happens.
        for (int i = 0; i < orderList.size(); i++) {
            RiderBean bean = orderList.get(i);
            bean.setCheck(isCheke);
        }
    }

    /**
     * 绑定小哥
     */
    private void addMchCourierRelations(List<RiderBean> list) {
        // Collects only checked courier ids. For example, if the second and third of three riders
        // are checked, the request carries a two-element JSON array of their ids.
        List<String> lisStr = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RiderBean bean = list.get(i);
            if (bean.isCheck()) {
                lisStr.add(bean.getCourierId());
            }
        }
        if (lisStr.size() == 0) {
            ToastUtils.showToast("请选择你要绑定的骑手");
            return;
        }
        showLoadView();
        BaseSubscriber<Object> subscriber = new BaseSubscriber<Object>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);

            }

            @Override
            public void onSuccessMessage(Object data) {
                hideLoadView();
                if (data != null) {
                    // Refreshes both lists after binding, so the newly bound riders show in the
                    // bound list and the unbound list is reloaded.
                    qryMyBinder();
                    qryRider("1", "");
                    ToastUtils.showToast("绑定成功");
                }
            }
        };
        Observable<Object> observable = HttpRetrofit.getInstance().getServiceApi()
                .addMchCourierRelations(sysAccount, GsonUtils.toJson(lisStr))
                .map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * 删除小哥
     */
    private void delMchCourierRelations(List<String> lisStr, final int position) {
        showLoadView();
        BaseSubscriber<Object> subscriber = new BaseSubscriber<Object>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);

            }

            @Override
            public void onSuccessMessage(Object data) {
                hideLoadView();
                if (data != null) {
                    // Reloads the unbound list and drops the row from the bound list locally
                    // rather than re-querying qryMyBinder.
                    qryRider("1", "");
                    // Relies on riderBinderList being in the same order as when the row was bound;
                    // position is the row's index at that time.
                    riderBinderList.remove(position);
                    adapter.notifyDataSetChanged();
                    ToastUtils.showToast("删除成功");
                }

            }
        };
        Observable<Object> observable = HttpRetrofit.getInstance().getServiceApi()
                .delMchCourierRelations(sysAccount, GsonUtils.toJson(lisStr))
                .map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);

    }

    /**
     * 访问弹出规则
     */
    private void intPop() {
        // Builds a fresh explanation popup each time the title is tapped and anchors it to
        // layInfo.
        View view = getLayoutInflater().inflate(R.layout.pop_explain, null);
        View view_pg = view.findViewById(R.id.view_pg);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtContent = (TextView) view.findViewById(R.id.txtContent);
        ImageView imgBtn = (ImageView) view.findViewById(R.id.imgBtn);
        txtTitle.setText("飞哥配送管理说明");
        txtContent.setText("   飞哥配送适用于同城及时配送，您可以联系与您合作的骑手小哥下载“飞哥APP”，您的及时配送订单将会由骑手小哥在“飞哥APP”中配送完成；\n" +
                "选择飞哥优势：\n" +
                "1、配送费自定义掌握，\n" +
                "2、骑手小哥您可以选择自己熟悉的小哥配送；");
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow is assigned further down, before ShowDialog, so it is already set by
                // the time either dismiss listener can fire.
                popupWindow.dismiss();
            }
        });
        view_pg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindowUtils(FlyDistribution_Act.this, view, layInfo);
        popupWindow.setPopupWay(2);
        popupWindow.ShowDialog();
    }

}
