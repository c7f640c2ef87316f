/*
 * Lets the user build or edit the list of detail images for the product pntId and then save that
 * list to the server. The type extra selects the mode: 0 starts empty with a product name, and 1
 * edits a list passed in as data. Adapter callbacks (preview one row, delete a row, pick a
 * replacement image) and the buttons in ViewClick lead to upload, delete and save requests through
 * HttpRetrofit, and their outcomes are announced as integer EventBus events. State shared across
 * these paths includes list, positions, displaySeq and actionTag, and each is set before the
 * request that reads it.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import cn.cd100.fzys.fun.main.adapter.ProductDetailsAdapter;
import cn.cd100.fzys.fun.main.bean.DelIdListBean;
import cn.cd100.fzys.fun.main.bean.ImageUrlBean;
import cn.cd100.fzys.fun.main.bean.ProductBean;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.PermissionUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ProductDetailsMapActivity extends BaseActivity{

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtPreview)
    TextView txtPreview;
    @BindView(R.id.txtSaveMap)
    TextView txtSaveMap;
    @BindView(R.id.rcyProduct)
    RecyclerView rcyProduct;
    @BindView(R.id.layButton)
    LinearLayout layButton;
    @BindView(R.id.txt_shelves)
    TextView txtShelves;
    @BindView(R.id.txt_save)
    TextView txtSave;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;
    @BindView(R.id.relayIs)
    RelativeLayout relayIs;

    /**
     * Request code for the selector opened by the add button; the result, up to nine paths, is
     * uploaded and appended as new rows.
     */
    private final int ImgBusinessCertificate = 112;
    /**
     * Request code for the single-image selector opened from a row; its upload replaces the URL of
     * the row stored in positions.
     */
    private final int ImgBusinessCertificate2 = 113;
    /**
     * Passed to the image selector as its origin list each time it is opened.
     */
    private ArrayList<String> piclist = new ArrayList<>();

    /**
     * Mode from the intent (0 or 1); it decides which views are hidden, whether the buttons appear
     * after an upload, and which events are posted after saving.
     */
    private int type;
    private String pntId;
    private String ProductName;
    private int actionTag;//0保存到地图 ；1上架到pnt ；2保存到仓库（pnt）
    /**
     * Index of the row that asked for a new image, read again when that upload returns.
     */
    private int positions;
    private int deleteposition;

    private User user;
    private String sysAccount;//	string	用户名/手机号
    private ProductDetailsAdapter adapter;
    private  List<ProductBean> list = new ArrayList<>();
    /**
     * Largest displaySeq found in list when add is tapped; newly uploaded images are numbered
     * after it.
     */
    private int displaySeq = 0 ;
    private List<DelIdListBean> listDelId = new ArrayList<>();
    /**
     * Reused buffer handed to PicturePreviewActivity, cleared before each preview so earlier
     * entries do not linger.
     */
    private  List<ProductBean> listPreview = new ArrayList<>();
    @Override
    public int getContentView() {
        return R.layout.activity_product_details;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("产品详情图");

        //type ＝0 当有名称时
        type = getIntent().getIntExtra("type",0);
        // Sent with every save request to name the product the images belong to.
        pntId = getIntent().getStringExtra("pntId");
        if (type == 0){
            ProductName = getIntent().getStringExtra("name");
            txtName.setText(ProductName);
            txtSaveMap.setVisibility(View.GONE);
        }else if (type == 1){
            txtName.setVisibility(View.GONE);
            relayIs.setVisibility(View.GONE);
            list = (List<ProductBean>) getIntent().getSerializableExtra("data");
        }
        // The save buttons start hidden; in mode 0 they appear only after an upload succeeds.
        layButton.setVisibility(View.GONE);
        user = UserUtil.getUser(this);
        if (user != null){
            // sysAccount stays null when no user is stored, and it is passed unchanged to the
            // delete and save requests.
            sysAccount = user.getSysAccount();
        }


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyProduct.setLayoutManager(manager);
        adapter = new ProductDetailsAdapter(this, list ,1);
        rcyProduct.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        /** 点击预览小图*/
        adapter.txtLook(new ProductDetailsAdapter.onTxtLook() {
            @Override
            public void setPosition(int i) {
                // Wraps only the tapped row in a one-item list, so the preview screen shows just
                // that picture.
                listPreview.clear();
                listPreview.add(adapter.getList().get(i));
                if (listPreview != null && listPreview.size() != 0){
                    startActivity(new Intent(getActivity(), PicturePreviewActivity.class).putExtra("data", (Serializable) listPreview));
                }else {
                    ToastUtils.showToast("暂无预览图片");
                }
            }
        });

        /** 删除*/
        adapter.onTxtDelete(new ProductDetailsAdapter.onTxtDelete() {
            @Override
            public void setPosition(final int position) {
                // Takes the adapter's current list so that position indexes the same rows the user
                // sees.
                list = adapter.getList();
                AlertDialog.Builder builder  = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示") ;
                builder.setMessage("确定要清除数据吗？") ;
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (list != null){
                            // Rows created from uploads get a URL and sequence but no id, so they
                            // exist only here and are dropped locally. A row with an id is deleted
                            // on the server first and removed only when that request succeeds.
                            if (TextUtils.isEmpty(list.get(position).getId())){
                                list.remove(position);
                                adapter.notifyDataSetChanged();
                            }else {
                                delPntPhotos(position,list.get(position).getId());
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

        /**选择图片*/
        adapter.setOnSelectImage(new ProductDetailsAdapter.onSelectImage() {
            @Override
            public void setPosition(int position) {
                // Stored because onActivityResult receives only the request code and the paths,
                // not which row asked.
                positions = position;
                // When the read-storage check fails, the selector is not opened and only a toast
                // is shown.
                if (PermissionUtils.havePermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", 101)) {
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

    }

    @OnClick({R.id.iv_back,R.id.txtPreview ,
            R.id.txt_shelves,R.id.txt_save,R.id.txt_add,R.id.txtSaveMap})
    public void ViewClick(View view){
        switch (view.getId()){

            case R.id.iv_back:
                finish();
                break;

            case R.id.txtPreview://预览
                listPreview.clear();
                listPreview.addAll(adapter.getList());
                if (listPreview != null && listPreview.size() != 0){
                    startActivity(new Intent(this, PicturePreviewActivity.class).putExtra("data", (Serializable) listPreview));
                }else {
                    ToastUtils.showToast("暂无预览图片");
                }
                break;

            case R.id.txt_add://添加
                // Finds the largest displaySeq in list: rows with 3, 7 and 5 give 7, so two new
                // uploads become 8 and 9. An empty list starts from 0, so its uploads get 1, 2 and
                // so on.
                if (list.size() > 0){
                    displaySeq = list.get(0).getDisplaySeq();
                    for (int i = 0 ; i < list.size() ; i ++){
                        if (displaySeq < list.get(i).getDisplaySeq()){
                            displaySeq = list.get(i).getDisplaySeq();
                        }
                    }
                }else {
                    displaySeq = 0;
                }
                if (PermissionUtils.havePermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", 101)) {
                    MultiImageSelector.create(getActivity())
                            .showCamera(true)
                            .count(9)
                            .single()
                            .multi()
                            .origin(piclist)
                            .start(getActivity(), ImgBusinessCertificate);
                } else {
                    ToastUtils.showToast("请赋予读取本机图片的权限后再试");
                }

                break;

            case R.id.txtSaveMap://保存地图
                // actionTag must be set before addPntPhotos, because it is sent with the request
                // and read again in the success handler.
                actionTag =0;
                addPntPhotos();
                break;

            case R.id.txt_shelves://上架
                actionTag =1;
                addPntPhotos();
                break;

            case R.id.txt_save://保存仓库
                actionTag =2;
                addPntPhotos();
                break;

        }
    }

    /**
     * 选择图片返回后上传所选图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case ImgBusinessCertificate:
                // A cancelled selection is ignored and nothing is uploaded.
                if (resultCode == RESULT_OK){
                    // The selector returns the chosen file paths under select_result; mode 1 of
                    // upLoadImage appends rows, and mode 2 replaces one row's image.
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    upLoadImage(paths,1);
                }
                break;
            case ImgBusinessCertificate2:
                if (resultCode == RESULT_OK){
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    upLoadImage(paths,2);
                }
                break;

        }
    }

    private void upLoadImage(ArrayList<String> listImage, final int Type){
        // Each path is compressed under the name wsh plus its index and added as a files part.
        // OkHttp's build rejects a multipart body with no parts, so at least one path is expected.
        MultipartBody.Builder body = new MultipartBody.Builder();

        if (listImage != null && listImage.size() > 0){
            for (int i = 0; i < listImage.size(); i++) {
                String imagUrl = listImage.get(i);
                File file = new File(imagUrl);
                File newFile = GlideUtils.compress1(this, "wsh"+i, file);
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                body.addFormDataPart("files", newFile.getName(), fileBody);
            }
        }

        MultipartBody build = body.build();

        showLoadView();
        BaseSubscriber<List<ImageUrlBean>> baseSubscriber = new BaseSubscriber<List<ImageUrlBean>>(this) {
            @Override
            public void onErrorMessage(String errorMessage) {
                hideLoadView();
                ToastUtils.showToast(errorMessage);
            }
            @Override
            public void onSuccessMessage(List<ImageUrlBean> data) {
                hideLoadView();
                // A null reply leaves the list untouched, although the loading view has already
                // been hidden.
                if (data != null){
                    EventBus.getDefault().post(2329);
                    ToastUtils.showToast("上传成功");
                    if (type == 0){
                        layButton.setVisibility(View.VISIBLE);
                    }
                    if (Type == 1){
                        for (int i = 0 ; i < data.size(); i ++){
                            ImageUrlBean imageUrlBean = data.get(i);
                            ProductBean productBean = new ProductBean();
                            // New rows continue from displaySeq: with displaySeq 7 and two
                            // returned URLs, the rows get 8 and 9 in the order the server returned
                            // them.
                            productBean.setDisplaySeq(displaySeq + i + 1);
                            productBean.setUrl(imageUrlBean.getUrl());
                            list.add(productBean);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        // Only the first returned URL is used; the row keeps its other fields, so
                        // a later save updates that same entry.
                        adapter.getList().get(positions).setUrl(data.get(0).getUrl());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // HttpResultFunc unwraps the server response before the subscriber sees it; failures reach
        // onErrorMessage.
        Observable<List<ImageUrlBean>> observable = HttpRetrofit.getInstance().getServiceApi()
                .uploadMultiFiles(build)
                .map(new HttpRetrofit.HttpResultFunc<List<ImageUrlBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable,baseSubscriber);

    }

    //删除图片
    private void delPntPhotos(final int position, String id) {
        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String errorMessage) {
                hideLoadView();
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                // Event 889 is posted even when data is null; event 2329 and the row removal
                // happen only for a non-null reply.
                EventBus.getDefault().post(889);
                if (data != null) {
                    EventBus.getDefault().post(2329);
                    ToastUtils.showToast("删除成功");
                    // position was captured when the dialog opened, so the list must not have been
                    // reordered before the reply arrives.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().delPntPhotos(
                sysAccount,id)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    //保存图片
    private void addPntPhotos() {
        System.out.println(adapter.getList());
        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String errorMessage) {
                hideLoadView();
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                if (data != null) {
                    ToastUtils.showToast("保存成功");
                    // Mode 0 posts 192388, plus 889 for actionTag 1 or 232232 for actionTag 2;
                    // mode 1 posts 2329. Both modes then close the screen.
                    if (type == 0){
                        EventBus.getDefault().post(192388);

                        if (actionTag == 1){
                            EventBus.getDefault().post(889);
                        }else if (actionTag == 2){
                            EventBus.getDefault().post(232232);
                        }
                        finish();
                    }else {
                        EventBus.getDefault().post(2329);
                        finish();
                    }

                }
            }
        };
        // The adapter's whole list is serialized by Gson into one JSON string and sent with the
        // account, the product id and actionTag.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().addPntPhotos(
                sysAccount, pntId,actionTag, GsonHelper.getGson().toJson(adapter.getList()))
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
