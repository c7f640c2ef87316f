/*
 * Shows the signed-in account's delivery addresses in a list, filters them by a search term, and
 * deletes one after a confirmation dialog. It also opens the add-address screen. init reads the
 * account from the stored user, builds the row adapter over the shared list field and starts the
 * first load. getDnAddress replaces that list's contents from the service, and delDnAddress
 * removes one address on the server and then calls getDnAddress again. The search term waits in
 * content from the search click until the request that sends it.
 */
package cn.cd100.fzys.fun.main.Delivery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.AddressSelectionBean;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AddressSelectionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.txtAddAddress)
    TextView txtAddAddress;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    /**
     * Kept as a field so the request callbacks can refill list in place and tell this adapter to
     * redraw.
     */
    private CommonAdapter adapter;
    private List<AddressSelectionBean> list = new ArrayList<>();
    /**
     * Stays null when no stored user exists, and is then sent as null to both requests.
     */
    private String sysAccount;
    private User user;
    /**
     * Search term sent by getDnAddress. It is null on the first load, set by the search click, and
     * reset to "" after a successful load, so later reloads (for example after a delete) are not
     * filtered.
     */
    private String content;

    @Override
    public int getContentView() {
        return R.layout.activity_address_selection;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("选择地址");
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        adapter = new CommonAdapter<AddressSelectionBean>(this, list, R.layout.address_item) {
            @Override
            public void convert(ViewHolder viewHolder, final AddressSelectionBean bean, int position) {
                View v = viewHolder.getConvertView();
                TextView txtName = (TextView) v.findViewById(R.id.txtName);
                TextView txtPhone = (TextView) v.findViewById(R.id.txtPhone);
                TextView txtAddress = (TextView) v.findViewById(R.id.txtAddress);
                TextView txtEdit = (TextView) v.findViewById(R.id.txtEdit);
                final TextView txtDefault = (TextView) v.findViewById(R.id.txtDefault);
                TextView txtClear = (TextView) v.findViewById(R.id.txtClear);
                LinearLayout llClear = (LinearLayout) v.findViewById(R.id.llClear);
                LinearLayout llDefault = (LinearLayout) v.findViewById(R.id.llDefault);
                LinearLayout llEdit = (LinearLayout) v.findViewById(R.id.llEdit);
                final ImageView imgDef = (ImageView) v.findViewById(R.id.imgDef);
                final ImageView imgDefault = (ImageView) v.findViewById(R.id.imgDefault);

                txtName.setText(bean.getRecipients());
                txtPhone.setText(bean.getMobile());
                // Province and city are followed by spaces but district and street are joined
                // directly, e.g. "P", "C", "D", "X" gives "P C DX".
                txtAddress.setText(bean.getProvince() + " " + bean.getCity() + " " + bean.getDistrict() + bean.getAddress());
                // Only isDefault == 1 counts as default. Rows are recycled, so both branches must
                // set all three views or a reused row would keep the previous row's marker.
                if (bean.getIsDefault() == 1) {
                    txtDefault.setSelected(true);
                    imgDef.setSelected(true);
                    imgDefault.setVisibility(View.VISIBLE);
                } else {
                    txtDefault.setSelected(false);
                    imgDef.setSelected(false);
                    imgDefault.setVisibility(View.GONE);
                }

                // Flips only the selected state of the two views. The bean is not changed, so
                // rebinding the row sets the state from isDefault again.
                llDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!txtDefault.isSelected()) {
                            txtDefault.setSelected(true);
                            imgDef.setSelected(true);
                        } else {
                            txtDefault.setSelected(false);
                            imgDef.setSelected(false);
                        }
                    }
                });

                // The bean is captured as final so that confirming deletes the address of the row
                // that was tapped, not whichever row is bound later.
                llClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("温馨提示");
                        builder.setMessage("确定要删除数据吗？");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Runs only on the positive button; the negative button
                                        // just closes the dialog.
                                        delDnAddress(bean.getId());
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                    }
                                });
                        builder.show();
                    }
                });

            }
        };
        listView.setAdapter(adapter);
        // The list is still empty here; rows appear once getDnAddress succeeds.
        adapter.notifyDataSetChanged();

        getDnAddress();
    }

    @OnClick({R.id.iv_back, R.id.llSearch, R.id.txtAddAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llSearch:
                // The text is read at click time, so edits made after tapping search are not sent
                // until the next tap.
                content = edtSearch.getText().toString();
                getDnAddress();
                break;
            case R.id.txtAddAddress:
                toActivity(DeliveryAddAddressActivity.class);
                break;
        }
    }

    /**
     * Shows the loading view, requests addresses for sysAccount and content, and on success swaps
     * them into list. On error it leaves the current rows and shows the message.
     */
    private void getDnAddress() {
        showLoadView();
        BaseSubscriber<List<AddressSelectionBean>> baseSubscriber = new BaseSubscriber<List<AddressSelectionBean>>(this) {

            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<AddressSelectionBean> data) {
                hideLoadView();
                // A null result leaves the current rows and content untouched.
                if (data != null) {
                    if (list != null) {
                        // Clearing before adding makes each load replace the rows instead of
                        // appending to them.
                        list.clear();
                    }
                    list.addAll(data);
                    Log.d("zr", list.toString());
                    adapter.notifyDataSetChanged();
                    // Reset only on success, so a failed search keeps its term for the next
                    // reload.
                    content = "";
                }
            }
        };
        // The raw response is mapped through HttpResultFunc before reaching the subscriber, which
        // receives either the list or an error message.
        Observable<List<AddressSelectionBean>> observable = HttpRetrofit.getInstance().getServiceApi().getDnAddress(sysAccount, content, 1)
                .map(new HttpRetrofit.HttpResultFunc<List<AddressSelectionBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Deletes the address with addrId for sysAccount and, on success, reloads so the removed row
     * disappears.
     */
    private void delDnAddress(String addrId) {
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
                ToastUtils.showToast("删除成功");
                // A full reload is used rather than removing the item locally, so the list matches
                // the server.
                getDnAddress();
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().delDnAddress(addrId, sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

}
