/*
 * Shows one marketing campaign, fetched by the "mktId" intent extra, and lets the user edit or
 * delete it. init binds the views and registers with EventBus, then starts the load. On success
 * the returned bean replaces listBean, and setData shows either the spike (type 6) section or the
 * group (type 7) section. Editing hands listBean to the matching edit screen. Deleting asks for
 * confirmation, calls the server and then posts an integer code on EventBus. getEventBus reloads
 * the record on one code and closes the screen on another, so changes made on other screens reach
 * this one.
 */
package cn.cd100.fzys.fun.main.marketing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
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
import cn.cd100.fzys.fun.main.bean.MarkeListBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class DetailsEventActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txtCampaignName)
    TextView txtCampaignName;
    @BindView(R.id.txtPntName)
    TextView txtPntName;
    @BindView(R.id.txtGroupType)
    TextView txtGroupType;
    @BindView(R.id.txtGstartDt)
    TextView txtGstartDt;
    @BindView(R.id.txtGendDt)
    TextView txtGendDt;
    @BindView(R.id.txtGroupOrigPrice)
    TextView txtGroupOrigPrice;
    @BindView(R.id.txtGroupPrice)
    TextView txtGroupPrice;
    @BindView(R.id.txtberQty)
    TextView txtberQty;
    @BindView(R.id.txtValidity)
    TextView txtValidity;
    @BindView(R.id.txtSku)
    TextView txtSku;
    @BindView(R.id.txtScopeName)
    TextView txtScopeName;
    @BindView(R.id.txtSkstartDt)
    TextView txtSkstartDt;
    @BindView(R.id.txtSKendDt)
    TextView txtSKendDt;
    @BindView(R.id.txtpurchaseQty)
    TextView txtpurchaseQty;
    @BindView(R.id.txtSkPrice)
    TextView txtSkPrice;
    @BindView(R.id.llSKill)
    LinearLayout llSKill;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    @BindView(R.id.txtpurchaseTimes)
    TextView txtpurchaseTimes;
    @BindView(R.id.imgModify)
    ImageView imgModify;
    @BindView(R.id.imgdelete)
    ImageView imgdelete;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private User user;
    /**
     * Starts as an empty bean, so an edit or delete tap before the load finishes works on this
     * default instead of null; a successful load replaces it.
     */
    private MarkeListBean listBean = new MarkeListBean();
    /**
     * mktId comes from the launching intent and sysAccount from the stored user; both are sent
     * with every request, and sysAccount stays null when no user is stored.
     */
    private String mktId, sysAccount;

    @Override
    public int getContentView() {
        return R.layout.activity_details_event;
    }

    @Override
    public void init() {
        // Must run first: it fills titleText and the other fields used just below.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without that, the bus would keep this finished
        // activity as a subscriber.
        EventBus.getDefault().register(this);
        titleText.setText("活动详情");
        mktId = getIntent().getStringExtra("mktId");
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        getMktListById();
    }

    @OnClick({R.id.iv_back, R.id.imgModify,R.id.imgdelete})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.imgModify:
                // Type 7 opens the group editor and type 6 the spike editor; any other type does
                // nothing. The bean goes along under the "data" extra.
                if(listBean.getCampaignType()==7){//拼团
                    startActivity(new Intent(this, EditGroupInfoActivity.class).putExtra("data", listBean));
                }else if(listBean.getCampaignType()==6){//秒杀
                    startActivity(new Intent(this, EditSpikeInfoActivity.class).putExtra("data", listBean));
                }
                break;
            case R.id.imgdelete:
                // Only the positive button deletes; the negative button's empty handler just lets
                // the dialog close.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要删除数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteMkt(listBean.getId());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();

                break;
        }
    }

    /**
     * 删除活动
     * @param Id
     */
    private void deleteMkt(String Id) {
        // Both callbacks hide the loading view, so it never stays up after the request ends.
        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String error) {
                hideLoadView();
                ToastUtils.showToast(error);
            }

            @Override
            public void onSuccessMessage(String bean) {
                hideLoadView();
                // This activity is registered with POSTING mode, so it receives this code at once,
                // on this thread, and calls getMktListById before the toast and finish run; any
                // other registered screens receive it too.
                EventBus.getDefault().post(64545545);
                ToastUtils.showToast("删除成功");
                finish();
            }
        };


        // HttpResultFunc unwraps the server's response into its payload, and toSubscriber runs the
        // request and delivers the outcome to baseSubscriber.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .deleteMkt(sysAccount, Id)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }


    private void getMktListById() {
        showLoadView();
        BaseSubscriber<MarkeListBean> baseSubscriber = new BaseSubscriber<MarkeListBean>(this) {
            @Override
            public void onErrorMessage(String error) {
                hideLoadView();
                ToastUtils.showToast(error);
            }

            @Override
            public void onSuccessMessage(MarkeListBean bean) {
                hideLoadView();
                // A null payload leaves the screen as it was, with no error shown.
                if (bean != null) {
                    // Clearing first means text fields in the section that setData does not fill
                    // stay empty instead of keeping values from an earlier load.
                    clearData();
                    listBean=new MarkeListBean();
                    listBean = bean;
                    setData();
                }
            }
        };


        Observable<MarkeListBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getMktListById(sysAccount, mktId)
                .map(new HttpRetrofit.HttpResultFunc<MarkeListBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Fills the name and product for every type. Type 6 shows llSKill and hides llGroup, type 7
     * does the reverse, and any other type hides both. For example, a type 7 bean with a group
     * validity of 24 shows "24小时".
     */
    private void setData() {

        txtCampaignName.setText(listBean.getCampaignName());
        txtPntName.setText(listBean.getPntName());

        if (listBean.getCampaignType() == 6) {//秒杀
            llGroup.setVisibility(View.GONE);
            llSKill.setVisibility(View.VISIBLE);
            txtScopeName.setText(listBean.getIdentityScopeName());
            txtSkstartDt.setText(listBean.getStartDt());
            txtSKendDt.setText(listBean.getEndDt());
            txtpurchaseTimes.setText(listBean.getPurchaseTimes() + " 次");
            // Concatenating with "" makes the argument a String whatever type the getter returns.
            txtpurchaseQty.setText(listBean.getPurchaseQty() + "");
            txtSkPrice.setText(listBean.getSeckillPrice() + "元");

        } else if (listBean.getCampaignType() == 7) {//拼团
            llGroup.setVisibility(View.VISIBLE);
            llSKill.setVisibility(View.GONE);
            txtGroupType.setText(listBean.getGroupTypeName());
            txtGstartDt.setText(listBean.getStartDt());
            txtGendDt.setText(listBean.getEndDt());
            txtGroupOrigPrice.setText(listBean.getGroupOrigPrice() + "元");
            txtGroupPrice.setText(listBean.getGroupPrice() + "元");
            txtberQty.setText(listBean.getGroupMemberQty() + "");
            txtValidity.setText(listBean.getGroupValidity() + "小时");
            txtSku.setText(listBean.getSkuName());
        } else {

            llGroup.setVisibility(View.GONE);
            llSKill.setVisibility(View.GONE);

        }
    }

    private void clearData() {
        txtCampaignName.setText("");
        txtPntName.setText("");
        txtScopeName.setText("");
        txtSkstartDt.setText("");
        txtSKendDt.setText("");
        txtpurchaseQty.setText("");
        txtSkPrice.setText("");
        txtGroupType.setText("");
        txtGstartDt.setText("");
        txtGendDt.setText("");
        txtGroupOrigPrice.setText("");
        txtGroupPrice.setText("");
        txtberQty.setText("");
        txtValidity.setText("");
        txtSku.setText("");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, ending the subscription opened in init.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer code) {
        if (code == 64545545) {
            getMktListById();
        }else if (code == 654434332) {
            finish();
        }
    }
}
