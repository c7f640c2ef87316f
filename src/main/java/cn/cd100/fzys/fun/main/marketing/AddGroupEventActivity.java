/*
 * Screen for creating a group-buy campaign. It collects a name, group type, start and end times, a
 * product and one of its SKUs, a group price, a member count and a validity length, then posts
 * them as JSON and closes. The product list is fetched once at start-up and again from the search
 * box in the product dialog. Choosing a product clears the SKU, and the SKU dialog opens only
 * after a product is chosen, because it requests SKUs by the stored product id. Each choice is
 * kept twice, as visible text in the form views and as an id or code in a field (pntId, skuId,
 * groupType), and submission reads both.
 */
package cn.cd100.fzys.fun.main.marketing;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.cd100.fzys.fun.main.adapter.MarkSkuAdapter;
import cn.cd100.fzys.fun.main.adapter.ProductDialogAdapter;
import cn.cd100.fzys.fun.main.bean.MarkUploadBean;
import cn.cd100.fzys.fun.main.bean.PntListBean;
import cn.cd100.fzys.fun.main.bean.SetSkuBean;
import cn.cd100.fzys.fun.widget.CustomDatePicker;
import cn.cd100.fzys.utils.CustomPopWindow;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.PopupWindowUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.StringHelper;
import cn.cd100.fzys.utils.TimeUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 添加拼团活动
 */
