/*
 * Shows the link entries passed in by the launching screen, lets the user attach a product to an
 * entry, replace its image or delete it, and saves the edits to the server. init reads the "type",
 * "position" and "data" extras, wires the adapter callbacks, and starts loading the product list
 * and work-order templates. The product picker dialog, the image picker and the delete callback
 * all act on the adapter's list. Every network call goes through HttpRetrofit with a
 * BaseSubscriber that hides the loading view on both success and error. An uploaded image is saved
 * at once with isfinish 1, which keeps the screen open, while the next button submits every row
 * with isfinish 0, which closes it; each successful change posts type on EventBus.
 */
package cn.cd100.fzys.fun.main.mall;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import cn.cd100.fzys.fun.main.adapter.ProductSetAdapter;
import cn.cd100.fzys.fun.main.bean.DeleteBean;
import cn.cd100.fzys.fun.main.bean.DetailListBean;
import cn.cd100.fzys.fun.main.bean.EditBean;
import cn.cd100.fzys.fun.main.bean.ImageUrlBean;
import cn.cd100.fzys.fun.main.bean.PntListBean;
import cn.cd100.fzys.fun.main.bean.TmplBean;
import cn.cd100.fzys.fun.main.utils.GsonUtils;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.PermissionUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UrlUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 产品链接设置
 */

