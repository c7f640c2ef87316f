/*
 * Lets a merchant fill in and submit a flash-sale campaign: name, buyer identity scope, start and
 * end time, product, purchase limits and flash price. `init` records the current time and loads
 * the product list. Tapping fields opens an identity-type dropdown, a date picker, a product
 * search dialog or an explanation popup, and each writes its choice back into the form views or
 * fields. Submit checks the required fields in a fixed order, builds a `MarkUploadBean` from the
 * view texts and the chosen `pntId`/`groupType`, and posts it as JSON. On success it broadcasts on
 * EventBus and closes.
 */
package cn.cd100.fzys.fun.main.marketing;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.ProductDialogAdapter;
import cn.cd100.fzys.fun.main.bean.MarkUploadBean;
import cn.cd100.fzys.fun.main.bean.PntListBean;
import cn.cd100.fzys.fun.widget.CustomDatePicker;
import cn.cd100.fzys.utils.CustomPopWindow;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.PopupWindowUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.TimeUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 添加秒杀活动
 */

public class AddSpikeEventActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txtSubmit)
    TextView txtSubmit;
    @BindView(R.id.edtCampaignName)
    EditText edtCampaignName;
    @BindView(R.id.txtGroupType)
    TextView txtGroupType;
    @BindView(R.id.txtGstartDt)
    TextView txtGstartDt;
    @BindView(R.id.txtGendDt)
    TextView txtGendDt;
    @BindView(R.id.txtPntName)
    TextView txtPntName;
    @BindView(R.id.edtPurchaseTimes)
    EditText edtPurchaseTimes;
    @BindView(R.id.edtPurchaseQty)
    EditText edtPurchaseQty;

    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    /**
     * Empty when `UserUtil` returns no user; it is sent unchanged both in the product query and in
     * the upload bean.
     */
    private String sysAccount;

    private PopupWindowUtils popupWindow;

    /**
     * Current time as "yyyy-MM-dd HH:mm", taken once in `init`; the date picker uses it as its
     * earliest selectable time and its initial position, and its sentinel case falls back to it.
     */
    private String now;
    private CustomDatePicker customDatePicker;
    /**
     * Id of the product last picked in the product dialog; only the item click sets it, so it
     * matches the name shown in `txtPntName`.
     */
    private String pntId;

    private User user;
    /**
     * Single list instance shared with every `ProductDialogAdapter` created; `getPntList` refills
     * it in place rather than replacing it, so an open adapter sees new results after a notify.
     */
    private List<PntListBean.ListBean> listPnt = new ArrayList<>();
    /**
     * Search text for the next product query; set by the dialog's search button and reset to ""
     * after each successful load, so later loads are unfiltered.
     */
    private String searchCondition;
    private AlertDialog dialog;
    private ProductDialogAdapter productDialogAdapter;
    @BindView(R.id.edtSeckillPrice)
    EditText edtSeckillPrice;

    @BindView(R.id.llSpikeType)
    LinearLayout llSpikeType;
    /**
     * Identity scope sent as `identityScope`: 0, 1 or 2 depending on which dropdown option was
     * tapped, and -1 until one is chosen; validation checks `txtGroupType`'s text, not this value.
     */
    private int groupType = -1;
    private String tempStr;

    private String startDt;
    private String endDt;
    private String skuId;

    @Override
    public int getContentView() {
        return R.layout.activity_add_spike_event;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("秒杀活动");
        //获取现在时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Formatted in the same pattern the date picker requires, so it can be passed straight to
        // its constructor and `show`.
        now = sdf.format(new Date());

        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }

        //获取商品列表
        getPntList();

    }

    @OnClick({R.id.iv_back, R.id.txtSubmit, R.id.txtPntName, R.id.txtGroupType, R.id.txtGstartDt, R.id.txtGendDt, R.id.llSpikeType, R.id.title_text})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_text:
                intPop(1);
                break;
            case R.id.txtSubmit:
                // Checks stop at the first empty field and show one toast, in the order name,
                // identity type, start, end, product, purchase times, purchase quantity; the flash
                // price is not checked here.
                if (TextUtils.isEmpty(edtCampaignName.getText().toString())) {
                    ToastUtils.showToast("请输入活动名称");
                } else if (TextUtils.isEmpty(txtGroupType.getText().toString())) {
                    ToastUtils.showToast("请选择拼团类型");
                } else if (TextUtils.isEmpty(txtGstartDt.getText().toString())) {
                    ToastUtils.showToast("请选择开始时间");
                } else if (TextUtils.isEmpty(txtGendDt.getText().toString())) {
                    ToastUtils.showToast("请选择结束时间");
                } else if (TextUtils.isEmpty(txtPntName.getText().toString())) {
                    ToastUtils.showToast("请选择商品");
                } else if (TextUtils.isEmpty(edtPurchaseTimes.getText().toString())) {
                    ToastUtils.showToast("请输入购买次数");
                } else if (TextUtils.isEmpty(edtPurchaseQty.getText().toString())) {
                    ToastUtils.showToast("请输入购买数量");
                } else {
                    MarkUploadBean markUploadBean = new MarkUploadBean();
                    markUploadBean.setSysAccount(sysAccount);
                    markUploadBean.setCampaignName(edtCampaignName.getText().toString());
                    // The dates sent are the texts shown in the views, with the ":00"/":59"
                    // seconds suffix the picker callback appends, not the `startDt`/`endDt`
                    // fields.
                    markUploadBean.setStartDt(txtGstartDt.getText().toString());
                    markUploadBean.setEndDt(txtGendDt.getText().toString());
                    markUploadBean.setPntId(pntId);
                    markUploadBean.setPntName(txtPntName.getText().toString());
                    markUploadBean.setCampaignType(6);//秒杀
                    markUploadBean.setPurchaseTimes(edtPurchaseTimes.getText().toString());
                    markUploadBean.setPurchaseQty(edtPurchaseQty.getText().toString());
                    // Sends -1 only if `txtGroupType` got text some other way; the dropdown sets
                    // the text and the value together.
                    markUploadBean.setIdentityScope(groupType);
                    markUploadBean.setSeckillPrice(edtSeckillPrice.getText().toString());
                    addOrEdit(markUploadBean);
                }
                break;
            case R.id.txtPntName:
                showprodutDialog();
                break;
            case R.id.txtGroupType:
                // A new dropdown view and window are built on every tap; each option's listener
                // copies its label into `txtGroupType`, sets `groupType` and closes this window.
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_spike_type, null);
                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .create();
                popWindow.showAsDropDown(txtGroupType, 0, 10);
                TextView txtNPushing = (TextView) contentView.findViewById(R.id.txtNPushing);
                TextView txtPusher = (TextView) contentView.findViewById(R.id.txtPusher);
                TextView txtAll = (TextView) contentView.findViewById(R.id.txtAll);

                //设置按钮布局
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) txtNPushing.getLayoutParams();
                // Sizes the first option relative to the anchor, e.g. an anchor 600 px wide gives
                // a 550 px option.
                linearParams.width = txtGroupType.getWidth() - 50;
                txtNPushing.setLayoutParams(linearParams);

                txtNPushing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtGroupType.setText(txtNPushing.getText().toString());
                        groupType = 0;
                        popWindow.dissmiss();
                    }
                });
                txtPusher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtGroupType.setText(txtPusher.getText().toString());
                        groupType = 1;
                        popWindow.dissmiss();
                    }
                });
                txtAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtGroupType.setText(txtAll.getText().toString());
                        groupType = 2;
                        popWindow.dissmiss();
                    }
                });
                break;
            case R.id.txtGstartDt:
                // A new picker is built on each tap so its callback captures which field (1 start,
                // 2 end) it should fill.
                initDatePicker(1);
                //弹出时间
                customDatePicker.show(now);
                break;
            case R.id.txtGendDt:
                initDatePicker(2);
                //弹出时间
                customDatePicker.show(now);
                break;
            case R.id.llSpikeType:
                intPop(2);
                break;
            default:
                break;
        }
    }

    /**
     * 选择商品
     */
    private void showprodutDialog() {
        // Builds a fresh dialog and adapter each time, both bound to the shared `listPnt`;
        // `dialog` is a field so the item-click listener can close the latest one.
        View view = LayoutInflater.from(this).inflate(R.layout.product_set_dialog, null, false);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView txtInquire = (TextView) view.findViewById(R.id.txtInquire);
        final EditText edtInfo = (EditText) view.findViewById(R.id.edtInfo);
        LinearLayout layClose = (LinearLayout) view.findViewById(R.id.layClose);

        RecyclerView ryPSD = (RecyclerView) view.findViewById(R.id.ryPSD);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ryPSD.setLayoutManager(manager);
        productDialogAdapter = new ProductDialogAdapter(this, listPnt);
        ryPSD.setAdapter(productDialogAdapter);
        productDialogAdapter.notifyDataSetChanged();

        productDialogAdapter.setOnItemClick(new ProductDialogAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                dialog.dismiss();
                // Takes the id and name from the same list position, so `pntId` and the displayed
                // name stay paired as long as the list has not been reloaded since the row was
                // drawn.
                pntId = listPnt.get(position).getId();
                txtPntName.setText(listPnt.get(position).getProductName());
            }
        });

        txtInquire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query only starts the request; results arrive later in `getPntList`'s
                // success callback, which updates this dialog's adapter through the shared list.
                searchCondition = edtInfo.getText().toString();
                showLoadView();
                getPntList();
            }
        });
        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Set after `show()`; integer division rounds first, e.g. a 1080 px screen gives 1080 / 20
        // = 54, times 19 = 1026 px wide, and half the screen height.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 20 * 19, ScreenUtils.getScreenHeight(this) / 2);
    }

    /**
     * 获取商品列表
     */
    private void getPntList() {
        BaseSubscriber<PntListBean> baseSubscriber = new BaseSubscriber<PntListBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(PntListBean data) {
                hideLoadView();
                // Clearing here means a search filters only one load; reopening the dialog shows
                // the list from the last load until a new search runs.
                searchCondition = "";
                if (data != null) {
                    // Clears and refills instead of reassigning so every adapter still holding
                    // `listPnt` sees the new items.
                    if (listPnt != null) {
                        listPnt.clear();
                    }
                    listPnt.addAll(data.getList());
                    // 商品弹窗未打开前适配器尚未创建
                    if (productDialogAdapter != null) {
                        productDialogAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // Passes `searchCondition` as the name filter alongside fixed numeric arguments;
        // `HttpResultFunc` unwraps the server result before it reaches the subscriber.
        Observable<PntListBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getPntList(sysAccount, 0, 0, searchCondition, 1)
                .map(new HttpRetrofit.HttpResultFunc<PntListBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }


    /**
     * 说明弹出
     */
    private void intPop(int type) {
        // Type 1 explains flash sales (title tap), type 2 explains buyer identity types (identity
        // row tap); any other value leaves the layout's default texts.
        View view = getLayoutInflater().inflate(R.layout.pop_explain, null);// 弹出的内容视图
        View view_pg = view.findViewById(R.id.view_pg);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtContent = (TextView) view.findViewById(R.id.txtContent);
        ImageView imgBtn = (ImageView) view.findViewById(R.id.imgBtn);

        if (type == 1) {
            txtTitle.setText("秒杀活动说明");
            txtContent.setText("   秒杀活动：商家发布一些超低价格的商品，所有买家在同一时间网上抢购的一种销售方式。商家可以再后台自行设置秒杀价格、数量、购买人身份等信息，通过秒杀活动来吸引更多的消费者，达到快速宣传店铺的效果。");
        } else if (type == 2) {
            txtTitle.setText("身份类型说明");
            txtContent.setText("  推客：成为推客有两种情况，注册就成为推客或者购买一单成为推客\n 非推客：只有设置购买一单才成为推客的情况下才存在非推客，即只注册未购买的用户");
        }
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refers to the `popupWindow` field, which is assigned below before the popup is
                // shown, so it closes the window created in this call.
                popupWindow.dismiss();
            }
        });

        view_pg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Replaces any earlier popup object; `llBg` is passed as the window's background view.
        popupWindow = new PopupWindowUtils(this, view, llBg);
        popupWindow.setPopupWay(2);
        popupWindow.ShowDialog();
    }

    /**
     * 时间选择器
     */
    private void initDatePicker(final int type) {
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker reports "yyyy-MM-dd HH:mm"; `mm` and `dd` are split out of the date
                // part but not used below.
                String mm = time.split(" ")[0].split("-")[1];
                String dd = time.split(" ")[0].split("-")[2];
                String tmTime = time;

                // This sentinel string sets both fields to the current minute, the start with
                // ":00" and the end with ":59", whichever field was tapped.
                if ("0000-00-00 00:00".equals(time)) {
                    txtGendDt.setText(now + ":59");
                    txtGstartDt.setText(now + ":00");
                    startDt = now + ":00";
                    endDt = now + ":59";
                } else {
                    if (type == 1) {
                        // Shows the chosen start at once, then clears it again if it is later than
                        // the end already shown.
                        txtGstartDt.setText(tmTime + ":00");
                        startDt = tmTime;

                        // Only compared when an end exists; the end text carries a ":59" suffix,
                        // while `tmTime` does not have one.
                        if (!TextUtils.isEmpty(txtGendDt.getText().toString()) && TimeUtil.timeCompare(tmTime, txtGendDt.getText().toString()) == 1) {
                            ToastUtils.showToast("开始时间大于结束时间");
                            txtGstartDt.setText("");
                        } else {
                            endDt = txtGendDt.getText().toString() + ":59";
                            startDt = txtGstartDt.getText().toString() + ":00";
                        }

                    } else {
                        // The end is shown first and blanked afterwards if the existing start,
                        // including its ":00" suffix, compares as later.
                        txtGendDt.setText(time + ":59");

                        if (!TextUtils.isEmpty(txtGstartDt.getText().toString()) && TimeUtil.timeCompare(txtGstartDt.getText().toString(), tmTime) == 1) {
                            ToastUtils.showToast("开始时间大于结束时间");
                            txtGendDt.setText("");
                        } else {
                            startDt = txtGstartDt.getText().toString() + ":00";
                            endDt = txtGendDt.getText().toString() + ":59";
                        }
                    }
                }
            }
        }, now, "2900-01-01 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        // Enables hour and minute columns, matching the "HH:mm" part of the required pattern.
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * 添加活动
     */
    private void addOrEdit(MarkUploadBean markUploadBean) {
        // The loading view stays up until one of the two callbacks below hides it.
        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                // Posts a bare integer to the default EventBus as the success notice; only
                // subscribers watching for that value react.
                EventBus.getDefault().post(64545545);
                ToastUtils.showToast("添加成功");
                // Closes the form only on success; on error the toast shows the server message and
                // the entered data remains for another try.
                finish();
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .addOrEdit(GsonHelper.getGson().toJson(markUploadBean))
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }


}
