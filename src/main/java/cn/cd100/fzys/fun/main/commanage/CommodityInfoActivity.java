/*
 * Shows one product's details, loaded by the product id passed in as the "pntId" extra, and lets
 * the user delete rows from three lists: sale specs, SKU stock entries and product photos. init
 * binds the views, registers with EventBus, reads the id and the account, and sets up each
 * RecyclerView with its adapter and a confirm-before-delete dialog. Only after that does it call
 * getPntDetail, whose success path passes the bean to setDate, which clears and refills the three
 * lists. Each delete sends a request and, on success, posts 889 on EventBus and removes the row
 * locally. Header taps open editor screens, and an Integer event 2329 reloads everything.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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
import cn.cd100.fzys.fun.main.adapter.SkuListBeanAdapter;
import cn.cd100.fzys.fun.main.adapter.SpecifBeanAdapter;
import cn.cd100.fzys.fun.main.bean.CommodityInfoBean;
import cn.cd100.fzys.fun.main.bean.ProductBean;
import cn.cd100.fzys.fun.main.bean.SkuListBean;
import cn.cd100.fzys.fun.main.bean.SpecifBean;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 商品信息
 */
public class CommodityInfoActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.relayCommodity)
    RelativeLayout relayCommodity;
    @BindView(R.id.relaySpecif)
    RelativeLayout relaySpecif;
    @BindView(R.id.rcySpecif)
    RecyclerView rcySpecif;
    @BindView(R.id.relaySKU)
    RelativeLayout relaySKU;
    @BindView(R.id.rcySku)
    RecyclerView rcySku;
    @BindView(R.id.relayMap)
    RelativeLayout relayMap;
    @BindView(R.id.rcyMap)
    RecyclerView rcyMap;
    @BindView(R.id.txtVerifyFlag)
    TextView txtVerifyFlag;
    @BindView(R.id.txtdeliveryFlag)
    TextView txtdeliveryFlag;
    @BindView(R.id.txtUnit)
    TextView txtUnit;
    @BindView(R.id.txtRemark)
    TextView txtRemark;
    @BindView(R.id.txtBrief)
    TextView txtBrief;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtProductName)
    TextView txtProductName;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtReservation)
    TextView txtReservation;
    @BindView(R.id.txtSalPrice)
    TextView txtSalPrice;
    @BindView(R.id.imgUrl)
    ImageView imgUrl;
    @BindView(R.id.layPreview)
    LinearLayout layPreview;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    @BindView(R.id.txtyulan)
    TextView txtyulan;
    @BindView(R.id.relayArrow)
    RelativeLayout relayArrow;
    @BindView(R.id.layMap)
    LinearLayout layMap;

    private SkuListBeanAdapter Skuadapter;
    private SpecifBeanAdapter Specifadapter;
    /**
     * Product id from the launching Intent; it is null when the extra is absent. It is sent with
     * the detail and SKU-delete requests and passed on to every editor screen.
     */
    private String pntId;

    private ProductDetailsAdapter productAdapter;

    /**
     * Stays null when UserUtil returns no user, and is still passed as-is to every request.
     */
    private String sysAccount;
    private User user;
    /**
     * The three lists start empty and are handed to the adapters at construction. setDate clears
     * and refills them, and the delete callbacks remove from them by position.
     */
    private List<SkuListBean> listSku = new ArrayList<>();
    private List<SpecifBean> listSpecif = new ArrayList<>();
    private List<ProductBean> listProduct = new ArrayList<>();

    private CommodityInfoBean infoBean = new CommodityInfoBean();

    @Override
    public int getContentView() {
        return R.layout.activity_commodity_info;
    }

    @Override
    public void init() {
        // Must run before any @BindView field is used; titleText is touched two lines later.
        ButterKnife.bind(CommodityInfoActivity.this);
        // Registration is needed for getEventBus to receive the 2329 reload code; it is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
        titleText.setText("商品详情");
        pntId = getIntent().getStringExtra("pntId");
        user = UserUtil.getUser(this);
        // With no stored user, sysAccount keeps its default null rather than failing here.
        if (user != null) {
            sysAccount = user.getSysAccount();
        }

        LinearLayoutManager manager2 = new LinearLayoutManager(CommodityInfoActivity.this);
        manager2.setOrientation(OrientationHelper.VERTICAL);
        rcyMap.setLayoutManager(manager2);
        productAdapter = new ProductDetailsAdapter(this, listProduct, 0);

        rcyMap.setNestedScrollingEnabled(false);
        rcyMap.setAdapter(productAdapter);

        productAdapter.notifyDataSetChanged();
        // The adapter reports the tapped row's position. Nothing is deleted until the positive
        // button is pressed, and the negative button only closes the dialog.
        productAdapter.onTxtDelete(new ProductDetailsAdapter.onTxtDelete() {
            @Override
            public void setPosition(final  int position) {
                // The field is replaced by the adapter's list so the position and the id lookup
                // below refer to the list the adapter reported from. Later remove and clear calls
                // act on this same object.
                listProduct = productAdapter.getList();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要清除数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if(listProduct!=null){
                            // Sends the photo's server id; the position is kept only for removing
                            // the row locally after success.
                            delPntPhotos(position,
                                    listProduct.get(position).getId());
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

        LinearLayoutManager manager1 = new LinearLayoutManager(CommodityInfoActivity.this);
        manager1.setOrientation(OrientationHelper.VERTICAL);
        Skuadapter = new SkuListBeanAdapter(this, listSku, 0);
        rcySku.setLayoutManager(manager1);
        rcySku.setNestedScrollingEnabled(false);
        rcySku.setAdapter(Skuadapter);
        Skuadapter.notifyDataSetChanged();

        // Same confirm-then-delete flow as the photo list, but it calls skudelete with the SKU
        // row's id.
        Skuadapter.setOnItemDelectClick(new SkuListBeanAdapter.onItemDelectClick() {
            @Override
            public void setPosition(final int position) {
                // Re-read from the adapter for the same reason as the photo list: position must
                // index the adapter's list.
                listSku = Skuadapter.getList();

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要清除数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if(listSku!=null){
                            skudelete(position,listSku.get(position).getId());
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

        LinearLayoutManager manager = new LinearLayoutManager(CommodityInfoActivity.this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rcySpecif.setLayoutManager(manager);
        rcySpecif.setNestedScrollingEnabled(false);
        Specifadapter = new SpecifBeanAdapter(this, listSpecif, 0);
        rcySpecif.setAdapter(Specifadapter);
        Specifadapter.notifyDataSetChanged();

        // Same confirm-then-delete flow again, calling specifDelete; note this adapter's getter is
        // spelled getlist.
        Specifadapter.setOnItemDelectClick(new SpecifBeanAdapter.onItemDelectClick() {
            @Override
            public void setPosition(final int position) {
                listSpecif = Specifadapter.getlist();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要清除数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(listSpecif!=null){
                            specifDelete(position,listSpecif.get(position).getId());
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

        // Called last because setDate calls notifyDataSetChanged on all three adapters, which must
        // already exist.
        getPntDetail();

    }

    /**
     * A single handler for the back button, the four section headers, the preview text and the
     * arrow; the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.relayCommodity, R.id.txtyulan, R.id.relayMap, R.id.relayArrow, R.id.relaySpecif, R.id.relaySKU})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.relayCommodity: //修改商品明细
                // type 1 is passed to the product editor; the same extra goes to the photo screen
                // below.
                startActivity(new Intent(this,SetProductInformationActivity.class)
                        .putExtra("pntId",pntId)
                        .putExtra("type",1));

                break;
            case R.id.relaySpecif:  //修改销售规格
                // Takes the adapter's current list before passing it. The cast to Serializable
                // throws ClassCastException if the runtime list type is not serializable.
                listSpecif=Specifadapter.getlist();
                startActivity(new Intent(this,SpecifEditDetailsActivity.class)
                        .putExtra("data", (Serializable) listSpecif)
                        .putExtra("pntId",pntId));
                break;
            case R.id.relaySKU:     //修改库存量
                listSku=Skuadapter.getList();
                startActivity(new Intent(this,SkuEditDetailsActivity.class)
                        .putExtra("data", (Serializable) listSku)
                        .putExtra("pntId",pntId));
                break;
            case R.id.txtyulan: //预览
                // Preview opens only when photos exist. An empty or null list shows the "no
                // preview" toast instead.
                if (listProduct!=null&&listProduct.size()!=0){
                    startActivity(new Intent(this,PicturePreviewActivity.class)
                            .putExtra("data", (Serializable) listProduct)
                    );
                }else {
                    ToastUtils.showToast("暂无预览图片");
                }

                break;
            case R.id.relayMap: //查看商品图

                // Unlike preview, this refreshes listProduct from the adapter before sending it
                // along with pntId and type 1.
                listProduct=productAdapter.getList();
                startActivity(new Intent(this,ProductDetailsMapActivity.class)
                        .putExtra("data", (Serializable) listProduct)
                        .putExtra("type",1)
                        .putExtra("pntId",pntId)
                        );

                break;
            case R.id.relayArrow:
                // Toggle: GONE becomes VISIBLE, and any other state, including INVISIBLE, becomes
                // GONE.
                if(layMap.getVisibility()==View.GONE){

                    layMap.setVisibility(View.VISIBLE);
                }else {
                    layMap.setVisibility(View.GONE);

                }
                break;

        }
    }

    //获取商品信息
    private void getPntDetail() {

        // Each callback below calls hideLoadView, so the loader is dismissed on both error and
        // success.
        showLoadView();
        BaseSubscriber<CommodityInfoBean> baseSubscriber = new BaseSubscriber<CommodityInfoBean>(CommodityInfoActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(CommodityInfoBean data) {
                hideLoadView();
                // A null bean only hides the loader and leaves the current screen contents
                // untouched.
                if (data != null) {
                    setDate(data);

                }
            }
        };
        // The same call pattern is used by every request here: the API call is mapped through
        // HttpResultFunc, then subscribed with toSubscriber.
        Observable<CommodityInfoBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getPntDetail(sysAccount,pntId)
                .map(new HttpRetrofit.HttpResultFunc<CommodityInfoBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);

    }



    //刷新
    private void setDate(CommodityInfoBean date) {

        // Clearing first makes a reload, such as one triggered by event 2329, replace the rows
        // instead of appending duplicates.
        if(listProduct!=null){listProduct.clear();}
        if(listSpecif!=null){listSpecif.clear();}
        if(listSku!=null){listSku.clear();}

        txtDate.setText(date.getCreateDt());
        txtBrief.setText(date.getBriefDescription());
        txtProductName.setText(date.getProductName());
        txtRemark.setText(date.getRemark());
        txtSalPrice.setText(date.getSalPrice());
        txtTitle.setText(date.getTitle());
        // Codes 1, 2 and 3 map to verify-only, ship-only and either. Any other value leaves the
        // previous text in place.
        switch (date.getVerifyFlag()){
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
        // Only exactly 1 shows "是"; 0, 2 or any other value shows "否".
        if(date.getDeliveryFlag()==1){
            txtdeliveryFlag.setText("是");
        }else {
            txtdeliveryFlag.setText("否");
        }
        // Always set to a single space; no field from the bean feeds it.
        txtReservation.setText(" ");
        txtUnit.setText(date.getUnit());
        GlideUtils.load(CommodityInfoActivity.this,date.getImageUrl(),imgUrl);
        // Each nested group is optional. When getPhoto() is null, txtTotal keeps its old text. A
        // total of 5 displays as "5张".
        if(date.getSkuSpec()!=null){
            listSpecif.addAll(date.getSkuSpec().getList());
        }
        if(date.getPhoto()!=null){
            txtTotal.setText(date.getPhoto().getTotal()+"张");
            listProduct.addAll(date.getPhoto().getList());
        }
        if(date.getSku()!=null){
            listSku.addAll(date.getSku().getList());
        }
        // All three adapters are notified after the refill, whichever groups were present.
        Specifadapter.notifyDataSetChanged();
        Skuadapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();


    }
    //删除销售规格
    private void specifDelete(final int position, String id) {

        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(CommodityInfoActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                // Posted on every successful response, even when data is null. This activity
                // reacts only to 2329, so 889 does not make it reload itself.
                EventBus.getDefault().post(889);
                if (data != null) {
                    ToastUtils.showToast("删除成功");
                    // Removes by the position captured when the dialog was built. The screen is
                    // updated locally instead of re-fetching the detail.
                    listSpecif.remove(position);
                    Specifadapter.notifyDataSetChanged();

                }
            }
        };
        // The spec delete sends only the account and the spec id, with no product id.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .specifDelete(sysAccount,id)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);

    }
    //删除购买库存量
    private void skudelete(final int position, String id) {

        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(CommodityInfoActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                // Same 889 broadcast as the spec delete, sent before the null check.
                EventBus.getDefault().post(889);
                if (data != null) {

                    ToastUtils.showToast("删除成功");
                    listSku.remove(position);
                    Skuadapter.notifyDataSetChanged();

                }
            }
        };
        // Unlike the spec and photo deletes, this request also carries pntId.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .skudelete(sysAccount,pntId,id)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);

    }
    //商品图片删除
    private void delPntPhotos(final int pos, String id) {

        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(CommodityInfoActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                // Same 889 broadcast, again sent before the null check.
                EventBus.getDefault().post(889);
                if (data != null) {
                    ToastUtils.showToast("删除成功");
                    // Removes from listProduct, which the delete callback reassigned to the
                    // adapter's list.
                    listProduct.remove(pos);
                    productAdapter.notifyDataSetChanged();
                }
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .delPntPhotos(sysAccount, id)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init; without it EventBus would keep a reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
    /**
     * POSTING delivers on the poster's thread, so a reload starts on whatever thread posted 2329.
     * Every other code is ignored, including 889.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer code) {
        if (code==2329){
            getPntDetail();
        }
    }

}
