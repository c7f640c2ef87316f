/*
 * Shows an existing spike marketing campaign, received as a serialized MarkeListBean in the intent
 * extra "data", as an editable form, and saves or deletes it on the server. init copies the bean
 * into the views and prefetches the product list. ViewClick dispatches every tap: it opens the
 * product, identity-type, date and explanation popups, and for save or delete it calls addOrEdit
 * or deleteMkt. Those requests post Integer events on the default EventBus on success and then
 * finish the screen. The popups and the save step share state through fields: pntId, groupType,
 * listPnt and searchCondition.
 */
package cn.cd100.fzys.fun.main.marketing;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import cn.cd100.fzys.fun.main.bean.MarkeListBean;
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

public class EditSpikeInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.edtCampaignName)
    EditText edtCampaignName;//添加活动的昵称
    @BindView(R.id.txtGroupType)
    TextView txtGroupType;//拼团类型
    @BindView(R.id.txtGstartDt)
    TextView txtGstartDt;//开始时间
    @BindView(R.id.txtGendDt)
    TextView txtGendDt;//结束时间
    @BindView(R.id.txtPntName)
    TextView txtPntName;//商品名称
    @BindView(R.id.edtPurchaseTimes)
    EditText edtPurchaseTimes;//购买次数
    @BindView(R.id.edtPurchaseQty)
    EditText edtPurchaseQty;//购买数量
    @BindView(R.id.txtSave)
    TextView txtSave;//保存
    @BindView(R.id.txtClose)
    TextView txtClose;//删除
    @BindView(R.id.ll_bg)
    LinearLayout llBg;//整个页面
    @BindView(R.id.llSpikeType)
    LinearLayout llSpikeType;//秒杀类型
    /**
     * Recreated on every intPop call; the popup's close listeners read this field when clicked, so
     * they dismiss the most recently shown popup.
     */
    private PopupWindowUtils popupWindow;
    /**
     * Current minute as "yyyy-MM-dd HH:mm", set once in init; it is both the picker's lower bound
     * and the position it opens at.
     */
    private String now;
    private CustomDatePicker customDatePicker;
    private User user;
    private String sysAccount;
    /**
     * The same list instance is handed to ProductDialogAdapter, so getPntList refills it in place
     * rather than replacing it, keeping the adapter pointed at current data.
     */
    private List<PntListBean.ListBean> listPnt = new ArrayList<>();
    /**
     * Null until the product dialog is opened the first time.
     */
    private ProductDialogAdapter productDialogAdapter;

    /**
     * Keyword sent with the next getPntList request; null at first and reset to "" after each
     * successful load, so only the load right after a search is filtered.
     */
    private String searchCondition;
    private AlertDialog dialog;
    /**
     * Starts as the campaign's product id and is overwritten when a product is tapped in the
     * dialog; sent unchanged on save otherwise.
     */
    private String pntId;
    private int groupType = -1;//拼团类型  -1 未选择  0 非推客  1 推客  2 全部
    /**
     * The default instance is replaced in init by the intent extra.
     */
    private MarkeListBean listBean = new MarkeListBean();
    /**
     * Written by the date picker callback; the save step reads the displayed text views, not these
     * fields.
     */
    private String startDt;
    private String endDt;
    private String tempStr;
    private String skuId;


    @Override
    public int getContentView() {
        return R.layout.activity_edit_spike_info;
    }

    @Override
    public void init() {
        // Binding must happen before any @BindView field is touched below.
        ButterKnife.bind(this);
        titleText.setText("秒杀活动详情");
        // A missing "data" extra gives null here and the next lines throw; the campaign name must
        // also be non-null because its length() is taken.
        listBean = (MarkeListBean) getIntent().getSerializableExtra("data");
        // Same pattern the date picker expects, so now can be passed straight to it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        user = UserUtil.getUser(this);
        // Without a stored user, sysAccount stays null and is sent as null in every request.
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        edtCampaignName.setText(listBean.getCampaignName());//活动昵称
        // Puts the cursor at the end of the prefilled name.
        edtCampaignName.setSelection(listBean.getCampaignName().length());

        txtGroupType.setText(listBean.getIdentityScopeName());//拼团类型
        // Keeps the existing scope so saving without reopening the type popup sends the original
        // value.
        groupType = listBean.getIdentityScope();
        txtGstartDt.setText(listBean.getStartDt());//开始时间
        txtGendDt.setText(listBean.getEndDt());//结束时间

        txtPntName.setText(listBean.getPntName());//活动商品名称
        pntId = listBean.getPntId();

        // Concatenating "" turns the numeric values into text for the EditTexts.
        edtPurchaseTimes.setText(listBean.getPurchaseTimes() + "");//购买次数
        edtPurchaseQty.setText(listBean.getPurchaseQty() + "");//购买数量

        // Prefetches products so the dialog has data when opened; the adapter does not exist yet,
        // which is why onSuccessMessage null-checks it.
        getPntList();

    }

    @OnClick({R.id.iv_back, R.id.txtSave, R.id.txtPntName,
            R.id.txtGroupType, R.id.txtGstartDt, R.id.txtGendDt, R.id.txtClose, R.id.llSpikeType})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtPntName:
                showprodutDialog();//弹出选择商品的dialog
                break;
            case R.id.txtSave:
                // Checks run top to bottom and stop at the first empty field with a toast; only
                // emptiness is checked, not whether the counts are numbers.
                if (TextUtils.isEmpty(edtCampaignName.getText().toString())) {
                    ToastUtils.showToast("请输入活动名称");
                    return;
                }
                if (TextUtils.isEmpty(txtGroupType.getText().toString())) {
                    ToastUtils.showToast("请选择拼团类型");
                    return;
                }
                if (TextUtils.isEmpty(txtGstartDt.getText().toString())) {
                    ToastUtils.showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(txtGendDt.getText().toString())) {
                    ToastUtils.showToast("请选择结束时间");
                    return;
                }
                if (TextUtils.isEmpty(txtPntName.getText().toString())) {
                    ToastUtils.showToast("请选择商品");
                    return;
                }
                if (TextUtils.isEmpty(edtPurchaseTimes.getText().toString())) {
                    ToastUtils.showToast("请输入购买次数");
                    return;
                }
                if (TextUtils.isEmpty(edtPurchaseQty.getText().toString())) {
                    ToastUtils.showToast("请输入购买数量");
                    return;
                }
                MarkUploadBean bean = new MarkUploadBean();
                // id and itemId come from the received campaign so the server edits that record;
                // campaignType is also carried over unchanged.
                bean.setId(listBean.getId());
                bean.setItemId(listBean.getItemId());
                bean.setSysAccount(sysAccount);
                bean.setCampaignName(edtCampaignName.getText().toString());//活动名称
                // Dates are sent as displayed, including the seconds suffix the picker appended.
                bean.setStartDt(txtGstartDt.getText().toString());
                bean.setEndDt(txtGendDt.getText().toString());
                bean.setPntId(pntId);
                bean.setPntName(txtPntName.getText().toString());
                bean.setCampaignType(listBean.getCampaignType());//营销类型
                bean.setPurchaseTimes(edtPurchaseTimes.getText().toString());//购买次数
                bean.setPurchaseQty(edtPurchaseQty.getText().toString());//购买数量
                bean.setIdentityScope(groupType);

                addOrEdit(bean);
                break;
            case R.id.txtGroupType:
                // A new popup and view are inflated on every tap.
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_spike_type, null);
                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .create();
                popWindow.showAsDropDown(txtGroupType, 0, 10);
                final TextView txtNPushing = (TextView) contentView.findViewById(R.id.txtNPushing);
                final TextView txtPusher = (TextView) contentView.findViewById(R.id.txtPusher);
                final TextView txtAll = (TextView) contentView.findViewById(R.id.txtAll);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) txtNPushing.getLayoutParams(); //取控件textView当前的布局参数
                // Only the first option is resized; for example a 300 px wide type field gives a
                // 250 px option.
                linearParams.width = txtGroupType.getWidth() - 50;// 宽度比拼团类型控件窄50
                txtNPushing.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                txtNPushing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtGroupType.setText(txtNPushing.getText().toString());
                        // 0, 1 and 2 follow the groupType field comment; each option writes its
                        // own label into the field and closes the popup.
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
                // The picker is rebuilt with the target so its callback knows whether a start or
                // end time was picked.
                initDatePicker(1);
                customDatePicker.show(now);
                break;
            case R.id.txtGendDt:
                initDatePicker(2);
                customDatePicker.show(now);
                break;
            case R.id.txtClose:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要当前删除数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion runs only from the positive button; the negative button does
                        // nothing beyond the dialog's own dismissal.
                        deleteMkt(listBean.getId());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();

                break;
            case R.id.llSpikeType:
                // This row shows the identity-type explanation (type 2), not the spike
                // explanation.
                intPop(2);

                break;
            default:
                break;
        }
    }


    /**
     * 点击选择商品的弹窗
     */
    private void showprodutDialog() {
        // Builds a fresh dialog on each open and stores it in the field, so the item listener
        // below dismisses the one currently shown.
        View view = LayoutInflater.from(this).inflate(R.layout.product_set_dialog, null, false);
        dialog = new AlertDialog.Builder(this).setView(view).create();

        TextView txtInquire = (TextView) view.findViewById(R.id.txtInquire);
        final EditText edtInfo = (EditText) view.findViewById(R.id.edtInfo);
        LinearLayout layClose = (LinearLayout) view.findViewById(R.id.layClose);
        RecyclerView ryPSD = (RecyclerView) view.findViewById(R.id.ryPSD);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ryPSD.setLayoutManager(manager);
        // The adapter wraps listPnt directly, so later refills show up after notifyDataSetChanged.
        productDialogAdapter = new ProductDialogAdapter(this, listPnt);
        ryPSD.setAdapter(productDialogAdapter);
        productDialogAdapter.notifyDataSetChanged();

        productDialogAdapter.setOnItemClick(new ProductDialogAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                dialog.dismiss();
                // position indexes listPnt as currently filled, so after a search it refers to the
                // filtered results.
                pntId = listPnt.get(position).getId();
                txtPntName.setText(listPnt.get(position).getProductName());

            }
        });
        txtInquire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search keeps the dialog open; getPntList refills the shared list and notifies
                // this adapter.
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
        // Integer division comes first: a 1080 px wide screen gives 1080 / 20 * 19 = 1026 px, and
        // the height is half the screen.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 20 * 19, ScreenUtils.getScreenHeight(this) / 2);

    }

    /**
     * 获取商品列表
     */
    private void getPntList() {
        // Shared by the prefetch in init and the dialog search; both callbacks hide the loader,
        // though only the search shows it.
        BaseSubscriber<PntListBean> baseSubscriber = new BaseSubscriber<PntListBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(PntListBean data) {
                hideLoadView();
                searchCondition = "";
                if (data != null) {
                    if (listPnt != null)
                        listPnt.clear();
                    listPnt.addAll(data.getList());
                    // 首次加载时商品弹窗尚未创建
                    if (productDialogAdapter != null)
                        productDialogAdapter.notifyDataSetChanged();
                }
            }
        };
        // Sends sysAccount and the current keyword with fixed remaining arguments; HttpResultFunc
        // maps the wrapped response to PntListBean before the subscriber gets it.
        Observable<PntListBean> observable = HttpRetrofit.getInstance().getServiceApi().getPntList(sysAccount, 0, 0, searchCondition, 1)
                .map(new HttpRetrofit.HttpResultFunc
                        <PntListBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 弹窗说明
     *
     * @param type 1 秒杀活动说明  2 身份类型说明
     */
    private void intPop(int type) {
        // Each call inflates a new explanation view and a new PopupWindowUtils.
        View view = getLayoutInflater().inflate(R.layout.pop_explain, null);
        View view_pg = view.findViewById(R.id.view_pg);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtContent = (TextView) view.findViewById(R.id.txtContent);
        ImageView imgBtn = (ImageView) view.findViewById(R.id.imgBtn);
        if (type == 1) {
            txtTitle.setText("秒杀活动说明");
            txtContent.setText("   秒杀活动：商家发布一些超低价格的商品，所有买家在同一时间网上抢购的一种销售方式。商家可以再后台自行设置秒杀价格、数量、购买人身份等信息，通过秒杀活动来吸引更多的消费者，达到快速宣传店铺的效果。");
        } else if (type == 2) {
            txtTitle.setText("身份类型说明");
            txtContent.setText("  推客：成为推客有两种情况，注册就成为推客或者购买一单成为推客\n  非推客：只有设置购买一单才成为推客的情况下才存在非推客，即只注册未购买的用户");
        }
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, after it has been assigned below.
                popupWindow.dismiss();
            }
        });
        view_pg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Assigned after the listeners are attached, which works because they only use the field
        // once clicked.
        popupWindow = new PopupWindowUtils(this, view, llBg);
        popupWindow.setPopupWay(2);
        popupWindow.ShowDialog();
    }

    /**
     * 初始化日期选择器
     *
     * @param type1 1 开始时间  其他 结束时间
     */
    private void initDatePicker(final int type1) {
        // The callback receives the picked time as "yyyy-MM-dd HH:mm".
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Splitting assumes the date has three "-" parts; a value without them throws
                // ArrayIndexOutOfBoundsException.
                String s = time.split(" ")[0].split("-")[1];
                String s1 = time.split(" ")[0].split("-")[2];
                String date = time;
                // The all-zero value fills both fields with the current minute, start with ":00"
                // and end with ":59".
                if ("0000-00-00 00:00".equals(time)) {
                    txtGendDt.setText(now + ":59");
                    txtGstartDt.setText(now + ":00");
                    startDt = now + ":00";
                    endDt = now + ":59";
                } else {
                    if (type1 == 1) {
                        // Start gets ":00" appended, so a picked 10:30 displays as 10:30:00.
                        txtGstartDt.setText(date + ":00");

                        startDt = date;
                        if (!TextUtils.isEmpty(txtGendDt.getText().toString())) {//判断结束时间是否为空
                            // A result of 1 is treated as start after end: the toast is shown and
                            // the start field is cleared, which makes save reject the form.
                            if (TimeUtil.timeCompare(date, txtGendDt.getText().toString()) == 1) {
                                ToastUtils.showToast("开始时间大于结束时间");
                                txtGstartDt.setText("");
                            } else {
                                endDt = txtGendDt.getText().toString() + ":59";
                                startDt = txtGstartDt.getText().toString() + ":00";
                            }
                        } else {
                            endDt = txtGendDt.getText().toString() + ":59";
                            startDt = txtGstartDt.getText().toString() + ":00";
                        }
                    } else {
                        // End gets ":59", so a range picked as 10:00 to 10:30 covers 10:00:00 to
                        // 10:30:59.
                        txtGendDt.setText(time + ":59");

                        if (!TextUtils.isEmpty(txtGstartDt.getText().toString())) {
                            // Same check from the other side: an end earlier than the shown start
                            // clears the end field.
                            if (TimeUtil.timeCompare(txtGstartDt.getText().toString(), date) == 1) {
                                ToastUtils.showToast("开始时间大于结束时间");
                                txtGendDt.setText("");
                            } else {
                                startDt = txtGstartDt.getText().toString() + ":00";
                                endDt = txtGendDt.getText().toString() + ":59";
                            }
                        } else {
                            startDt = txtGstartDt.getText().toString() + ":00";
                            endDt = txtGendDt.getText().toString() + ":59";
                        }
                    }
                }
            }
        }, now, "2900-01-01 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        // Hours and minutes are shown, matching the minute-precision strings handled above.
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true);//允许循环滚动
    }

    /**
     * 保存秒杀活动
     */
    private void addOrEdit(MarkUploadBean bean) {
        // The loader is shown before the request and hidden in both callbacks.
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
                // Posts a bare Integer on the default bus; only subscribers receiving Integer
                // events see it.
                EventBus.getDefault().post(64545545);
                ToastUtils.showToast("添加成功");
                // The screen closes only on success; on error it stays open with the form intact
                // for another try.
                finish();
            }
        };
        // The whole bean is serialized to JSON with GsonHelper's Gson and sent as one argument.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().addOrEdit(GsonHelper.getGson().toJson(bean))
                .map(new HttpRetrofit.HttpResultFunc
                        <String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 删除活动
     */
    private void deleteMkt(String Id) {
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
                // Posts the same Integer as after a save, then a second one, before closing.
                EventBus.getDefault().post(64545545);
                EventBus.getDefault().post(654434332);
                ToastUtils.showToast("删除成功");
                finish();
            }
        };
        // Deletes by the received campaign's id for the current sysAccount.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().deleteMkt(sysAccount, Id)
                .map(new HttpRetrofit.HttpResultFunc
                        <String>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }


}
