/*
 * Lets the user review and edit the SKU rows of one product, which arrive through the launching
 * Intent, and then save the whole list to the server. Tapping a row opens a popup form whose
 * values are copied into that row's SkuListBean when the user confirms. A non-empty barcode is
 * first checked for duplicates among the other rows and then checked by the server before the
 * copy. The popup can also start a barcode scanner or an image picker; their results come back
 * through onActivityResult, which fills the barcode field or uploads the picked image. The popup's
 * views, positions, imageUrls, skuId, enabled and tempStr are activity fields that each new popup
 * overwrites and that later callbacks read.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.ScrollView;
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
import cn.cd100.fzys.fun.main.adapter.SkuListBeanAdapter;
import cn.cd100.fzys.fun.main.bean.ImageUrlBean;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * getContentView and init override BaseActivity hooks. showLoadView, hideLoadView and getActivity
 * also come from BaseActivity and are used around every request.
 */
public class SkuEditDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txtSaveSku)
    TextView txtSaveSku;
    @BindView(R.id.rcySku)
    RecyclerView rcySku;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.laySKU)
    LinearLayout laySKU;
    @BindView(R.id.relaySKU)
    RelativeLayout relaySKU;
    /**
     * Product id read from the "pntId" Intent extra. It is sent with the save and delete requests,
     * but not with the barcode check.
     */
    private  String pntId;

    private SkuListBeanAdapter adapter;
    /**
     * Rows shown by the adapter. Code that indexes rows reassigns this field to adapter.getList()
     * first, so each position refers to the list the adapter is displaying.
     */
    private List<SkuListBean> list = new ArrayList<>();
    private PopupWindowUtils popupWindow;
    /**
     * Form fields of the popup that is currently open. Each intPop call reassigns them, and the
     * confirm handler, chkBarCodeValid and onActivityResult read them later.
     */
    private EditText edtProductName;
    private EditText edtSpec;
    private EditText edtSalPrice;
    private EditText edtAgainSalePrice;
    private EditText edtStock;
    private EditText  edtBarCode;
    /**
     * Contents of the last successful scan, also written into edtBarCode.
     */
    private String BarCode;
    /**
     * Account taken from the logged-in user and sent with every request. It stays null when
     * UserUtil returns no user.
     */
    private String sysAccount;
    private User user;
    /**
     * Image URL for the row being edited. intPop seeds it from that row, a successful upload
     * replaces it with the first returned URL, and confirming writes it back into the row.
     */
    private  String imageUrls;
    private TextView txtImageUrl;
    private  ImageView imgview;
    /**
     * Copy of the index passed to intPop, kept for chkBarCodeValid. That method's callback runs
     * after intPop has returned, so it cannot use intPop's parameter.
     */
    private  int positions;
    /**
     * Id of the row being edited, sent with the barcode check. Rows added on this screen have no
     * id until they are saved.
     */
    private  String skuId;


    @Override
    public int getContentView() {
        return R.layout.activity_sku_edit_details;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("商品详情");
        pntId = getIntent().getStringExtra("pntId");
        // This cast is unchecked, so the "data" extra must be a serialized List of SkuListBean.
        list = (List<SkuListBean>) getIntent().getSerializableExtra("data");

        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        LinearLayoutManager manager = new LinearLayoutManager(SkuEditDetailsActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter gets this list. Later code reads the list back through getList instead of
        // relying on this field.
        adapter = new SkuListBeanAdapter(this, list, 1);
        rcySku.setLayoutManager(manager);
        // Nested scrolling is turned off so that the RecyclerView scrolls together with the
        // enclosing ScrollView rather than on its own.
        rcySku.setNestedScrollingEnabled(false);
        rcySku.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Delete requests from a row always go through a confirmation dialog first.
        adapter.setOnItemDelectClick(new SkuListBeanAdapter.onItemDelectClick() {
            @Override
            public void setPosition(final int position) {
                // Resyncs the list with the adapter so that position indexes the rows on screen.
                // skudelete's callback later removes from this same field.
                list = adapter.getList();
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要清除数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (list!=null){
                            // A row without an id was never saved, so it is only removed locally.
                            // A row with an id is deleted on the server and leaves the list only
                            // after that request succeeds.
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
        // Tapping a row opens the edit popup for that index.
        adapter.setOnItemClick(new SkuListBeanAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                intPop(position);
            }
        });

    }

    /**
     * Handles the back button, the add-row area and the save button.
     */
    @OnClick({R.id.iv_back,  R.id.relaySKU, R.id.txtSaveSku})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.relaySKU:
                list = adapter.getList();
                // A new row is refused while the last row has no SKU name. For example, with rows
                // [A, blank], tapping add shows a toast and appends nothing. An empty list always
                // accepts a new row.
                if (list.size()>0) {
                    if (TextUtils.isEmpty(list.get(list.size() - 1).getSku())) {
                        ToastUtils.showToast("请完善信息");
                        return;
                    }
                }
                // A new row starts enabled with sale price "0" and no id, so deleting it stays
                // local until the list is saved.
                SkuListBean bean = new SkuListBean();
                bean.setEnabled(1);
                bean.setSalePrice("0");
                adapter.setData(bean);
                // The RecyclerView does not scroll itself, so the outer ScrollView is also
                // scrolled to the bottom to bring the new row into view.
                rcySku.smoothScrollToPosition(adapter.getItemCount());
                scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case R.id.txtSaveSku:
                addOrEdit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Handles the result of the scanner started from the popup. A cancelled scan has null
        // contents and is ignored, so the barcode field keeps its text.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() != null) {
                    BarCode = result.getContents();
                    edtBarCode.setText(BarCode);
                }
            }
        } else {
            switch (requestCode) {
                // Handles the image picker result. Only RESULT_OK triggers an upload.
                case ImgBusinessCertificate2:
                    if (resultCode == RESULT_OK) {
                        ArrayList<String> paths = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                        upLoadImage(paths);
                    }
                    break;

                default:
            }
        }
    }

    /**
     * Compresses each picked file and adds it as a "files" part of one multipart request. On
     * success it shows the first returned URL in the open popup's preview. The row itself changes
     * only when the popup is confirmed.
     */
    private void upLoadImage(ArrayList<String> listImage) {
        MultipartBody.Builder body = new MultipartBody.Builder();
        if (listImage != null && listImage.size() > 0) {
            for (int i = 0; i < listImage.size(); i++) {
                String imagUrl = listImage.get(i);
                File file = new File(imagUrl);
                Log.i("imagUrl", file.length() + "old");
                // Appending the index to the compressed name keeps names distinct when several
                // files are uploaded at once.
                file = GlideUtils.compress1(SkuEditDetailsActivity.this, "wsh"+i, file);
                Log.i("imagUrl", file.length() + "new");
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                body.addFormDataPart("files", file.getName(), requestBody);
            }
        }
        MultipartBody requestBody = body.build();
        showLoadView();
        BaseSubscriber<List<ImageUrlBean>> permissionLoadSubscriber = new BaseSubscriber<List<ImageUrlBean>>(this) {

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
                    // The same integer event 2329 is posted on the default EventBus after a
                    // successful upload, save and delete.
                    EventBus.getDefault().post(2329);
                    // Only the first URL is kept, which matches the picker's count of 1.
                    imageUrls=data.get(0).getUrl();
                    // Hides the "add image" placeholder text and shows the preview ImageView in
                    // its place.
                    if (txtImageUrl.getVisibility()==View.VISIBLE){
                        txtImageUrl.setVisibility(View.GONE);
                    }
                    imgview.setVisibility(View.VISIBLE);
                    GlideUtils.load(getActivity(),imageUrls,imgview);

                }

            }
        };
        // The upload response goes through HttpResultFunc to become the list of URLs and reaches
        // the subscriber above through toSubscriber.
        Observable<List<ImageUrlBean>> observable = HttpRetrofit.getInstance().getServiceApi().uploadMultiFiles(requestBody).map(new HttpRetrofit.HttpResultFunc<List<ImageUrlBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, permissionLoadSubscriber);
    }
    /**
     * Checks every row in this order: repurchase price, image, sale price, name, spec, stock. The
     * first empty field stops the save with a toast naming it. For example, if row 0 is complete
     * and row 1 has no image, the image toast appears and no request is sent. Barcode is not
     * required. An empty list skips the checks and is still sent.
     */
    private void addOrEdit(){
        list = adapter.getList();
        if (list.size()>0){
            for (int i=0;i<list.size();i++){
                if (TextUtils.isEmpty(list.get(i).getAgainPrice())){
                    ToastUtils.showToast("复购价不能为空");
                    return;
                }
                if (TextUtils.isEmpty(list.get(i).getImageUrl())){
                    ToastUtils.showToast("图片不能为空");
                    return;
                }
                 if (TextUtils.isEmpty(list.get(i).getSalePrice())){
                    ToastUtils.showToast("销售价不能为空");
                     return;
                }
                if (TextUtils.isEmpty(list.get(i).getSku())){
                     ToastUtils.showToast("名称不能为空");
                     return;
                }
                 if (TextUtils.isEmpty(list.get(i).getSpec())){
                    ToastUtils.showToast("说明不能为空");
                    return;
                }
                 if (TextUtils.isEmpty(list.get(i).getStock())){
                    ToastUtils.showToast("库存不能为空");
                    return;
                }
            }
        }
        showLoadView();
        BaseSubscriber<String> permissionLoadSubscriber = new BaseSubscriber<String>(this) {

            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                // The event is posted whenever the request succeeds. The screen closes only when
                // the returned data is non-null.
                EventBus.getDefault().post(2329);
                if (data!=null){
                    ToastUtils.showToast("编辑成功");
                    SkuEditDetailsActivity.this.finish();
                }
            }
        };
        // The whole adapter list goes out as Gson JSON, so new rows without an id and edited rows
        // are sent in the same request.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().addOrEdit(sysAccount,pntId,GsonHelper.getGson().toJson(adapter.getList())).map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, permissionLoadSubscriber);

    }

    /**
     * Deletes a saved row on the server, then removes it locally at the position captured when the
     * dialog was confirmed. That index must still point to the same row when the reply arrives.
     */
    private void skudelete(final  int position, String id) {
        showLoadView();
        BaseSubscriber<String> permissionLoadSubscriber = new BaseSubscriber<String>(this) {

            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                EventBus.getDefault().post(2329);
                if (data!=null){
                    ToastUtils.showToast("删除成功");
                    // list is the field that the delete dialog set to adapter.getList(), so the
                    // adapter sees the removal.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().skudelete(sysAccount,pntId,id).map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, permissionLoadSubscriber);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once the base class has created the view.
        ButterKnife.bind(this);
    }

    /**
     * Confirm button of the open popup.
     */
    private TextView txtDetermine;
    /**
     * Enabled flag as edited in the popup: 1 shows "是" and 0 shows "否". It is seeded from the row,
     * changed by the yes/no dropdown, and written to the row on confirm.
     */
    private int enabled = 1;
    /**
     * Request code that the image picker is started with and that onActivityResult matches.
     */
    private final int ImgBusinessCertificate2 = 0x71;
    /**
     * Passed to the picker as its preselected set.
     */
    private ArrayList<String> piclist = new ArrayList<String>();

    /**
     * Builds a new form from pop_set_sku each time, fills it from list.get(position) and wires its
     * handlers. Edits stay in the form until txtDetermine copies them into the row. Closing the
     * popup any other way discards them.
     */
    private void intPop(final int position) {
        positions=position;
        View view = getLayoutInflater().inflate(R.layout.pop_set_sku, null);
        View view_pg = view.findViewById(R.id.view_pg);
        RelativeLayout rlayBarCode = (RelativeLayout) view.findViewById(R.id.rlayBarCode);
        LinearLayout ll_v = (LinearLayout) view.findViewById(R.id.ll_v);
        // setOnClickListener makes ll_v clickable even with a null listener, so taps on the form
        // are consumed instead of passing through to what lies behind it.
        ll_v.setOnClickListener(null);
        TextView txtCloser = (TextView) view.findViewById(R.id.txtCloser);
        txtImageUrl = (TextView) view.findViewById(R.id.txtImageUrl);
        TextView txtEnabled = (TextView) view.findViewById(R.id.txtEnabled);
        txtDetermine = (TextView) view.findViewById(R.id.txtDetermine);
         edtProductName = (EditText) view.findViewById(R.id.edtProductName);
         edtSpec = (EditText) view.findViewById(R.id.edtSpec);
         edtSalPrice = (EditText) view.findViewById(R.id.edtSalPrice);
         edtAgainSalePrice = (EditText) view.findViewById(R.id.txtAgainSalePrice);
         edtStock = (EditText) view.findViewById(R.id.edtStock);
        edtBarCode=(EditText) view.findViewById(R.id.edtBarCode);
        imgview= (ImageView)view.findViewById(R.id.imgUrl);
        edtProductName.setText(list.get(position).getSku());
        edtSpec.setText(list.get(position).getSpec());
        edtSalPrice.setText(list.get(position).getSalePrice());
        edtAgainSalePrice.setText(list.get(position).getAgainPrice());
        edtStock.setText(list.get(position).getStock());
        edtBarCode.setText(list.get(position).getBarCode());

        // Values other than 0 and 1 change neither enabled nor the label, so both keep what the
        // previous popup left.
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
        // With no image URL the placeholder text is shown, and tapping it opens the picker.
        // Otherwise the preview is shown.
        if (TextUtils.isEmpty(list.get(position).getImageUrl())) {
            txtImageUrl.setVisibility(View.VISIBLE);
            imgview.setVisibility(View.GONE);
        }else {
            txtImageUrl.setVisibility(View.GONE);
            imgview.setVisibility(View.VISIBLE);
        }
        // Seeding imageUrls from the row means confirming without a new upload keeps the row's
        // existing image.
        imageUrls=list.get(position).getImageUrl();
        GlideUtils.load(this, list.get(position).getImageUrl(), imgview);
        // Remembered for chkBarCodeValid, which runs after this method has returned.
        skuId=list.get(position).getId();
        txtCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here discards the form's edits.
                popupWindow.dismiss();
            }
        });
        // Opens a yes/no dropdown under the label, shifted right by a third of its width. The
        // choice updates the label and enabled but not the row.
        txtEnabled.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_sku_commodity, null);
                CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                        .setView(contentView)
                        .create();
                popWindow.showAsDropDown(txtEnabled, txtEnabled.getWidth() / 3, 0);

                TextView txtYes = (TextView) contentView.findViewById(R.id.txtYes);
                TextView txtNo = (TextView) contentView.findViewById(R.id.txtNo);
                final CustomPopWindow finalPopWindow = popWindow;
                txtYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtEnabled.setText("是");
                        enabled = 1;
                        finalPopWindow.dissmiss();
                    }
                });
                txtNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtEnabled.setText("否");
                        enabled = 0;
                        finalPopWindow.dissmiss();
                    }
                });
            }
        });
        // Corrects the sale price as it is typed. beforeTextChanged saves the old text in tempStr,
        // onTextChanged works out the corrected text, and afterTextChanged writes it back if it
        // differs. Examples: ".5" becomes "0.5", "05" becomes "5", and "1.234" becomes "1.23".
        edtSalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                // If no later branch sets tempStr, it keeps this pre-edit text and
                // afterTextChanged restores it, which rejects the keystroke.
                tempStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Clearing the field sets tempStr to "", and afterTextChanged leaves an empty
                // field alone.
                if (TextUtils.isEmpty(s)) {

                    tempStr = "";

                } else if (s.toString().startsWith(".")) {
                    // 如果首位为"."号，首位自动补零

                    tempStr = "0" + s.toString();

                } else if ((s.length() > 1) && (s.charAt(0) == '0') && !(s.toString().contains("0."))) {
                    // 如果首位是0，后面不加.的话去掉首位的0

                    tempStr = s.subSequence(1, s.length()).toString();

                } else if ((s.length() > 1) && (s.toString().contains("."))
                        && s.subSequence(s.toString().indexOf(".") + 1, s.length()).length() >= 2) {
                    // 小数点后最多保留两位

                    tempStr = s.subSequence(0, s.toString().indexOf(".") + 3)
                            .toString();

                } else if (!StringHelper.isDouble(s.toString()) && !s.toString().equals("0.")) {

                    // When StringHelper.isDouble rejects the text and it has no "..", tempStr
                    // still holds the pre-edit text, so the edit is undone.
                    if ((s.length() > 1) && (s.toString().contains(".."))) {
                        // 如果出现".."号，则改为"."

                        tempStr = s.toString().replace("..", ".");
                    }

                } else {

                    // Text that passes the checks above is kept as typed.
                    tempStr = s.toString();

                }

            }

            @Override

            public void afterTextChanged(Editable s) {

                // Empty text is never rewritten, so the field can be cleared completely.
                if (!TextUtils.isEmpty(s.toString())) {

                    // Allows digits, at most one dot, then optional digits.
                    Pattern p = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");

                    Matcher m = p.matcher(s.toString());

                    if (m.matches()) {
                        if (!tempStr.equals(s.toString())) {

                            // Replacing the Editable runs this watcher again. That second pass
                            // sees corrected text that maps to itself, for example "1.23" stays
                            // "1.23", so the rewriting stops.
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
        // Applies the same corrections to the repurchase price. Both watchers share tempStr, and
        // each resets it in beforeTextChanged before using it. Stock has no watcher.
        edtAgainSalePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                tempStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (TextUtils.isEmpty(s)) {

                    tempStr = "";

                } else if (s.toString().startsWith(".")) {
                    // 如果首位为"."号，首位自动补零

                    tempStr = "0" + s.toString();

                } else if ((s.length() > 1) && (s.charAt(0) == '0') && !(s.toString().contains("0."))) {
                    // 如果首位是0，后面不加.的话去掉首位的0

                    tempStr = s.subSequence(1, s.length()).toString();

                } else if ((s.length() > 1) && (s.toString().contains("."))
                        && s.subSequence(s.toString().indexOf(".") + 1, s.length()).length() >= 2) {
                    // 小数点后最多保留两位

                    tempStr = s.subSequence(0, s.toString().indexOf(".") + 3)
                            .toString();

                } else if (!StringHelper.isDouble(s.toString()) && !s.toString().equals("0.")) {

                    if ((s.length() > 1) && (s.toString().contains(".."))) {
                        // 如果出现".."号，则改为"."

                        tempStr = s.toString().replace("..", ".");
                    }

                } else {

                    tempStr = s.toString();

                }

            }

            @Override

            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s.toString())) {

                    Pattern p = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");

                    Matcher m = p.matcher(s.toString());

                    if (m.matches()) {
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
        // With a barcode entered, the row is updated only after the local duplicate check and the
        // server check pass. Without a barcode, the form is copied at once.
        txtDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  if (!TextUtils.isEmpty(edtBarCode.getText().toString())) {
                      for (int i = 0; i < list.size(); i++) {
                          if (i != position) {
                              // For example, if rows 0 and 2 hold barcode X and row 1 is edited to
                              // X, a toast appears, the field is cleared and the popup stays open.
                              // Row 0 can keep X because its own index is skipped.
                              if (edtBarCode.getText().toString().equals(list.get(i).getBarCode())) {
                                  ToastUtils.showToast("该条码已存在，请重新输入");
                                  edtBarCode.setText("");
                                  return;
                              }
                          }
                      }

                      // The row is updated later, in chkBarCodeValid's success callback.
                      chkBarCodeValid(edtBarCode.getText().toString());
                  } else {
                      // Copies every form field plus enabled and imageUrls into the row.
                      // notifyItemChanged redraws only that row.
                      list.get(position).setStock(edtStock.getText().toString());

                      list.get(position).setAgainPrice(edtAgainSalePrice.getText().toString());
                      list.get(position).setSalePrice(edtSalPrice.getText().toString());
                      list.get(position).setSpec(edtSpec.getText().toString());
                      list.get(position).setSku(edtProductName.getText().toString());
                      list.get(position).setBarCode(edtBarCode.getText().toString());
                      list.get(position).setEnabled(enabled);
                      list.get(position).setImageUrl(imageUrls);
                      adapter.notifyItemChanged(position);
                      popupWindow.dismiss();

                }
            }
        });
        // Tapping the backdrop closes the popup without saving.
        view_pg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Starts a ZXing scan through CustomScanActivity with orientation unlocked. The result
        // returns under IntentIntegrator.REQUEST_CODE in onActivityResult.
        rlayBarCode.setOnClickListener((view2)->{
            IntentIntegrator integrator = new IntentIntegrator(SkuEditDetailsActivity.this);
            integrator.setOrientationLocked(false);
            integrator.setCaptureActivity(CustomScanActivity.class);
            integrator.initiateScan();

        });
        txtImageUrl.setOnClickListener((view3)->{
            // If the permission check fails, only a toast is shown and the picker does not open,
            // so the user must tap again.
            boolean checkRD = PermissionUtils.havePermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 101);
            if (checkRD) {
                // The picked path returns under ImgBusinessCertificate2 to onActivityResult, which
                // calls upLoadImage.
                MultiImageSelector.create(getActivity())
                        .showCamera(true) // show camera or not
                        .count(1) // max select image size
                        .single() // single mode
                        .multi() // multi mode
                        .origin(piclist) // original select data set
                        .start(getActivity(), ImgBusinessCertificate2);
            } else {
                ToastUtils.showToast("请赋予读取本机图片的权限后再试");
            }
        });
        // Tapping the preview opens the same picker, so an existing image can be replaced.
        imgview.setOnClickListener((view4)->{
            boolean checkRD = PermissionUtils.havePermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 101);
            if (checkRD) {
                MultiImageSelector.create(getActivity())
                        .showCamera(true) // show camera or not
                        .count(1) // max select image size
                        .single() // single mode
                        .multi() // multi mode
                        .origin(piclist) // original select data set
                        .start(getActivity(), ImgBusinessCertificate2);
            } else {
                ToastUtils.showToast("请赋予读取本机图片的权限后再试");
            }
        });
        // popupWindow is replaced on each call. The close, backdrop and confirm handlers dismiss
        // through this field, so they act on the latest popup.
        popupWindow = new PopupWindowUtils(SkuEditDetailsActivity.this, view, llBg);
        popupWindow.setPopupWay(2);
        popupWindow.ShowDialog();

    }
    /**
     * Shared by both price watchers. It holds the text from before the edit, then the corrected
     * text that afterTextChanged writes back.
     */
    private String tempStr;
    /**
     * 核验条码是否有效
     */
    private void chkBarCodeValid(String BarCodes) {

        // Sends the barcode to the server with the account and the edited row's skuId. A validity
        // flag of -1 shows a toast, clears the field and keeps the popup open. Any other flag
        // copies the form into the row and closes it. Null data only hides the loading view.
        showLoadView();
        BaseSubscriber<ChkBarCodeBean> permissionLoadSubscriber = new BaseSubscriber<ChkBarCodeBean>(this) {

            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(ChkBarCodeBean data) {
                hideLoadView();
                if (data!=null){
                if (data.getValidFlag()==-1){
                     ToastUtils.showToast("该条码无效，请重新输入");
                    edtBarCode.setText("");
                }else {
                    // Uses positions because intPop's position parameter is out of reach by the
                    // time this reply arrives.
                    list.get(positions).setStock(edtStock.getText().toString());

                    list.get(positions).setAgainPrice(edtAgainSalePrice.getText().toString());
                    list.get(positions).setSalePrice(edtSalPrice.getText().toString());
                    list.get(positions).setSpec(edtSpec.getText().toString());
                    list.get(positions).setSku(edtProductName.getText().toString());
                    list.get(positions).setBarCode(edtBarCode.getText().toString());
                    list.get(positions).setEnabled(enabled);
                    list.get(positions).setImageUrl(imageUrls);
                    adapter.notifyItemChanged(positions);
                    popupWindow.dismiss();
                }
                }
            }
        };
        // The response goes through HttpResultFunc to become a ChkBarCodeBean before it reaches
        // the subscriber above.
        Observable<ChkBarCodeBean> observable = HttpRetrofit.getInstance().getServiceApi().chkBarCodeValid(
                sysAccount, BarCodes,skuId)
                .map(new HttpRetrofit.HttpResultFunc<ChkBarCodeBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, permissionLoadSubscriber);
    }
}