public class ProductSettingsActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcyProductset)
    RecyclerView rcyProductset;
    @BindView(R.id.txt_next)
    TextView txtNext;


    /**
     * Kept so the anonymous callbacks can pass an Activity to the permission check and to the
     * image selector.
     */
    private Activity act;
    /**
     * Replaced in init by the "data" extra and later reassigned from adapter.getList() inside
     * callbacks, so indexes used against it match the rows on screen.
     */
    private List<DetailListBean> list = new ArrayList<>();
    private ProductSetAdapter adapter;
    private ProductDialogAdapter productDialogAdapter;
    /**
     * Shared by reference with productDialogAdapter, so getPntList clears and refills it in place
     * rather than assigning a new list.
     */
    private List<PntListBean.ListBean> listPnt = new ArrayList<>();

    private AlertDialog dialog;

    /**
     * Reused for every delete request and cleared first, so each request carries exactly one id.
     */
    private List<DeleteBean> listDelete = new ArrayList<>();
    /**
     * From the "type" extra, defaulting to 0. It chooses the compression variant in upLoadImage
     * and the display-sequence rule on submit, is sent with edit, and is the EventBus payload.
     */
    private int type = -1;
    private int positionsum = -1;
    /**
     * Row whose image is being replaced; it is set when the picker opens and read when the upload
     * succeeds, because the activity result carries no row index.
     */
    private int positions = 0;
    private ArrayList<String> piclist = new ArrayList<>();
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private final int ImgBusinessCertificate2 = 113;

    private User user;
    private String sysAccount;

    /**
     * Cleared after each successful product load, so a typed keyword filters only the next
     * request.
     */
    private String searchCondition;//关键字找询
    /**
     * Holds the single row sent after an image upload; it is cleared on each successful upload.
     */
    private List<EditBean> listSubmit = new ArrayList<>();
    private List<TmplBean.ListBean> listtmpl = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_product_settings;
    }

    /**
     * ButterKnife.bind must run first because the bound views are used right after. After the
     * extras are read and the callbacks are wired, the two loads are started.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        act = this;
        titleText.setText("产品链接设置");

        type = getIntent().getIntExtra("type", 0);
        positionsum = getIntent().getIntExtra("position", 0);
        if (list != null) {
            list.clear();
        }
        // getSerializableExtra returns null when "data" is absent, so list and the adapter's data
        // would then be null.
        list = (List<DetailListBean>) getIntent().getSerializableExtra("data");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyProductset.setLayoutManager(manager);
        adapter = new ProductSetAdapter(this, list);
        rcyProductset.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Tapping a row's product field opens the picker dialog for that row's index.
        adapter.setonTxtEmptyClick(new ProductSetAdapter.onTxtCommodity() {
            @Override
            public void setPosition(int position) {
                showprodutDialog(position);
            }
        });

        adapter.setTxtCloserClick(new ProductSetAdapter.TxtCloser() {
            @Override
            public void setSelectPosition(final int position) {
                // Re-read from the adapter so the position refers to the list currently on screen.
                list = adapter.getList();

                // The delete request needs only the row id. The row is removed locally in delete,
                // and only after the server confirms.
                DeleteBean deleteBean = new DeleteBean();
                deleteBean.setId(list.get(position).getId());

                if (listDelete != null) {
                    listDelete.clear();
                }
                listDelete.add(deleteBean);
                delete(listDelete, position);
            }
        });

        adapter.setSelectImageClick(new ProductSetAdapter.SelectImage() {
            @Override
            public void setSelectPosition(int position) {
                // Stored before the picker opens because onActivityResult must know which row the
                // new image belongs to.
                positions = position;
                // The picker starts only when havePermission returns true. Otherwise a toast asks
                // for the storage permission and nothing else happens.
                if (PermissionUtils.havePermission(act, Manifest.permission.READ_EXTERNAL_STORAGE, 101)) {
                    // count(1) limits the pick to one image, and the result returns to
                    // onActivityResult under ImgBusinessCertificate2.
                    MultiImageSelector.create(act)
                            .showCamera(true) // show camera or not
                            .count(1) // max select image size
                            .single() // single mode
                            .multi() // multi mode
                            .origin(piclist)
                            .start(act, ImgBusinessCertificate2);
                } else {
                    ToastUtils.showToast("请赋予读取本机图片的权限后再试");
                }
            }
        });

        // sysAccount is sent with every request. When no user is stored it remains null.
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
            searchCondition = "";
        }

        // Both loads run at once, and each shows and hides the shared loading view on its own.
        getPntList();
        getWorkOrdTmpl();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImgBusinessCertificate2://照片选择器2
                    if (resultCode == RESULT_OK) {
                        // "select_result" lists the chosen file paths; with count(1) it holds at
                        // most one.
                        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                        System.out.println("路径：" + GsonUtils.toJson(paths));
                        upLoadImage(paths);
                        System.out.println("路径list：" + GsonUtils.toJson(list));
                    }
                    break;

            }
        }
    }

    /**
     * 上传多张图片
     * @param listImage
     */
    private void upLoadImage(ArrayList<String> listImage) {
        MultipartBody.Builder body = new MultipartBody.Builder();
        if (listImage != null && listImage.size() > 0) {
            for (int i = 0; i < listImage.size(); i++) {
                String imagUrl = listImage.get(i);
                File file = new File(imagUrl);
                Log.i("imagUrl", file.length() + "" + "old");
                File newFile;

                GlideUtils.compress(this, "wsh" + i, file);

                // The compression variant follows type: 0 uses compress, 1 uses compress1, and any
                // other value uses compress2. Each call gets the name "wsh" plus the index, so
                // with type 2 the second image goes to compress2 as "wsh1".
                if(type==0){
                    newFile = GlideUtils.compress(this, "wsh" + i, file);
                }else if(type==1){
                    newFile = GlideUtils.compress1(this, "wsh" + i, file);
                }else{
                    newFile = GlideUtils.compress2(this, "wsh" + i, file);
                }

                Log.i("imagUrl", newFile.length() + "" + "new");
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                // Every file is added under the same form field "files", so one request carries
                // all of them.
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
                    listSubmit.clear();
                    list = adapter.getList();
                    // Only the first returned URL is used, matching the single-image pick.
                    ImageUrlBean imageUrlBean = data.get(0);
                    list.get(positions).setUrl(imageUrlBean.getUrl());
                    adapter.notifyDataSetChanged();

                    // The submitted entry copies the row's id, link, sequence and hrefUrl
                    // alongside the new URL, so the save sends the row's full current state.
                    EditBean bean = new EditBean();
                    bean.setUrl(imageUrlBean.getUrl());

                    bean.setResourceType(list.get(positions).getResourceType());
                    bean.setLinkType(list.get(positions).getLinkType());
                    bean.setLinkId(list.get(positions).getLinkId());

                    bean.setId(list.get(positions).getId());
                    bean.setHrefUrl(list.get(positions).getHrefUrl());
                    bean.setDisplaySeq(list.get(positions).getDisplaySeq());

                    listSubmit.add(bean);
                }
                // Passing 1 as isfinish saves this one row without closing the activity; partId
                // comes from the edited row.
                edit(list.get(positions).getPartId(), listSubmit, 1);
            }
        };
        Observable<List<ImageUrlBean>> observable = HttpRetrofit.getInstance().getServiceApi().uploadMultiFiles(build).map(new HttpRetrofit.HttpResultFunc<List<ImageUrlBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Back closes the screen and posts type. Next builds one EditBean per row and submits them all
     * with isfinish 0, so a successful save closes the screen.
     */
    @OnClick({R.id.iv_back, R.id.txt_next})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                // finish() only schedules the activity's end, so this post still runs.
                EventBus.getDefault().post(type);
                break;
            case R.id.txt_next:
                // This local list hides the field; the field is used again only for partId below.
                List<DetailListBean> list = adapter.getList();
                List<EditBean> listEdit = new ArrayList<>();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EditBean bean = new EditBean();
                        // For type 0 the display sequence is renumbered 1-based from list order,
                        // so rows A, B, C get 1, 2, 3. Other types keep each row's stored
                        // sequence.
                        if (type == 0) {
                            bean.setDisplaySeq(i + 1);
                        } else {
                            bean.setDisplaySeq(list.get(i).getDisplaySeq());
                        }
                        String str = list.get(i).getHrefUrl();
                        if (TextUtils.isEmpty(str)) {
                            bean.setHrefUrl("");
                        } else {
                            if (str.startsWith("http")) {
                                if (!UrlUtils.isHttpUrl(str)) {
                                    bean.setHrefUrl("");
                                    // An invalid link clears that row's field, refreshes the list
                                    // and returns, so nothing is submitted.
                                    ToastUtils.showToast("请输入正确的URL地址");
                                    list.get(i).setHrefUrl("");
                                    adapter.notifyDataSetChanged();
                                    return;
                                } else {
                                    bean.setHrefUrl(str);
                                }
                            } else {
                                bean.setHrefUrl("http://" + str);
                                if (!UrlUtils.isHttpUrl("http://" + str)) {
                                    bean.setHrefUrl("");
                                    ToastUtils.showToast("请输入正确的URL地址");
                                    list.get(i).setHrefUrl("");
                                    adapter.notifyDataSetChanged();
                                    return;
                                } else {
                                    bean.setHrefUrl("http://" + str);
                                }
                            }
                        }
                        bean.setId(list.get(i).getId());
                        bean.setLinkId(list.get(i).getLinkId());
                        bean.setLinkType(list.get(i).getLinkType());
                        // Every submitted row gets resource type 1, whatever the row held before.
                        bean.setResourceType(1);
                        bean.setUrl(list.get(i).getUrl());

                        listEdit.add(bean);
                    }

                }

                // partId is read from the first row of the field list, so this submit needs at
                // least one row.
                edit(this.list.get(0).getPartId(), listEdit, 0);

                break;
        }
    }

    /**
     * 显示选择产品的弹窗
     */
    private void showprodutDialog(final int post) {

        // The reload is asynchronous. The dialog first shows the current listPnt, and the callback
        // refreshes productDialogAdapter when the new data arrives.
        getPntList();
        View view = LayoutInflater.from(this).inflate(R.layout.product_set_dialog, null, false);
        dialog = new AlertDialog.Builder(this).setView(view).create();

        TextView txtInquire = view.findViewById(R.id.txtInquire);
        final EditText edtInfo = view.findViewById(R.id.edtInfo);
        LinearLayout layClose = view.findViewById(R.id.layClose);
        RecyclerView ryPSD = view.findViewById(R.id.ryPSD);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ryPSD.setLayoutManager(manager);
        // A new adapter replaces the field each time, so getPntList refreshes the dialog that was
        // opened last.
        productDialogAdapter = new ProductDialogAdapter(this, listPnt);
        ryPSD.setAdapter(productDialogAdapter);
        productDialogAdapter.notifyDataSetChanged();

        productDialogAdapter.setOnItemClick(new ProductDialogAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                dialog.dismiss();

                List<DetailListBean> listBeans = adapter.getList();
                listBeans.get(post).setLinkId(listPnt.get(position).getId());
                listBeans.get(post).setLinkName(listPnt.get(position).getProductName());

                listBeans.get(post).setHrefUrl("");
                list.get(post).setLinkType(1);
                adapter.notifyDataSetChanged();

            }
        });

        txtInquire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is used by the next getPntList and reset to "" when that load
                // succeeds.
                searchCondition = edtInfo.getText().toString();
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
        // The size is applied after show(): 90% of the screen width and half its height. With
        // integer maths a width of 1080 gives 1080 / 10 * 9 = 972.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, ScreenUtils.getScreenHeight(this) / 2);
    }

    /**
     * 获取产品列表
     */
    private void getPntList() {
        showLoadView();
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
                    if (listPnt != null) {
                        listPnt.clear();
                    }
                    listPnt.addAll(data.getList());
                    // the dialog adapter exists only once the dialog has been shown
                    if (productDialogAdapter != null) {
                        productDialogAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        Observable<PntListBean> observable = HttpRetrofit.getInstance()
                .getServiceApi().getPntList(sysAccount, 0, 0, searchCondition, 1).map(new HttpRetrofit.HttpResultFunc<PntListBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 删除
     */
    private void delete(List<DeleteBean> list1, final int i) {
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
                EventBus.getDefault().post(type);
                // list is the adapter's list, reassigned in the delete callback, so removing from
                // it updates what the adapter shows.
                list.remove(i);
                adapter.notifyDataSetChanged();
                if (list.size() == 0 || list == null) {
                    // Deleting the last row posts type a second time before the screen closes.
                    EventBus.getDefault().post(type);
                    finish();
                }
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance()
                .getServiceApi().delete(sysAccount, GsonHelper.getGson().toJson(list1)).map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 修改
     */
    private void edit(String partId, List<EditBean> listE, final int isfinish) {

        System.out.println("提交" + type + "   " + GsonUtils.toJson(listE));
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
                ToastUtils.showToast("保存成功");
                EventBus.getDefault().post(type);
                if (isfinish == 0) {
                    finish();
                }
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance()
                .getServiceApi().edit(sysAccount, 1, partId, type, GsonHelper.getGson().toJson(listE)).map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }


    /**
     * Loads the account's work-order templates and, on success, replaces the contents of listtmpl.
     */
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
                    listtmpl.clear();
                    listtmpl.addAll(data.getList());
                }
            }
        };
        Observable<TmplBean> observable = HttpRetrofit.getInstance()
                .getServiceApi().getWorkOrdTmpl(sysAccount).map(new HttpRetrofit.HttpResultFunc<TmplBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }
}
