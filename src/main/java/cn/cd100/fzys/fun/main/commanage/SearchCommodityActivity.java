/*
 * Activity that searches products by keyword and lets the user open, delete, or put on and take
 * off the shelf any item in the results. init connects a RecyclerView to an adapter that shares
 * the list field, so each result load clears and refills that list and then notifies the adapter.
 * A search starts from the keyboard search action or from the tvRight button. A delete or a shelf
 * change runs its own request and, on success, posts an EventBus event and reloads the list using
 * the current searchCondition. All three requests go through HttpRetrofit's service API with the
 * sysAccount of the stored user.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import cn.cd100.fzys.fun.main.adapter.SearchCommodityAdapter;
import cn.cd100.fzys.fun.main.bean.PntListBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class SearchCommodityActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.edtTxt)
    EditText edtTxt;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rcyCommod)
    RecyclerView rcyCommod;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;

    private SearchCommodityAdapter adapter;
    /**
     * The adapter gets this same list object, so the list must be changed in place and never
     * reassigned, or the adapter will not see new results.
     */
    private List<PntListBean.ListBean> list = new ArrayList<>();
    private User user;
    /**
     * Stays null when UserUtil returns no user, and is then sent as null in every request.
     */
    private String sysAccount;
    /**
     * Kept between calls, so the reload after a delete or a shelf change repeats the last search
     * text.
     */
    private String searchCondition;//搜索参数
    /**
     * 1：商品上架， 2：商品下架
     */
    private int actionTag;//商品条目上下架操作类型

    @Override
    public int getContentView() {
        return R.layout.activity_search_commodity;
    }

    @Override
    public void init() {
        // Must run first so the @BindView fields are set before rcyCommod and edtTxt are used
        // below. It needs the layout from getContentView to be inflated already.
        ButterKnife.bind(this);

        //初始化recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyCommod.setLayoutManager(layoutManager);
        adapter = new SearchCommodityAdapter(SearchCommodityActivity.this, list);
        rcyCommod.setAdapter(adapter);
        // Notifies the adapter once for the still-empty list. layEmpty keeps the visibility the
        // layout gives it until the first result arrives.
        adapter.notifyDataSetChanged();

        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }

        //商品展示Item 的点击事件.
        adapter.setOnItemClick(new SearchCommodityAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {

                //点击条目跳转到商品详情.
                startActivity(new Intent(getActivity(), CommodityInfoActivity.class)
                        .putExtra("pntId", list.get(position).getId()));

            }
        });

        //商品展示条目的上下架和删除事件.
        adapter.setOntxtDelete(new SearchCommodityAdapter.ontxtDelete() {
            @Override
            public void setPosition(int position, int type) {
                // The adapter's type codes map like this: 1 deletes, 4 puts the item on the shelf
                // with actionTag 1, and any other value takes it off the shelf with actionTag 2.
                // For example, type 3 ends in underShelf with actionTag 2.
                if (type == 1) {//点击删除

                    //删除商品,商品pntId
                    getDelete(list.get(position).getId());

                } else if (type == 4) {//上架

                    //下架商品的接口,商品ID,1 上架,2下架
                    actionTag = 1;
                    underShelf(list.get(position).getId());

                } else {//下架

                    //下架商品的接口,商品ID,1 上架,2下架
                    actionTag = 2;
                    underShelf(list.get(position).getId());

                }
            }
        });

        // 设置键盘搜索
        edtTxt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edtTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query. The current text, empty or not, becomes
                // searchCondition, and the list reloads with reqType 0.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCondition = edtTxt.getText().toString();
                    getPntList(0);
                }
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs.
                return false;
            }
        });

    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void ViewClick(View view) {
        // The binding calls this for both ivBack and tvRight, and it branches on the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRight:
                searchCondition = edtTxt.getText().toString();
                // searchCondition is already assigned before this check. An empty field therefore
                // shows a toast and sends no request, but it leaves searchCondition empty for any
                // later reload.
                if (TextUtils.isEmpty(searchCondition)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return;
                } else {
                    getPntList(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 商品上下架
     *
     * @param pntId
     */
    private void underShelf(String pntId) {
        // The loading view shown here is hidden on both the success path and the error path, so
        // each request pairs one show with one hide.
        showLoadView();
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String v) {
                hideLoadView();
                ToastUtils.showToast(v);
            }

            @Override
            public void onSuccessMessage(String v) {
                hideLoadView();
                // Posts the integer 889 on the default EventBus for whoever subscribes to it. It
                // then reloads the current search so the changed item shows its new state.
                EventBus.getDefault().post(889);
                ToastUtils.showToast("修改成功");

                getPntList(0);
            }
        };

        // The request carries sysAccount, the actionTag set by the caller and the product id. Its
        // response is mapped through HttpRetrofit.HttpResultFunc and then handed to the subscriber
        // by toSubscriber.
        Observable observable = HttpRetrofit.getInstance()
                .getServiceApi()
                .underShelf(sysAccount, actionTag, pntId)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * 删除商品.
     *
     * @param pntId
     */
    private void getDelete(String pntId) {
        showLoadView();
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String v) {
                hideLoadView();
                ToastUtils.showToast(v);
            }

            @Override
            public void onSuccessMessage(String v) {
                hideLoadView();

                // Sends the same event and the same reload as a shelf change, so the deleted item
                // drops out of the shown results.
                EventBus.getDefault().post(889);

                ToastUtils.showToast("删除成功");

                getPntList(0);

            }
        };

        Observable observable = HttpRetrofit.getInstance()
                .getServiceApi()
                .getDelete(sysAccount, pntId)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * 获取商品列表
     *
     * @param reqType 请求类型
     */
    private void getPntList(final int reqType) {
        showLoadView();
        BaseSubscriber<PntListBean> subscriber = new BaseSubscriber<PntListBean>(this) {
            @Override
            public void onErrorMessage(String v) {
                hideLoadView();
                ToastUtils.showToast(v);
            }

            @Override
            public void onSuccessMessage(PntListBean v) {
                hideLoadView();
                // A null body leaves both the list and the empty placeholder unchanged.
                if (v != null) {
                    if (list != null) {
                        // Results replace the list instead of being appended: the shared list is
                        // cleared and refilled, so each reload shows only the server's current
                        // matches.
                        list.clear();
                    }
                    list.addAll(v.getList());
                    adapter.notifyDataSetChanged();

                    // With zero results, for example a keyword that matches nothing, the empty
                    // placeholder is shown. Otherwise it is hidden.
                    layEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        };

        Observable observable = HttpRetrofit.getInstance()
                .getServiceApi()
                .getPntList(sysAccount, 1, 1, searchCondition, reqType)
                .map(new HttpRetrofit.HttpResultFunc<PntListBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

}