public class AddGroupEventActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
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
    @BindView(R.id.txtSku)
    TextView txtSku;
    @BindView(R.id.edtValidity)
    EditText edtValidity;
    @BindView(R.id.txtSubmit)
    TextView txtSubmit;
    @BindView(R.id.llValidity)
    LinearLayout llValidity;
    @BindView(R.id.edtGroupPrice)
    EditText edtGroupPrice;
    @BindView(R.id.edtberQty)
    EditText edtberQty;
    @BindView(R.id.llGroupType)
    LinearLayout llGroupType;
    @BindView(R.id.txtGroupOrigPrice)
    TextView txtGroupOrigPrice;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    private CustomDatePicker customDatePicker;
    private AlertDialog dialog;
    private ProductDialogAdapter productDialogAdapter;
    /**
     * Taken from the stored user in init and left null when no user is stored; it is sent with the
     * product request, the SKU request and the submitted bean.
     */
    private String sysAccount;
    private User user;
    /**
     * Filter text for the next product request: null on the first load, set from the dialog's
     * search box, and reset to empty after each successful load.
     */
    private String searchCondition;
    /**
     * Rows shown by the product dialog; getPntList clears and refills this same list object rather
     * than replacing it, and the dialog's adapter is built with it.
     */
    private List<PntListBean.ListBean> listPnt = new ArrayList<>();
    /**
     * Formatted as yyyy-MM-dd HH:mm without seconds; it is both the earliest time the picker
     * allows and the position it opens at.
     */
    private String now;   //当前时间
    private String startDt;  //开始时间
    private String endDt;    //结束时间
    private String pntId;   //商品id
    private List<SetSkuBean> listSku = new ArrayList<>();
    private AlertDialog dialog1;

    private MarkSkuAdapter skuAdapter;
    private String skuId;
    /**
     * Stays -1 until a choice is made in the type dropdown, then becomes 1 for the first option or
     * 2 for the second; submission checks the type text, not this value.
     */
    private int groupType = -1;
    private PopupWindowUtils popupWindow;

    /**
     * Candidate text for the price field: the text before the edit, replaced in onTextChanged when
     * one of its rules applies, and written back by afterTextChanged whenever it differs from the
     * field.
     */
    private String tempStr;

    @Override
    public int getContentView() {
        return R.layout.activity_add_group_event;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("添加团购活动");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        // The watcher keeps the price to a decimal with at most two places. Each rule in
        // onTextChanged computes the text the field should hold, and afterTextChanged writes it
        // back. For example, typing "1.234" gives an index of "." of 1 and substring(0, 4), so the
        // field becomes "1.23".
        edtGroupPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Saving the old text first means an edit that matches no rule below is undone,
                // because afterTextChanged restores this value.
                tempStr=s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field is accepted as is, so the user can clear the price.
                if (TextUtils.isEmpty(s)){
                    tempStr="";
                }else if (s.toString().startsWith(".")){
                    tempStr = "0"+s.toString();
                } else if (s.length() > 1 && s.charAt(0) =='0' && !s.toString().contains("0.")) {//0开头后面的数字自动删除0，
                    tempStr = s.subSequence(1, s.length()).toString();
                } else if (s.length() > 1 && s.toString().contains(".") && (s.subSequence(s.toString().indexOf(".")+1, s.length()).length()) >= 2){//小数点后保留2位小数
                    tempStr = s.subSequence(0, s.toString().indexOf(".")+3).toString();
                }else if (StringHelper.isDouble(s.toString()) || s.toString().equals("0.")){  //判断是否输入为浮点型
                    tempStr = s.toString();
                } else if (s.length() > 1 && s.toString().contains("..")){
                    tempStr = s.toString().replace("..",".");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //小数校验
                Pattern pattern = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");
                Matcher isNum = pattern.matcher(s.toString());
                // The write is skipped when the field already equals tempStr. Because replace
                // fires this watcher again, that check is what lets the second pass end without
                // another write.
                if (isNum.matches()) {
                    if (!tempStr.equals(s.toString())) {
                        s.replace(0, s.length(), tempStr);
                    }
                } else {
                    if (!tempStr.equals(s.toString())) {
                        s.replace(0, s.length(), tempStr);
                    }
                }
            }
        });

        // Loads products at start-up so the list is filled before the dialog opens;
        // productDialogAdapter is still null here, which getPntList checks for.
        getPntList();
    }

    @OnClick({R.id.iv_back, R.id.title_text, R.id.txtSubmit, R.id.txtGroupType, R.id.txtPntName, R.id.txtSku, R.id.txtGstartDt
            , R.id.txtGendDt, R.id.llGroupType, R.id.llValidity})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_text:
                intPop(1);
                break;
            case R.id.txtSubmit:
                // Fields are checked in form order, and only the first empty one is reported, with
                // a single toast.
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
                } else if (TextUtils.isEmpty(txtSku.getText().toString())) {
                    ToastUtils.showToast("请选择商品SKU");
                } else if (TextUtils.isEmpty(edtGroupPrice.getText().toString())) {
                    ToastUtils.showToast("请输入拼团价");
                } else if (TextUtils.isEmpty(edtberQty.getText().toString())) {
                    ToastUtils.showToast("请输入成团数量");
                } else if (TextUtils.isEmpty(edtValidity.getText().toString())) {
                    ToastUtils.showToast("请输入拼团时长");
                } else {
                    // Texts come from the views, and ids and the type code come from fields set by
                    // the dialogs and dropdown. The campaign type is the fixed value 7 for this
                    // screen, and price, member count and validity are sent as strings.
                    MarkUploadBean bean = new MarkUploadBean();
                    bean.setSysAccount(sysAccount);
                    bean.setCampaignName(edtCampaignName.getText().toString());
                    bean.setGroupType(groupType);
                    bean.setStartDt(txtGstartDt.getText().toString());
                    bean.setEndDt(txtGendDt.getText().toString());
                    bean.setPntId(pntId);
                    bean.setPntName(txtPntName.getText().toString());
                    bean.setSkuId(skuId);
                    bean.setSku(txtSku.getText().toString());
                    bean.setCampaignType(7);
                    bean.setGroupPrice(edtGroupPrice.getText().toString());
                    bean.setGroupMemberQty(edtberQty.getText().toString());
                    bean.setGroupValidity(edtValidity.getText().toString());
                    addOrEdit(bean);
                }
                break;
            case R.id.txtPntName:
                showprodutDialog();
                break;
            case R.id.txtGroupType:
                // The dropdown is inflated anew on each click and shown 10 px below the type
                // field; each option sets both the displayed text and groupType.
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_group_type, null);
                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .create();
                popWindow.showAsDropDown(txtGroupType, 0, 10);
                final TextView txtOld = contentView.findViewById(R.id.txtOld);
                final TextView txtnew = contentView.findViewById(R.id.txtnew);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) txtOld.getLayoutParams();
                // For a type field 300 px wide, the first option becomes 280 px wide; only that
                // option's width is changed.
                linearParams.width = txtGroupType.getWidth() - 20;// 宽度比拼团类型框窄20
                txtOld.setLayoutParams(linearParams);
                txtOld.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtGroupType.setText(txtOld.getText().toString());
                        groupType = 1;
                        popWindow.dissmiss();
                    }
                });
                txtnew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtGroupType.setText(txtnew.getText().toString());
                        groupType = 2;
                        popWindow.dissmiss();
                    }
                });
                break;
            case R.id.txtGstartDt:
                // The picker is rebuilt on each click so its callback knows whether it is filling
                // the start (1) or the end (2); both open at now.
                initDatePicker(1);
                customDatePicker.show(now);
                break;
            case R.id.txtGendDt:
                initDatePicker(2);
                customDatePicker.show(now);
                break;
            case R.id.txtSku:
                if (TextUtils.isEmpty(txtPntName.getText().toString())) {
                    ToastUtils.showToast("请先选择商品");
                } else {
                    // Clearing first means the SKU dialog opens empty instead of showing the
                    // previous product's SKUs until the response arrives.
                    listSku.clear();
                    // The request is started before showSkuDialog, and showSkuDialog creates
                    // skuAdapter, which this request's success callback notifies.
                    getSkuByPntId();
                    showSkuDialog();
                }
                break;
            case R.id.llGroupType:
                intPop(2);
                break;
            case R.id.llValidity:
                intPop(3);
                break;
            default:
                break;
        }
    }

    private void showprodutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.product_set_dialog, null, false);
        // The dialog field is reassigned on each open, and the item and close handlers dismiss
        // whatever the field holds when they run.
        dialog = new AlertDialog.Builder(AddGroupEventActivity.this).setView(view).create();
        TextView txtInquire = view.findViewById(R.id.txtInquire);
        final EditText edtInfo = view.findViewById(R.id.edtInfo);
        LinearLayout layClose = view.findViewById(R.id.layClose);
        RecyclerView ryPSD = view.findViewById(R.id.ryPSD);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        ryPSD.setLayoutManager(manager);
        // A new adapter is built on each open over listPnt, so rows loaded while the dialog was
        // closed appear at once.
        productDialogAdapter = new ProductDialogAdapter(this, listPnt);
        ryPSD.setAdapter(productDialogAdapter);
        productDialogAdapter.notifyDataSetChanged();
        productDialogAdapter.setOnItemClick(new ProductDialogAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                dialog.dismiss();
                // Picking a product drops the SKU chosen for the previous one and resets the shown
                // original price to "0", so the SKU must be chosen again.
                pntId = listPnt.get(position).getId();
                txtPntName.setText(listPnt.get(position).getProductName());
                skuId = "";
                txtSku.setText("");
                txtGroupOrigPrice.setText("0");

            }
        });
        txtInquire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search text is stored in the field that getPntList reads, and the list then
                // refreshes in this same dialog.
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
        // The size is set after show(). With a 1080 px wide screen, 1080 / 20 = 54 and 54 × 19 =
        // 1026 px, because the division happens first; a 1920 px high screen gives 960 px.
        dialog.show();
        // 宽为屏幕的19/20，高为屏幕的一半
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
                // Cleared so a later load, such as the next search with an empty box, returns the
                // unfiltered list.
                searchCondition = "";
                if (data != null) {
                    // The list is emptied and refilled in place so the adapter built over it sees
                    // the new rows after notifyDataSetChanged.
                    if (listPnt != null) {
                        listPnt.clear();
                    }
                    listPnt.addAll(data.getList());
                    // 商品弹窗尚未打开时适配器还未创建
                    if (productDialogAdapter != null) {
                        productDialogAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // The response passes through HttpRetrofit.HttpResultFunc before it reaches the subscriber
        // above, which receives a PntListBean.
        Observable<PntListBean> observable = HttpRetrofit.getInstance().getServiceApi().getPntList(sysAccount, 0, 0, searchCondition, 1)
                .map(new HttpRetrofit.HttpResultFunc<PntListBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Type 2 explains the group types and type 3 explains the validity length; type 1, from the
     * title, sets neither text, so the layout's own text shows.
     */
    private void intPop(int type) {
        View view = getLayoutInflater().inflate(R.layout.pop_explain, null);
        View view_pg = view.findViewById(R.id.view_pg);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtContent = view.findViewById(R.id.txtContent);
        ImageView imgBtn = view.findViewById(R.id.imgBtn);
        if (type == 2) {
            txtTitle.setText("拼团类型说明");
            txtContent.setText("   普通拼团：所有用户都可以发起拼团，也可以参与拼团;\n   老带新拼团：所有用户都可以发起拼团，但只有新用户（未购买）才能参与拼团;");
        } else if (type == 3) {
            txtTitle.setText("拼团有效时间说明");
            txtContent.setText("  拼团有效时长：从用户第一个人发起拼团开始计算，在有效期内邀请足够好友参团则拼团成功，创建后，买家可在拼团详情页看到有效期倒计时。");
        }
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view_pg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popupWindow field is replaced on each call; the close button and the background tap
        // dismiss the one held in the field at click time.
        popupWindow = new PopupWindowUtils(this, view, llBg);
        popupWindow.setPopupWay(2);
        popupWindow.ShowDialog();
    }

    /**
     * 获取商品SKU
     */
    private void getSkuByPntId() {
        showLoadView();
        // Captures the product the request is for, so the response can be matched against the
        // product selected when it arrives.
        final String reqPntId = pntId;
        BaseSubscriber<List<SetSkuBean>> baseSubscriber = new BaseSubscriber<List<SetSkuBean>>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<SetSkuBean> data) {
                hideLoadView();
                // If the user picked another product before this response came back, pntId no
                // longer matches and the stale list is dropped.
                if (data != null && TextUtils.equals(reqPntId, pntId)) {
                    listSku.clear();
                    listSku.addAll(data);
                    // Relies on skuAdapter, which showSkuDialog creates just after this request is
                    // started.
                    skuAdapter.notifyDataSetChanged();
                }
            }
        };
        Observable<List<SetSkuBean>> observable = HttpRetrofit.getInstance().getServiceApi().getSkuByPntId(sysAccount, pntId).map(new HttpRetrofit.HttpResultFunc<List<SetSkuBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    private void showSkuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.mark_add_group_sku, null, false);
        dialog1 = new AlertDialog.Builder(AddGroupEventActivity.this).setView(view).create();
        TextView txtClose = view.findViewById(R.id.txtClose);
        RecyclerView rcyMarkSku = view.findViewById(R.id.rcyMarkSku);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rcyMarkSku.setLayoutManager(manager);
        // The adapter shows listSku, which getSkuByPntId fills when its response arrives.
        skuAdapter = new MarkSkuAdapter(this, listSku);
        rcyMarkSku.setAdapter(skuAdapter);
        skuAdapter.notifyDataSetChanged();
        skuAdapter.setOnItemClick(new MarkSkuAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                dialog1.dismiss();
                // The chosen SKU's sale price fills the original-price view shown next to the
                // group price input.
                skuId = listSku.get(position).getId();
                txtSku.setText(listSku.get(position).getSku());
                txtGroupOrigPrice.setText(listSku.get(position).getSalPrice());
            }
        });
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        // On a 1080 px wide screen, 1080 / 10 = 108 and 108 × 9 = 972 px.
        dialog1.show();
        // 宽为屏幕的9/10，高为屏幕的一半
        dialog1.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, ScreenUtils.getScreenHeight(this) / 2);
    }

    /**
     * Builds a picker limited to the range from now to "2900-01-01 00:00". Its result handler
     * receives a time without seconds and stores it with ":00" for a start or ":59" for an end, so
     * an end covers its whole minute.
     */
    private void initDatePicker(final int type1) {
        // 日期格式为yyyy-MM-dd HH:mm
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                String s = time.split(" ")[0].split("-")[1];
                String s1 = time.split(" ")[0].split("-")[2];
                String date = time;

                // When the picker returns this all-zero time, both fields are filled from now,
                // with seconds added, instead of from the picked value.
                if ("0000-00-00 00:00".equals(time)) {
                    txtGendDt.setText(now + ":59");
                    txtGstartDt.setText(now + ":00");
                    startDt = now + ":00";
                    endDt = now + ":59";
                } else {
                    // For a start, a picked "10:30" is shown as "10:30:00".
                    if (type1 == 1) {
                        //开始时间
                        txtGstartDt.setText(date + ":00");
                        startDt = date;
                        if (!TextUtils.isEmpty(txtGendDt.getText().toString())) {
                            // When TimeUtil.timeCompare returns 1, the new start counts as later
                            // than the end, so the start is cleared and the end is kept.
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
                        //结束时间
                        txtGendDt.setText(time + ":59");
                        // The end has just been shown with ":59" added. When a start exists and
                        // compares as later, the end is cleared and the start is kept, mirroring
                        // the start branch.
                        if (!TextUtils.isEmpty(txtGstartDt.getText().toString())) {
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
        }, now, "2900-01-01 00:00"); // 日期格式为yyyy-MM-dd HH:mm
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * 添加活动
     */
    private void addOrEdit(MarkUploadBean bean) {
        // On error, the screen stays open with its inputs intact so the user can submit again.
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
                // The integer event is posted to the default EventBus before finish(), so
                // subscribers registered for it receive it as this screen closes.
                EventBus.getDefault().post(64545545);
                ToastUtils.showToast("添加成功");
                finish();
            }
        };
        // The whole bean is sent as one JSON string built with the shared Gson instance.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().addOrEdit(GsonHelper.getGson().toJson(bean)).map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

}
