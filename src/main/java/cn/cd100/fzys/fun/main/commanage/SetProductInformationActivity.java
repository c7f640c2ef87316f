/*
 * Screen for creating a new product or, when started with intent extra "type" set to 1, viewing
 * and editing an existing one. In edit mode init hides the stock and resale-price inputs, loads
 * the product by "pntId" and fills the form through setDate, which also stores the server Id. The
 * save button adds while Id is empty and edits once Id is set, so after one successful add later
 * saves edit that same product. The fields verifyFlag, deliveryFlag and imageUrls are set by the
 * popups and the image upload, and both request methods read them. EventBus registration in init
 * is paired with unregistration in onDestroy.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.TemplateDialogAdapter;
import cn.cd100.fzys.fun.main.bean.CommodityBean;
import cn.cd100.fzys.fun.main.bean.CommodityInfoBean;
import cn.cd100.fzys.fun.main.bean.ImageUrlBean;
import cn.cd100.fzys.fun.main.bean.TmplBean;
import cn.cd100.fzys.utils.CustomPopWindow;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.PermissionUtils;
import cn.cd100.fzys.utils.PopupWindowUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.StringHelper;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Form activity that sends every request through HttpRetrofit and reports results in
 * BaseSubscriber callbacks that hide the loading view and toast on error.
 */
