/*
 * Searches the operator's customers page by page, ten per page, and appends each page to one list
 * shown in the recycler view. A search starts from the keyboard search action or the right-hand
 * text button. Each clears the list, saves the typed text in searchCondition, resets pageNum to 1,
 * re-enables load-more and calls getOutList. Pull-to-refresh repeats page 1 with the saved
 * condition. Load-more asks for the next page only while the list is as long as full pages would
 * make it. getOutList is the single request path, and on error it rolls pageNum back so the same
 * page can be fetched again.
 */
package cn.cd100.fzys.fun.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import cn.cd100.fzys.fun.main.adapter.MyMemberAdapter;
import cn.cd100.fzys.fun.main.bean.MemberBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchMyMemActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.layTitle)
    LinearLayout layTitle;
    @BindView(R.id.rcyMem)
    RecyclerView rcyMem;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    @BindView(R.id.edtTxt)
    EditText edtTxt;
    @BindView(R.id.tvRight)
    TextView tvRight;

    private User user;
    private String sysAccount;
    private MyMemberAdapter adapter;
    private String searchCondition;
    private List<MemberBean.ListBean> list = new ArrayList<>();
    /**
     * Used both as the request size and in the load-more test that decides whether another page
     * can exist.
     */
    private int pageSize = 10;//分页每页大小
    /**
     * Starts at 1, is incremented before a load-more request and decremented again if that request
     * fails.
     */
    private int pageNum = 1;//第几页

    @Override
    public int getContentView() {
        return R.layout.activity_search_my_mem;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);

        //会员列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rcyMem.setLayoutManager(manager);
        adapter = new MyMemberAdapter(SearchMyMemActivity.this, list);
        rcyMem.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always resets to page 1 and turns load-more back on, even when it ends
                // without loading anything.
                smResh.setEnableLoadmore(true);//允许加载更多
                pageNum = 1;
                // With an empty box, the spinner just stops and the current list stays. Otherwise
                // the list is cleared and page 1 is fetched with the condition saved at the last
                // search, not the text now typed.
                if (TextUtils.isEmpty(edtTxt.getText().toString())){
                    hideRefreshView(smResh);
                }else {
                    if (list != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    getOutList();
                }

            }
        });
        smResh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A short last page means no more pages. At page 2 with 17 items, 20 > 17, so
                // load-more stops and is disabled. With exactly 20 items, page 3 is requested.
                if (pageNum * pageSize > list.size()) {
                    smResh.finishLoadmore();
                    smResh.setEnableLoadmore(false);
                } else {
                    pageNum++;
                    getOutList();
                }
            }
        });

        // sysAccount stays null if no user is stored, and is then sent as-is in every request.
        user = UserUtil.getUser(SearchMyMemActivity.this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }

        edtTxt.setImeOptions(EditorInfo.IME_ACTION_SEARCH); //设置软键盘的搜索按钮可点   EditorInfo类中定义了一些常量如：IME_ACTION_SEARCH

        edtTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query. Returning false leaves the event
                // unconsumed, so the keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCondition = edtTxt.getText().toString();
                    pageNum = 1;
                    smResh.setEnableLoadmore(true);
                    if (list != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    getOutList();
                }
                return false;
            }
        });//设置监听
    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRight:
                // The list is cleared before the new condition is read, so results from the old
                // search never mix with the new one.
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                searchCondition = edtTxt.getText().toString();
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                getOutList();
                break;
        }
    }


    /**
     * Every request sends the same fixed extra arguments with the current sysAccount,
     * searchCondition, pageSize and pageNum. Results are always appended, so callers must clear
     * the list first when starting at page 1.
     */
    private void getOutList() {
        showLoadView();
        BaseSubscriber<MemberBean> baseSubscriber = new BaseSubscriber<MemberBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                // Failing on page 3 moves pageNum back to 2, so the next load-more asks for page 3
                // again. Page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(MemberBean data) {
                hideLoadView();
                hideRefreshView(smResh);
                if (data != null) {
                    //更新页面了
                    list.addAll(data.getList());
                    // The empty layout and the title row are mutually exclusive, and both are
                    // decided from the accumulated list rather than from this page alone.
                    layEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    layTitle.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        Observable<MemberBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getCustList(sysAccount, searchCondition, "", "", pageSize, pageNum, 1, 2)
                .map(new HttpRetrofit.HttpResultFunc<MemberBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Binding again here reassigns the view fields and replaces click listeners installed by any
     * earlier binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
