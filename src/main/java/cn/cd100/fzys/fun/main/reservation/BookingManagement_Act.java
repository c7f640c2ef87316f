/*
 * Lists booking work orders in a ListView of plain text rows. Each tab change and the first start
 * call getAppointMentList, which replaces the contents of two parallel lists when the response
 * arrives. list keeps the beans and rows keeps the text shown for each bean, so a tapped row's
 * position picks the matching bean and its work order id. Failures show a toast and leave the
 * current rows in place.
 */
package cn.cd100.fzys.fun.main.reservation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.bean.BookingMangerBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 预约管理: the booking work orders from getAppointMentList, filtered by the tabs (getType 0 all,
 * 6 pending, 7 in progress, 8 finished). A tap opens the booking's detail with its id as "ID".
 */
public class BookingManagement_Act extends BaseActivity {

    /**
     * Kept index-for-index with rows, so that position n in the ListView is list.get(n).
     */
    private List<BookingMangerBean.ListBean> list = new ArrayList<>();
    /**
     * Backs the ArrayAdapter directly, so changes to rows appear after notifyDataSetChanged.
     */
    private List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String sysAccount;

    @Override
    public int getContentView() {
        return R.layout.activity_booking_management;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.title_text)).setText("预约管理");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lvBooking = (ListView) findViewById(R.id.lvBooking);
        // The ListView shows txtEmpty whenever rows is empty, including before the first response.
        lvBooking.setEmptyView(findViewById(R.id.txtEmpty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lvBooking.setAdapter(adapter);
        lvBooking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is correct only while list and rows stay in step, which the success handler
                // keeps.
                startActivity(new Intent(BookingManagement_Act.this, BookingActivity.class)
                        .putExtra("ID", list.get(position).getWorkOrderId()));
            }
        });
        ((RadioGroup) findViewById(R.id.rgType)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking rbProcessing requests type 7, and any id not named here,
                // such as an "all" tab, requests 0.
                getAppointMentList(checkedId == R.id.rbPending ? 6 : checkedId == R.id.rbProcessing ? 7
                        : checkedId == R.id.rbFinished ? 8 : 0);
            }
        });
        User user = UserUtil.getUser(this);
        if (user != null) {
            // Without a user, sysAccount stays null, and the requests below still run with it.
            sysAccount = user.getSysAccount();
        }
        // The first load uses type 0 before any tab has been changed.
        getAppointMentList(0);
    }

    private void getAppointMentList(int getType) {
        showLoadView();
        BaseSubscriber<BookingMangerBean> subscriber = new BaseSubscriber<BookingMangerBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(BookingMangerBean data) {
                hideLoadView();
                // Both lists are emptied before refilling, so each response replaces the rows and
                // their order stays matched.
                list.clear();
                rows.clear();
                if (data != null) {
                    list.addAll(data.getList());
                }
                for (BookingMangerBean.ListBean bean : list) {
                    // For example, 张三, 待处理, 洗护 and 2020-01-01 give the two-line row "张三  待处理" and
                    // "洗护  2020-01-01".
                    rows.add(bean.getConName() + "  " + bean.getStatusName() + "\n" + bean.getOrderTempName()
                            + "  " + bean.getCreateDt());
                }
                // Needed because the adapter is given the same rows object and is not told when it
                // changes.
                adapter.notifyDataSetChanged();
            }
        };
        Observable<BookingMangerBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getAppointMentList(sysAccount, getType, 1, 100)
                .map(new HttpRetrofit.HttpResultFunc<BookingMangerBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }
}