public class SetProductInformationActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edtProductName)
    EditText edtProductName;
    @BindView(R.id.edtSalPrice)
    EditText edtSalPrice;
    @BindView(R.id.txtAgainSalePrice)
    EditText edtAgainSalePrice;
    @BindView(R.id.edtUnitEdit)
    EditText edtUnitEdit;
    @BindView(R.id.txtReservation)
    TextView txtReservation;
    @BindView(R.id.edtStock)
    EditText edtStock;
    @BindView(R.id.edtUnit)
    EditText edtUnit;
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.edtBrief)
    EditText edtBrief;
    @BindView(R.id.edtRemark)
    EditText edtRemark;
    @BindView(R.id.txtImageUrl)
    TextView txtImageUrl;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txtAgain)
    TextView txtAgain;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //核销方式 1:核销 2:非核销（发货） 3:可核销也可发货，默认2
    private int verifyFlag = 2;
    /*
     * 判断是添加 还是修改，0添加 1修改
     * */
    private int type;
    /**
     * Account sent with every request; stays null when UserUtil returns no stored user.
     */
    private String sysAccount;
    //修改时要查询详情的商品pntId
    private String pntId;
    //商品Id，添加成功或加载详情后赋值
    private String Id;
    @BindView(R.id.txtVerifyFlag)
    TextView txtVerifyFlag;
    @BindView(R.id.layUnit)
    LinearLayout layUnit;
    @BindView(R.id.relayVisi)
    RelativeLayout relayVisi;
    @BindView(R.id.imgUrl)
    ImageView imgUrl;
    @BindView(R.id.layStok)
    LinearLayout layStok;
    private User user;
    /**
     * Kept as a field so the close handlers built in intTimelyPop can reach the popup that is
     * created after them.
     */
    private PopupWindowUtils popupWindow;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.txtTimely)
    TextView txtTimely;
    @BindView(R.id.txtDelivery)
    TextView txtDelivery;
    private String pStr;

    @Override

    public int getContentView() {
        return R.layout.activity_set_product_information;
    }

    /**
     * Order matters: views must be bound before any setText, and type and sysAccount must be read
     * before getPntDetail and getWorkOrdTmpl, because both put sysAccount into their requests.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleText.setText("添加商品");
        // Any launch without the extra counts as add mode (0).
        type = getIntent().getIntExtra("type", 0);
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        // Detail mode shows the unit editor and hides stock, resale price and the relayVisi block,
        // so those inputs are sent as whatever text they already hold when the form is saved.
        if (type == 1) {
            layStok.setVisibility(View.GONE);
            txtAgain.setVisibility(View.GONE);
            edtAgainSalePrice.setVisibility(View.GONE);
            layUnit.setVisibility(View.VISIBLE);
            titleText.setText("商品详情");
            txtNext.setText("保存");
            relayVisi.setVisibility(View.GONE);
            pntId = getIntent().getStringExtra("pntId");
            getPntDetail();
        }
        // Price filter: beforeTextChanged saves the old text in tempStr, onTextChanged works out
        // the allowed text, and afterTextChanged writes it back. The write-back fires the watcher
        // again, and on the corrected text it settles without another change.
        edtSalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tempStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Worked cases: ".5" becomes "0.5", "05" becomes "5", and "12.345" is cut to
                // "12.34" (two decimals). When no branch matches, tempStr keeps the text from
                // before the edit, which undoes the keystroke.
                if (TextUtils.isEmpty(s)) {
                    tempStr = "";
                } else if (s.toString().startsWith(".")) {
                    tempStr = "0" + s.toString();
                } else if (s.length() > 1 && s.charAt(0) == '0' && !s.toString().contains("0.")) {
                    tempStr = s.subSequence(1, s.length()).toString();
                } else if (s.length() > 1 && s.toString().contains(".") && s.subSequence(s.toString().indexOf(".") + 1, s.length()).length() >= 2) {
                    // Keeps the dot and the two digits after it; this branch runs only when at
                    // least two characters follow the first dot, so the end index stays within the
                    // text.
                    tempStr = s.subSequence(0, s.toString().indexOf(".") + 3).toString();
                } else if (StringHelper.isDouble(s.toString()) || s.toString().equals("0.")) {
                    tempStr = s.toString();
                } else if (s.length() > 1 && s.toString().contains("..")) {
                    tempStr = s.toString().replace("..", ".");
                }
            }

            //为防止复制
            @Override
            public void afterTextChanged(Editable s) {
                // The comment above marks this as a guard against pasted text: whether or not the
                // pattern matches, the field is reset to tempStr when the two differ, so pasted
                // text goes through the same filter.
                Pattern p = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");// 正则表达式，数字和小数点
                Matcher num = p.matcher(s.toString());
                if (num.matches()) {
                    if (!tempStr.equals(s.toString()))
                        s.replace(0, s.length(), tempStr);
                } else {
                    if (!tempStr.equals(s.toString()))
                        s.replace(0, s.length(), tempStr);
                }

            }
        });
        // Same filtering for the resale price. It shares the tempStr field with the sale price
        // watcher, which is fine because only one field is edited at a time.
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
                } else if (s.length() > 1 && s.toString().contains(".") && s.subSequence(s.toString().indexOf(".") + 1, s.length()).length() >= 2) {
                    tempStr = s.subSequence(0, s.toString().indexOf(".") + 3).toString();
                } else if (StringHelper.isDouble(s.toString()) || s.toString().equals("0.")) {
                    tempStr = s.toString();
                } else if (s.length() > 1 && s.toString().contains("..")) {
                    tempStr = s.toString().replace("..", ".");
                }
            }

            //为防止复制
            @Override
            public void afterTextChanged(Editable s) {
                Pattern p = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");// 正则表达式，数字和小数点
                Matcher num = p.matcher(s.toString());
                if (num.matches()) {
                    if (!tempStr.equals(s.toString()))
                        s.replace(0, s.length(), tempStr);
                } else {
                    if (!tempStr.equals(s.toString()))
                        s.replace(0, s.length(), tempStr);
                }

            }
        });
        // Loads the template list in both modes so showTempleDialog has data to show.
        getWorkOrdTmpl();
    }

    /**
     * One handler for every clickable view bound here; both the placeholder text and the image
     * itself open the image picker.
     */
    @OnClick({R.id.iv_back, R.id.txt_next, R.id.imgUrl, R.id.txtVerifyFlag, R.id.txtReservation, R.id.txtImageUrl, R.id.txtTimely, R.id.txtDelivery})
    public void ViewClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_next:
                // Id set means the product already exists on the server (added earlier in this
                // screen or loaded by setDate), so this goes to editCommodity and does not add a
                // second copy.
                if (type == 0 && TextUtils.isEmpty(Id))
                    addCommodity();
                else if (type == 1 || !TextUtils.isEmpty(Id))
                    editCommodity();
                break;
            case R.id.imgUrl:
                SelectImage();
                break;
            case R.id.txtVerifyFlag:
                intPop();
                break;
            case R.id.txtReservation:
                showTempleDialog();
                break;
            case R.id.txtImageUrl:
                SelectImage();
                break;
            case R.id.txtTimely:
                intTimelyPop();
                break;
            case R.id.txtDelivery:
                // Yes/no dropdown under txtDelivery; the choice is stored in deliveryFlag as 1
                // (yes) or 2 (no).
                View contentView1 = LayoutInflater.from(this).inflate(R.layout.pop_sku_commodity, null);
                final CustomPopWindow popWindow1 = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView1)//显示的布局，还可以通过设置一个View
                        .create();
                popWindow1.showAsDropDown(txtDelivery, 0, 0);
                TextView txtYes = contentView1.findViewById(R.id.txtYes);
                TextView txtNo = contentView1.findViewById(R.id.txtNo);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) txtYes.getLayoutParams();
                // The first option is sized to the anchor width minus 10 pixels, so the dropdown
                // lines up under the field.
                linearParams.width = txtDelivery.getWidth() - 10;
                txtYes.setLayoutParams(linearParams);
                txtYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow1.dissmiss();
                        txtDelivery.setText("是");
                        deliveryFlag = 1;

                    }
                });
                txtNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow1.dissmiss();
                        txtDelivery.setText("否");
                        deliveryFlag = 2;
                    }
                });
                break;
        }

    }


    /**
     * 及时配送说明弹窗
     * */
    private void intTimelyPop() {
        // Help popup with a fixed title and text. Both the close image and the background view
        // dismiss it.
        View view = getLayoutInflater().inflate(R.layout.pop_explain, null);

        View view_pg = view.findViewById(R.id.view_pg);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtContent = (TextView) view.findViewById(R.id.txtContent);
        ImageView imgBtn = view.findViewById(R.id.imgBtn);
        txtTitle.setText("及时配送说明");
        txtContent.setText("   是否使用飞哥进行及时配送");
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view_pg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // A new PopupWindowUtils is built on each call and replaces the earlier reference; the
        // listeners read the field only when clicked, and by then it has been assigned.
        popupWindow = new PopupWindowUtils(this, view, llBg);
        popupWindow.setPopupWay(2);
        popupWindow.ShowDialog();
    }

    /**
     * Dropdown for the verification mode: the three options set verifyFlag to 1, 2 or 3 and copy
     * the option's own label into txtVerifyFlag.
     */
    private void intPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_set_product, null);
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .create();
        popWindow.showAsDropDown(txtVerifyFlag, 0, 0);
        TextView txt1 = contentView.findViewById(R.id.txt1);
        TextView txt2 = contentView.findViewById(R.id.txt2);
        TextView txt3 = contentView.findViewById(R.id.txt3);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) txt1.getLayoutParams();
        // Only txt1 is resized to the anchor width minus 10 pixels.
        linearParams.width = txtVerifyFlag.getWidth() - 10;
        txt1.setLayoutParams(linearParams);
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
                txtVerifyFlag.setText(txt1.getText().toString());
                verifyFlag = 1;

            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
                txtVerifyFlag.setText(txt2.getText().toString());
                verifyFlag = 2;
            }
        });
        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
                txtVerifyFlag.setText(txt3.getText().toString());
                verifyFlag = 3;
            }
        });
    }

    private final int ImgBusinessCertificate = 112;        //业务证书


    /**
     * Request code that onActivityResult matches to read back the picked image.
     */
    private final int ImgBusinessCertificate2 = 113;       //业务证书

    private ArrayList<String> piclist = new ArrayList<>();

    /**
     * Opens the picker for one image with the camera offered, but only after the storage
     * permission check passes; without it the user just gets a toast and nothing opens.
     */
    private void SelectImage() {
        if (PermissionUtils.havePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 101)) {
            MultiImageSelector.create(this)
                    .showCamera(true)
                    .count(1)
                    .single()
                    .multi()
                    .origin(piclist)
                    .start(this, ImgBusinessCertificate2);
        } else {
            ToastUtils.showToast("请赋予读取本机图片的权限后再试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> paths;
            switch (requestCode) {
                //请求图片
                case ImgBusinessCertificate2:
                    if (resultCode == Activity.RESULT_OK) {
                        paths = data.getStringArrayListExtra("select_result");
                        upLoadImage(paths);

                    }
                    break;
            }

        }

    }

    /**
     * Compresses each picked file and puts it in one multipart body under the part name "files",
     * then uploads it. Only the first URL returned is kept, shown in imgUrl and saved in imageUrls
     * for the next add or edit request.
     */
    private void upLoadImage(ArrayList<String> listImage) {
        MultipartBody.Builder body = new MultipartBody.Builder();
        if (listImage != null && listImage.size() > 0) {
            String imagUrl;
            File file;
            for (int i = 0; i < listImage.size(); i++) {
                imagUrl = listImage.get(i);
                file = new File(imagUrl);
                Log.i("imagUrl", file.length() + "old");
                // Each compressed copy is named "wsh" plus its index, so files in one upload get
                // different names; the log lines before and after record the size in bytes before
                // and after compressing.
                File newFile = GlideUtils.compress1(this, "wsh" + i, file);
                Log.i("imagUrl", newFile.length() + "new");
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                body.addFormDataPart("files", newFile.getName(), fileBody);
            }
        }
        // When the list is null or empty the body is still built and sent with no file parts.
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
                    txtImageUrl.setVisibility(View.GONE);
                    imgUrl.setVisibility(View.VISIBLE);
                    GlideUtils.load(getActivity(), data.get(0).getUrl(), imgUrl);
                    // Replaces any earlier URL; the last upload in this screen is the one that
                    // gets saved.
                    imageUrls = data.get(0).getUrl();
                }
            }
        };

        Observable<List<ImageUrlBean>> observable = HttpRetrofit.getInstance().getServiceApi().uploadMultiFiles(
                build).map(new HttpRetrofit.HttpResultFunc<List<ImageUrlBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);

    }

    /**
     * Null until an upload succeeds here. setDate only displays the stored image and does not
     * assign this field.
     */
    private String imageUrls;
