/*
 * Lets a user view, add, edit and delete the SKU rows of one product, then save them all at once.
 * init reads the product id from the intent, loads existing rows into the shared list that the
 * adapter also shows, and wires the adapter's delete and click callbacks. A row click opens an
 * edit popup (intPop); its fields are read back into the list only on confirm, after an optional
 * duplicate and server barcode check. Image picking and barcode scanning go out as activity
 * results, and onActivityResult routes them into the open popup. txt_next validates every row,
 * converts them to SkuListBean and posts them as JSON.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.ChkBarCodeBean;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.SetSkuAdapter;
import cn.cd100.fzys.fun.main.bean.ImageUrlBean;
import cn.cd100.fzys.fun.main.bean.SetSkuBean;
import cn.cd100.fzys.fun.main.bean.SkuListBean;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import cn.cd100.fzys.utils.CustomPopWindow;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.PermissionUtils;
import cn.cd100.fzys.utils.PopupWindowUtils;
import cn.cd100.fzys.utils.StringHelper;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Sku列表
 */

public class SetSkuActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife.bind in init; they are null until init has run.
     */
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtAddSku)
    TextView txtAddSku;
    @BindView(R.id.rcySetSku)
    RecyclerView rcySetSku;
    /**
     * Row data shared with SetSkuAdapter, which was built on this list; handlers reassign it from
     * adapter.getList() before use so both refer to the adapter's current rows.
     */
    private List<SetSkuBean> list = new ArrayList<>();
    private SetSkuAdapter adapter;
    private User user;
    private String sysAccount;
    private String pntId;
    private int type;
    private String ProductName;
    /**
     * Edit popup built by intPop; the confirm, close and backdrop handlers and the barcode check
     * callback dismiss it.
     */
    private PopupWindowUtils popupWindow;
    /**
     * Inputs of the most recent edit popup, replaced on every intPop call; chkBarCodeValid and
     * onActivityResult read and write them after the popup opened.
     */
    private EditText edtProductName, edtSpec, edtSalPrice, edtStock, edtBarCode, edtAgainSalePrice;
    private TextView txtImageUrl;
    /**
     * Id of the row being edited, sent with the barcode check; empty for rows not yet saved on the
     * server.
     */
    private String skuId;
    private String BarCode;
    /**
     * Row index saved by intPop so the asynchronous barcode check callback knows which row to
     * update.
     */
    private int positions;
    /**
     * Request code for the image selector; onActivityResult uploads the picked image only for this
     * code.
     */
    private final int ImgBusinessCertificate2 = 113;
    private final int ImgBusinessCertificate3 = 115;
    /**
     * Passed to the image selector as its initial selection; nothing in this class adds to it.
     */
    private ArrayList<String> piclist = new ArrayList<>();
    /**
     * Payload of the batch save, rebuilt from the adapter rows each time txt_next is pressed.
     */
    private List<SkuListBean> listBeans = new ArrayList<>();
    /**
     * Image URL of the row being edited: intPop sets it from the row, and a successful upload
     * overwrites it, but it reaches the row only when the popup is confirmed.
     */
    private String ImgUrl;
    /**
     * Enabled flag (0 or 1) chosen in the popup, copied into the row on confirm.
     */
    private int enabled = 1;
    /**
     * Shared by both price watchers: holds the corrected text that afterTextChanged forces into
     * the field.
     */
    private String tempStr;
    /**
     * Preview of the row image inside the edit popup; the upload callback shows the new image
     * here.
     */
    private ImageView imgview;

    @Override
    public int getContentView() {
        return R.layout.activity_set_sku;
    }

    @Override
    public void init() {
        // Views must be bound before any of them is used below; the EventBus registration is
        // undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleText.setText("设置sku");
        // type defaults to 0 when absent; after a successful save, 0 opens the product details
        // screen and any other value just finishes.
        type = getIntent().getIntExtra("type", 0);
        pntId = getIntent().getStringExtra("pntId");
        ProductName = getIntent().getStringExtra("name");
        txtName.setText(ProductName);
        // With no stored user, sysAccount stays null and is sent as null in every request.
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcySetSku.setLayoutManager(manager);
        adapter = new SetSkuAdapter(this, list);
        rcySetSku.setAdapter(adapter);
        // Delete asks for confirmation first; the position is captured when the delete control is
        // tapped.
        adapter.setOnItemDeletView(new SetSkuAdapter.onItemDeletView() {
            @Override
            public void setPosition(final int position) {
                list = adapter.getList();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要清除数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (list != null) {
                            // A row with no id has never been saved, so it is only dropped
                            // locally; a saved row is deleted on the server, and skudelete removes
                            // it from the list only on success.
                            if (TextUtils.isEmpty(list.get(position).getId())) {
                                list.remove(position);
                                adapter.notifyDataSetChanged();
                            } else {
                                skudelete(position, list.get(position).getId());
                            }
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });
        // Clicking a row opens the edit popup for that position.
        adapter.setOnItemClick(new SetSkuAdapter.onItemClick() {
            @Override
            public void setPosition(final int position) {
                list = adapter.getList();
                intPop(position);
            }
        });
        // Initial load; its rows are appended to the list the adapter already holds.
        getSkuByPntId();
    }

    /**
     * Handles back, add-row and save.
     */
    @OnClick({R.id.iv_back, R.id.txtAddSku, R.id.txt_next})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtAddSku:
                list = adapter.getList();
                // A new row may not be added while the last row still has an empty name, so at
                // most one blank row exists at the end.
                if (list.size() > 0) {
                    if (TextUtils.isEmpty(list.get(list.size() - 1).getSku())) {
                        ToastUtils.showToast("请完善信息");
                        return;
                    }
                }
                // New rows start enabled, with prices and stock "0", so the popup and the save
                // never see null numbers for them.
                SetSkuBean setSkuBean = new SetSkuBean();
                setSkuBean.setEnabled(1);
                setSkuBean.setSalPrice("0");
                setSkuBean.setAgainPrice("0");
                setSkuBean.setStock("0");
                adapter.setData(setSkuBean);
                adapter.notifyDataSetChanged();
                // Scrolls to the end so the appended row comes into view.
                rcySetSku.smoothScrollToPosition(adapter.getItemCount());
                break;
            case R.id.txt_next:
                List<SetSkuBean> listsku = adapter.getList();
                // Cleared first so a save after an earlier failed validation does not resend stale
                // rows.
                listBeans.clear();
                // With no rows nothing is validated or sent.
                if (listsku.size() != 0) {
                    for (int i = 0; i < listsku.size(); i++) {
                        SkuListBean skuListBean = new SkuListBean();
                        skuListBean.setId(listsku.get(i).getId());
                        skuListBean.setAgainPrice(listsku.get(i).getAgainPrice());
                        skuListBean.setImageUrl(listsku.get(i).getImageUrl());
                        skuListBean.setSku(listsku.get(i).getSku());
                        skuListBean.setSalePrice(listsku.get(i).getSalPrice());
                        skuListBean.setStock(listsku.get(i).getStock());
                        skuListBean.setSpec(listsku.get(i).getSpec());
                        skuListBean.setEnabled(listsku.get(i).getEnabled());
                        skuListBean.setBarCode(listsku.get(i).getBarCode());
                        // The first row missing an image, a name or a spec shows its message and
                        // aborts the whole save; rows already converted are not sent.
                        if (TextUtils.isEmpty(listsku.get(i).getImageUrl())) {
                            ToastUtils.showToast("缩略图不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(listsku.get(i).getSku())) {
                            ToastUtils.showToast("名称不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(listsku.get(i).getSpec())) {
                            ToastUtils.showToast("规格描述不能为空");
                            return;
                        }
                        listBeans.add(skuListBean);
                    }
                    // Reached only when every row passed the three checks.
                    addOrEdit();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Barcode scanner result: the scanned text fills the barcode field of the popup that
        // started the scan; a cancelled scan gives no contents and changes nothing.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                BarCode = result.getContents();
                edtBarCode.setText(BarCode);
            }
        } else {
            switch (requestCode) {
                // Image selector result: only RESULT_OK uploads; the selected paths come from the
                // selector's EXTRA_RESULT list.
                case ImgBusinessCertificate2:
                    if (resultCode == Activity.RESULT_OK) {
                        ArrayList<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                        upLoadImage(paths);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //根据pntId查询sku列表
    private void getSkuByPntId() {
        showLoadView();
        BaseSubscriber<List<SetSkuBean>> baseSubscriber = new BaseSubscriber<List<SetSkuBean>>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<SetSkuBean> data) {
                hideLoadView();
                if (data != null) {
                    // addAll appends rather than replaces, so rows already in the list are kept.
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        Observable<List<SetSkuBean>> observable = HttpRetrofit.getInstance().getServiceApi()
                .getSkuByPntId(sysAccount, pntId)
                .map(new HttpRetrofit.HttpResultFunc<List<SetSkuBean>>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Compresses each picked file and posts all of them as "files" parts of one multipart request;
     * the upload callback then uses the first returned URL for the open popup.
     */
    private void upLoadImage(ArrayList<String> listImage) {
        MultipartBody.Builder body = new MultipartBody.Builder();
        if (listImage != null && listImage.size() > 0) {
            for (int i = 0; i < listImage.size(); i++) {
                String imagUrl = listImage.get(i);
                File file = new File(imagUrl);
                Log.i("imagUrl", file.length() + "old");
                // The loop index becomes part of the name passed to compress1, so two picked files
                // give "wsh0" and "wsh1".
                File newFile = GlideUtils.compress1(this, "wsh" + i, file);
                Log.i("imagUrl", newFile.length() + "new");
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        newFile);
                body.addFormDataPart("files", newFile.getName(), fileBody);
            }

        }
        MultipartBody build = body.build();
        showLoadView();
        BaseSubscriber<List<ImageUrlBean>> baseSubscriber = new BaseSubscriber<List<ImageUrlBean>>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<ImageUrlBean> data) {
                hideLoadView();
                if (data != null) {
                    ToastUtils.showToast("上传成功");
                    // Only the first returned URL is used, and only ImgUrl and the preview change;
                    // the list row is untouched until the popup is confirmed.
                    ImgUrl = data.get(0).getUrl();
                    // Swaps the "no image" text for the image view so the new upload is visible.
                    if (txtImageUrl.getVisibility() == View.VISIBLE) {
                        txtImageUrl.setVisibility(View.GONE);
                    }
                    imgview.setVisibility(View.VISIBLE);
                    GlideUtils.load(getActivity(), ImgUrl, imgview);
                }
            }
        };
        Observable<List<ImageUrlBean>> observable = HttpRetrofit.getInstance().getServiceApi()
                .uploadMultiFiles(build)
                .map(new HttpRetrofit.HttpResultFunc<List<ImageUrlBean>>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);

    }

    //批量新增、修改
    private void addOrEdit() {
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
                // Posted on every success callback, even when data is null, before the result is
                // checked.
                EventBus.getDefault().post(889);
                if (data != null) {
                    ToastUtils.showToast("保存成功");
                    // type 0 continues to the product details screen with the same name and pntId;
                    // other types close this screen.
                    if (type == 0) {
                        startActivity(new Intent(getActivity(), ProductDetailsMapActivity.class).putExtra("type", 0).putExtra("name", ProductName).putExtra("pntId", pntId));
                    } else {
                        finish();
                    }
                }
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .addOrEdit(sysAccount, pntId, GsonHelper.getGson().toJson(listBeans))
                .map(new HttpRetrofit.HttpResultFunc<String>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    //删除sku
    private void skudelete(final int position, String id) {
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
                // Same event as after a save, posted before data is checked.
                EventBus.getDefault().post(889);
                if (data != null) {
                    ToastUtils.showToast("删除成功");
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .skudelete(sysAccount, pntId, id)
                .map(new HttpRetrofit.HttpResultFunc<String>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    //条形码校验
    private void chkBarCodeValid(String BarCodes) {
        showLoadView();
        BaseSubscriber<ChkBarCodeBean> baseSubscriber = new BaseSubscriber<ChkBarCodeBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(ChkBarCodeBean data) {
                hideLoadView();
                if (data != null) {
                    // A flag of -1 rejects the code: the field is cleared and the popup stays open
                    // so the user can enter another.
                    if (data.getValidFlag() == -1) {
                        ToastUtils.showToast("该条码无效，请重新输入");
                        edtBarCode.setText("");
                    } else {
                        // Uses positions rather than a captured argument, since this callback runs
                        // after intPop has returned.
                        list.get(positions).setStock(edtStock.getText().toString());
                        list.get(positions).setAgainPrice(edtAgainSalePrice.getText().toString());
                        list.get(positions).setSalPrice(edtSalPrice.getText().toString());
                        list.get(positions).setSpec(edtSpec.getText().toString());
                        list.get(positions).setSku(edtProductName.getText().toString());
                        list.get(positions).setBarCode(edtBarCode.getText().toString());
                        list.get(positions).setEnabled(enabled);
                        list.get(positions).setImageUrl(ImgUrl);
                        adapter.notifyItemChanged(positions);
                        popupWindow.dismiss();
                    }
                }
            }
        };
        Observable<ChkBarCodeBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .chkBarCodeValid(sysAccount, BarCodes, skuId)
                .map(new HttpRetrofit.HttpResultFunc<ChkBarCodeBean>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so a destroyed activity receives no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread; only the value 192388 closes this screen, and other integers are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer integer) {
        // The Integer is unboxed for the comparison, so a null event would throw.
        if (integer == 192388) {
            finish();
        }
    }

    //编辑sku
    private void intPop(final int position) {
        positions = position;
        View view = getLayoutInflater().inflate(R.layout.pop_set_sku, null);
        View view_pg = view.findViewById(R.id.view_pg);
        RelativeLayout rlayBarCode = (RelativeLayout) view.findViewById(R.id.rlayBarCode);
        LinearLayout ll_v = (LinearLayout) view.findViewById(R.id.ll_v);
        // Setting a click listener, even null, makes the content view clickable, so taps on the
        // form are consumed instead of reaching the dismissing backdrop.
        ll_v.setOnClickListener(null);
        TextView txtCloser = (TextView) view.findViewById(R.id.txtCloser);
        txtImageUrl = (TextView) view.findViewById(R.id.txtImageUrl);
        final TextView txtEnabled = (TextView) view.findViewById(R.id.txtEnabled);
        TextView txtDetermine = (TextView) view.findViewById(R.id.txtDetermine);
        edtProductName = (EditText) view.findViewById(R.id.edtProductName);
        edtSpec = (EditText) view.findViewById(R.id.edtSpec);
        edtSalPrice = (EditText) view.findViewById(R.id.edtSalPrice);
        edtAgainSalePrice = (EditText) view.findViewById(R.id.txtAgainSalePrice);
        edtStock = (EditText) view.findViewById(R.id.edtStock);
        edtBarCode = (EditText) view.findViewById(R.id.edtBarCode);
        imgview = (ImageView) view.findViewById(R.id.imgUrl);
        edtProductName.setText(list.get(position).getSku());
        edtSpec.setText(list.get(position).getSpec());
        edtSalPrice.setText(list.get(position).getSalPrice());
        edtAgainSalePrice.setText(list.get(position).getAgainPrice());
        edtStock.setText(list.get(position).getStock());
        edtBarCode.setText(list.get(position).getBarCode());
        // Only 0 and 1 are mapped; any other value leaves enabled and the label as they were
        // before.
        switch (list.get(position).getEnabled()) {
            case 0:
                enabled = 0;
                txtEnabled.setText("否");
                break;
            case 1:
                enabled = 1;
                txtEnabled.setText("是");
                break;
        }
        // An empty image URL shows the "no image" text as the picker entry; otherwise the preview
        // is shown and is itself the picker entry.
        if (TextUtils.isEmpty(list.get(position).getImageUrl())) {
            txtImageUrl.setVisibility(View.VISIBLE);
            imgview.setVisibility(View.GONE);
        } else {
            txtImageUrl.setVisibility(View.GONE);
            imgview.setVisibility(View.VISIBLE);
        }

        // Reset for each row so an image uploaded while editing another row is not carried over.
        ImgUrl = list.get(position).getImageUrl();
        GlideUtils.load(this, list.get(position).getImageUrl(), imgview);
        skuId = list.get(position).getId();

        txtCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Opens a small yes/no dropdown, offset by a third of the label's width; the choice only
        // sets enabled and the label.
        txtEnabled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_sku_commodity, null);
                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(SetSkuActivity.this.getActivity())
                        .setView(contentView)
                        .create();
                popWindow.showAsDropDown(txtEnabled, txtEnabled.getWidth() / 3, 0);
                TextView txtYes = (TextView) contentView.findViewById(R.id.txtYes);
                TextView txtNo = (TextView) contentView.findViewById(R.id.txtNo);
                txtYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtEnabled.setText("是");
                        enabled = 1;
                        popWindow.dissmiss();
                    }
                });
                txtNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtEnabled.setText("否");
                        enabled = 0;
                        popWindow.dissmiss();
                    }
                });
            }
        });
        // Corrects the sale price as the user types. For ".5", onTextChanged sets tempStr to "0.5"
        // and afterTextChanged replaces the text. "05" becomes "5", and "1.234" is cut to "1.23"
        // (at most two decimals). If no branch matches, tempStr keeps the pre-edit text from
        // beforeTextChanged, so afterTextChanged restores it.
        edtSalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tempStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    tempStr = "";
                } else if (s.toString().startsWith(".")) {
                    tempStr = "0" + s.toString();
                } else if (s.length() > 1 && s.charAt(0) == '0' && !s.toString().contains("0.")) {
                    tempStr = s.subSequence(1, s.length()).toString();
                } else if (s.length() > 1 && s.toString().contains(".")
                        && s.subSequence(s.toString().indexOf(".") + 1, s.length()).length() >= 2) {
                    tempStr = s.subSequence(0, s.toString().indexOf(".") + 3).toString();
                } else if (StringHelper.isDouble(s.toString()) || s.toString().equals("0.")) {
                    tempStr = s.toString();
                } else if (s.length() > 1 && s.toString().contains("..")) {
                    tempStr = s.toString().replace("..", ".");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    //正则表达式 验证是否为数字
                    Pattern pattern = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");
                    Matcher isNum = pattern.matcher(s.toString());
                    if (isNum.matches()) {
                        // s.replace re-runs this watcher on the new text; the new pass finds
                        // tempStr equal to the text and stops, so the nesting ends after one
                        // level.
                        if (!tempStr.equals(s.toString())) {
                            s.replace(0, s.length(), tempStr);
                        }
                    } else {
                        if (!tempStr.equals(s.toString())) {
                            s.replace(0, s.length(), tempStr);
                        }
                    }
                }
            }
        });
        // The again-sale price uses the same correction rules and the same shared tempStr as the
        // sale price.
        edtAgainSalePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tempStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    tempStr = "";
                } else if (s.toString().startsWith(".")) {
                    tempStr = "0" + s.toString();
                } else if (s.length() > 1 && s.charAt(0) == '0' && !s.toString().contains("0.")) {
                    tempStr = s.subSequence(1, s.length()).toString();
                } else if (s.length() > 1 && s.toString().contains(".")
                        && s.subSequence(s.toString().indexOf(".") + 1, s.length()).length() >= 2) {
                    tempStr = s.subSequence(0, s.toString().indexOf(".") + 3).toString();
                } else if (StringHelper.isDouble(s.toString()) || s.toString().equals("0.")) {
                    tempStr = s.toString();
                } else if (s.length() > 1 && s.toString().contains("..")) {
                    tempStr = s.toString().replace("..", ".");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    //正则表达式 验证是否为数字
                    Pattern pattern = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");
                    Matcher isNum = pattern.matcher(s.toString());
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
            }
        });
        // Confirm: a non-empty barcode must differ from every other row's barcode and then pass
        // the server check before the row is updated; an empty barcode skips both checks and
        // updates the row directly.
        txtDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(edtBarCode.getText().toString())) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i != position) {
                            // A duplicate clears the field and returns, so no server call is made.
                            if (edtBarCode.getText().toString().equals(list.get(i).getBarCode())) {
                                ToastUtils.showToast("该条码已存在，请重新输入");
                                edtBarCode.setText("");
                                return;
                            }
                        }
                    }
                    chkBarCodeValid(edtBarCode.getText().toString());
                } else {
                    // Copies every popup field back into the row, including the possibly uploaded
                    // ImgUrl and the chosen enabled flag.
                    list.get(position).setStock(edtStock.getText().toString());
                    list.get(position).setAgainPrice(edtAgainSalePrice.getText().toString());
                    list.get(position).setSalPrice(edtSalPrice.getText().toString());
                    list.get(position).setSpec(edtSpec.getText().toString());
                    list.get(position).setSku(edtProductName.getText().toString());
                    list.get(position).setBarCode(edtBarCode.getText().toString());
                    list.get(position).setEnabled(enabled);
                    list.get(position).setImageUrl(ImgUrl);
                    adapter.notifyItemChanged(position);
                    popupWindow.dismiss();
                }


            }
        });
        // Tapping the backdrop around the form closes the popup without saving.
        view_pg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Starts the barcode scanner; its result comes back through onActivityResult under
        // IntentIntegrator.REQUEST_CODE.
        rlayBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IntentIntegrator(SetSkuActivity.this.getActivity())
                        .setOrientationLocked(false)
                        .setCaptureActivity(CustomScanActivity.class)
                        .initiateScan();
            }
        });
        txtImageUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a single-image selector with camera, but only when PermissionUtils reports
                // read storage access; 101 is passed to PermissionUtils as the request code.
                String permission = "android.permission.READ_EXTERNAL_STORAGE";//读取文件
                if (PermissionUtils.havePermission(getActivity(), permission, 101)) {
                    MultiImageSelector.create(getActivity())
                            .showCamera(true)
                            .count(1)
                            .single()
                            .multi()
                            .origin(piclist)
                            .start(getActivity(), ImgBusinessCertificate2);
                } else {
                    ToastUtils.showToast("请赋予读取本机图片的权限后再试");
                }
            }
        });
        // The preview image opens the same selector, so a row that already has an image can be
        // given a new one.
        imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String permission = "android.permission.READ_EXTERNAL_STORAGE";//读取文件
                if (PermissionUtils.havePermission(getActivity(), permission, 101)) {
                    MultiImageSelector.create(getActivity())
                            .showCamera(true)
                            .count(1)
                            .single()
                            .multi()
                            .origin(piclist)
                            .start(getActivity(), ImgBusinessCertificate2);
                } else {
                    ToastUtils.showToast("请赋予读取本机图片的权限后再试");
                }
            }
        });

        // Shows the popup over the root layout; the fields above must be assigned first because
        // the handlers read popupWindow.
        popupWindow = new PopupWindowUtils(this, view, llBg);
        popupWindow.setPopupWay(2);
        popupWindow.ShowDialog();
    }
}