/**
 * Delivery choice sent with add and edit: 1 for yes, any other value shows "否"; the default 2 is
 * sent if the user never opens the dropdown.
 */
private int	deliveryFlag = 2;
    /**
     * Creates the product after checking only that the name is not empty; the other inputs are
     * sent as their raw text.
     */
    private void addCommodity() {
        if (TextUtils.isEmpty(edtProductName.getText().toString())) {
            ToastUtils.showToast("请输入商品名");
            return;
        }
        showLoadView();
        BaseSubscriber<CommodityBean> baseSubscriber = new BaseSubscriber<CommodityBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(CommodityBean data) {
                hideLoadView();
                // Posts the integer 889 on the default EventBus so other subscribers can react;
                // this activity's own handler ignores it.
                EventBus.getDefault().post(889);
                ToastUtils.showToast("保存成功");
                // Opens the specification screen in its add mode with the new product's name and
                // id, and keeps this screen open underneath.
                startActivity(new Intent(getActivity(), SettingSpecificationsActivity.class).
                        putExtra("type", 0).putExtra("name", data.getProductName()).
                        putExtra("pntId", data.getId()));
                // Storing the id switches later save clicks to editCommodity.
                Id = data.getId();
            }
        };

        // Sends edtUnit as the unit, while editCommodity sends edtUnitEdit; the empty-string
        // arguments are passed as they stand.
        Observable<CommodityBean> observable = HttpRetrofit.getInstance().getServiceApi().addCommodity(sysAccount, edtProductName.getText().toString(), edtSalPrice.getText().toString(), edtAgainSalePrice.getText().toString(), edtUnit.getText().toString(), "", edtStock.getText().toString(), edtBrief.getText().toString(), imageUrls, "", verifyFlag,deliveryFlag,"").map(new HttpRetrofit.HttpResultFunc<CommodityBean>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Fetches the product named by pntId and hands a non-null result to setDate.
     */
    private void getPntDetail() {
        showLoadView();
        BaseSubscriber<CommodityInfoBean> baseSubscriber = new BaseSubscriber<CommodityInfoBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(CommodityInfoBean data) {
                hideLoadView();
                if (data != null) {
                    setDate(data);
                }
            }
        };
        Observable<CommodityInfoBean> observable = HttpRetrofit.getInstance().getServiceApi().getPntDetail(sysAccount, pntId).map(new HttpRetrofit.HttpResultFunc<CommodityInfoBean>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Fills the form from a loaded product. Resale price, stock and edtUnit are not touched, so
     * they keep their current text when saved.
     */
    private void setDate(CommodityInfoBean date) {
        // From here on, save clicks call editCommodity with this Id.
        Id = date.getId();
        edtBrief.setText(date.getBriefDescription());
        edtProductName.setText(date.getProductName());
        edtSalPrice.setText(date.getSalPrice());
        verifyFlag = date.getVerifyFlag();
        // Values other than 1, 2 or 3 leave the label as it was, while verifyFlag still takes the
        // loaded value.
        switch (date.getVerifyFlag()) {
            case 1:
                txtVerifyFlag.setText("核销");
                break;
            case 2:
                txtVerifyFlag.setText("非核销（发货）");
                break;
            case 3:
                txtVerifyFlag.setText("可以核销也可发货");
                break;

        }
        // Any value other than 1 shows "否", but the loaded number itself is kept and sent back on
        // save.
        deliveryFlag = date.getDeliveryFlag();
        if(deliveryFlag == 1)
            txtDelivery.setText("是");
        else
            txtDelivery.setText("否");

        // The selected template name is only shown on screen; neither add nor edit reads
        // txtReservation.
        txtReservation.setText("");
        edtUnitEdit.setText(date.getUnit());
        // An empty URL shows the tap-to-upload text; a non-empty one shows the image view that the
        // load below fills.
        if (TextUtils.isEmpty(date.getImageUrl())) {
            txtImageUrl.setVisibility(View.VISIBLE);
            imgUrl.setVisibility(View.GONE);
        } else {
            txtImageUrl.setVisibility(View.GONE);
            imgUrl.setVisibility(View.VISIBLE);
        }
        GlideUtils.load(this, date.getImageUrl(), imgUrl);

    }

    /**
     * Holds the allowed text computed by whichever price watcher is running; see the watchers in
     * init.
     */
    private String tempStr;

    /**
     * Updates the product with id Id using the same name check and arguments as addCommodity,
     * except that the unit comes from edtUnitEdit.
     */
    private void editCommodity() {
        if (TextUtils.isEmpty(edtProductName.getText().toString())) {
            ToastUtils.showToast("请输入商品名");
            return;
        }
        showLoadView();
        BaseSubscriber<CommodityBean> baseSubscriber = new BaseSubscriber<CommodityBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(CommodityBean data) {
                hideLoadView();
                // Add mode reaches here only after a successful add, so success posts 889 and
                // opens the specification screen again with the returned id.
                if (type == 0) {
                    EventBus.getDefault().post(889);
                    EventBus.getDefault().post(889);
                    startActivity(new Intent(getActivity(), SettingSpecificationsActivity.class).
                            putExtra("type", 0).putExtra("name", data.getProductName()).
                            putExtra("pntId", data.getId()));
                    Id = data.getId();
                } else {
                    // Detail mode posts 2329 and closes this screen; the toast below is still
                    // shown.
                    EventBus.getDefault().post(2329);
                    finish();
                }

                ToastUtils.showToast("修改成功");
            }
        };

        Observable<CommodityBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .editCommodity(sysAccount, Id,
                        edtProductName.getText().toString(),
                        edtSalPrice.getText().toString(),
                        edtAgainSalePrice.getText().toString(),
                        edtUnitEdit.getText().toString(),
                        "", edtStock.getText().toString(),
                        edtBrief.getText().toString(),
                        imageUrls, "", verifyFlag,deliveryFlag, "")
                .map(new HttpRetrofit.HttpResultFunc<CommodityBean>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Unregisters from EventBus, matching the register call in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on the thread that posted the event. Only code 192388 closes this
     * screen; any other Integer, including the codes this activity posts, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer code) {
        switch (code) {
            case 192388:
                finish();
                break;
        }
    }

    /**
     * Kept as a field so the item and close listeners can dismiss the dialog they belong to.
     */
    private AlertDialog dialog;

    /**
     * Builds a new dialog each time from the current contents of listtmpl; if getWorkOrdTmpl has
     * not finished yet, the list is empty.
     */
    private void showTempleDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.temple_set_dialog, null, false);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        LinearLayout layClose = view.findViewById(R.id.layClose);
        RecyclerView rcyTemplate = view.findViewById(R.id.rcyTemplate);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyTemplate.setLayoutManager(manager);
        TemplateDialogAdapter templateDialogAdapter = new TemplateDialogAdapter(this, listtmpl);
        rcyTemplate.setAdapter(templateDialogAdapter);
        templateDialogAdapter.notifyDataSetChanged();
        templateDialogAdapter.setOnItemClick(new TemplateDialogAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                dialog.dismiss();
                // Positions index listtmpl, the same list the adapter was given, so the shown name
                // matches the tapped row.
                txtReservation.setText(listtmpl.get(position).getTemplateName());
            }
        });
        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Set after show() so it overrides the dialog's default window size. Width is (screenWidth
        // / 10) * 9 with integer division: a 1080-pixel screen gives 108 * 9 = 972; height is half
        // the screen.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, ScreenUtils.getScreenHeight(this) / 2);
    }


    /**
     * Shared with TemplateDialogAdapter; filled in place so the adapter keeps the same list
     * object.
     */
    private List<TmplBean.ListBean> listtmpl = new ArrayList<>();

    private void getWorkOrdTmpl() {
        showLoadView();
        BaseSubscriber<TmplBean> baseSubscriber = new BaseSubscriber<TmplBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(TmplBean data) {
                hideLoadView();
                if (data != null) {
                    // Clearing before adding means a repeat load replaces the entries rather than
                    // appending duplicates.
                    listtmpl.clear();
                    listtmpl.addAll(data.getList());
                }
            }
        };
        // Loads the templates for sysAccount; it runs alongside getPntDetail in detail mode, and
        // each one hides the loading view on its own when it finishes.
        Observable<TmplBean> observable = HttpRetrofit.getInstance().getServiceApi().getWorkOrdTmpl(sysAccount).map(new HttpRetrofit.HttpResultFunc<TmplBean>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }
}
