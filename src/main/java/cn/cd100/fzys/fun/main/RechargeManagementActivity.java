/*
 * Manages a merchant's member recharge options as a three-column grid backed by the server. The
 * list is loaded over HTTP and padded with blank tiles; tapping a tile opens an edit dialog, a
 * delete icon asks for confirmation, and a long press starts a drag that reorders the tiles. Add,
 * edit, delete and reorder each post an integer event on EventBus after they succeed, then reload
 * the whole list, so the grid always comes from the server's latest data. The shared list, dialog
 * and popup fields tie these steps together, and showPMDialog must run before its help popups,
 * because they anchor on a view it captures.
 */
package cn.cd100.fzys.fun.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.cd100.fzys.fun.bean.RechargeListBean;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.RechargeManagementAdapter;
import cn.cd100.fzys.fun.main.bean.PntsBean;
import cn.cd100.fzys.fun.main.bean.SetRechargeBean;
import cn.cd100.fzys.fun.main.mall.view.OnRecyclerItemClickListener;
import cn.cd100.fzys.fun.main.mall.view.SwipeRecyclerView;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.PopupWindowUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.StringHelper;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class RechargeManagementActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rcyReM)
    SwipeRecyclerView rcyReM;
    @BindView(R.id.txtSet)
    TextView txtSet;
    /**
     * Grid model shared with the adapter; it holds server items followed by blank placeholder
     * beans whose empty productId marks them as "add new" tiles.
     */
    private List<RechargeListBean> list = new ArrayList<>();
    /**
     * Reused buffer of product ids in display order, rebuilt on every drag so it can be sent as
     * the new sort order.
     */
    private List<PntsBean> listSubmit = new ArrayList<>();
    private RechargeManagementAdapter adapter;
    private User user;
    private String sysAccount;
    /**
     * Holds the most recently shown help popup; the close handlers read this field, so they
     * dismiss whichever popup was created last.
     */
    private PopupWindowUtils popupWindow;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    //touch
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Candidate text for the gift amount field, set in beforeTextChanged and onTextChanged and
     * then applied in afterTextChanged.
     */
    private String Strtemp;
    /**
     * Candidate text for the recharge amount field, kept in the same way as Strtemp.
     */
    private String tempStr;
    private AlertDialog dialog;

    private String ProductName;
    /**
     * Anchor for the help popups opened from inside the edit dialog; it is assigned only when
     * showPMDialog inflates its layout.
     */
    private LinearLayout lldBG;

    @Override
    public int getContentView() {
        return R.layout.activity_recharge_management;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("会员充值");
        // With no stored user, sysAccount stays null and is still passed to every request.
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        // Three columns match the padding in addData, which rounds the item count up so the last
        // row is full.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rcyReM.setLayoutManager(manager);
        adapter = new RechargeManagementAdapter(this, list);
        rcyReM.setAdapter(adapter);
        //网络请求
        getRechargeList();
        //长按拖动
        onTouchMoveView();
        adapter.setOnItemClick(new RechargeManagementAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                // Re-reads the adapter's list so that position indexes exactly what the grid
                // currently shows, including any reordering done by dragging.
                list = adapter.getList();
                showPMDialog(position);
            }
        });
        adapter.setOnItemDelClick(new RechargeManagementAdapter.onItemDelClick() {
            @Override
            public void setPosition(final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setIcon(R.drawable.logo120);
                builder.setTitle("温馨提示");
                builder.setMessage("确定删除当前数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The list is re-read at confirm time rather than when the dialog opened,
                        // so the id comes from the tile shown at that position when the user
                        // presses OK.
                        list = adapter.getList();
                        delRecharge(list.get(position).getProductId(), position);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.title_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_text:
                // Passing 0 opens the general recharge help, anchored on the page background
                // rather than on the dialog.
                intPop(0);
                break;
        }
    }

    /**
     * 充值列表
     */
    private void getRechargeList() {
        showLoadView();
        BaseSubscriber<List<RechargeListBean>> baseSubscriber = new BaseSubscriber<List<RechargeListBean>>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<RechargeListBean> data) {
                hideLoadView();
                // A null payload leaves the current grid untouched. Only a non-null list replaces
                // the old contents.
                if (data != null) {
                    list.clear();
                    list.addAll(data);
                    // The heading is chosen from the server items alone, before addData appends
                    // the placeholders.
                    if (list.size() > 0) {
                        txtSet.setText("充值配置管理");
                    } else {
                        txtSet.setText("充值配置空空如也，请点击下方“+”开始配置");
                    }
                    // Padding has to happen before notifyDataSetChanged, so the adapter binds the
                    // blank tiles in the same pass.
                    addData();
                    adapter.notifyDataSetChanged();
                }
            }
        };
        Observable<List<RechargeListBean>> observable = HttpRetrofit.getInstance().getServiceApi().getRechargeList(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<List<RechargeListBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Appends blank beans so there is always at least one free tile and the last row of three is
     * full. index is 3 minus the remainder, which gives 1 to 3. For example, 4 items give 3 − 1 =
     * 2 blanks, making 6, and 3 items give 3 blanks, making 6. An empty list gets 3 blanks.
     */
    private void addData() {
        int index = 3 - list.size() % 3;
        if (index == 0) {
            index = 3;
        }
        for (int i = 0; i < index; i++) {
            RechargeListBean rechargeListBean = new RechargeListBean();
            rechargeListBean.setRechargeMoney(0.0);
            rechargeListBean.setProductCode("");
            rechargeListBean.setProductName("");
            // An empty productId is what later code uses to treat a tile as new: setRecharge shows
            // the "added" message for it and submitMoveData leaves it out of the sort order.
            rechargeListBean.setProductId("");
            rechargeListBean.setTotalMoney(0.0);
            rechargeListBean.setGiveMore(0.0);
            list.add(rechargeListBean);
        }
    }

    /**
     * position picks the help text: 0 is the overview, 1 the name, 2 the amount and 3 the gift.
     * Values 1 to 3 anchor on lldBG, which must already be set by showPMDialog.
     */
    private void intPop(int position) {
        View addNoticeView = this.getLayoutInflater().inflate(R.layout.pop_explain, null);
        View view_pg = addNoticeView.findViewById(R.id.view_pg);
        TextView txtTitle = (TextView) addNoticeView.findViewById(R.id.txtTitle);
        TextView txtContent = (TextView) addNoticeView.findViewById(R.id.txtContent);
        ImageView imgBtn = (ImageView) addNoticeView.findViewById(R.id.imgBtn);
        if (position == 0) {
            txtTitle.setText("会员充值说明");
            txtContent.setText("   1、充值名称：需要显示的充值名字，如充500送20；\n" +
                    "   2、充值金额，用户充值购买所需要支付的金额；\n" +
                    "   3、充值赠送，用户充值一定金额后，商家赠送的可以消费的金额，如充500送20，20为赠送金额；");

        } else if (position == 1) {
            txtTitle.setText("会员充值名称说明");
            txtContent.setText("  充值名称：需要显示的充值名字，如充500送20；");

        } else if (position == 2) {
            txtTitle.setText("充值金额说明");
            txtContent.setText("  充值金额:用户充值购买所需要支付的金额；");

        } else if (position == 3) {
            txtTitle.setText("充值赠送说明");
            txtContent.setText("  充值赠送:用户充值一定金额后，商家赠送的可以消费的金额，如充500送20，20为赠送金额；");

        }
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A tap on the dimmed backdrop closes the popup, just as the close icon does.
        view_pg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        if (position == 0) {
            popupWindow = new PopupWindowUtils(RechargeManagementActivity.this, addNoticeView, llBg);
        } else {
            popupWindow = new PopupWindowUtils(RechargeManagementActivity.this, addNoticeView, lldBG);
        }
        // Sets the popup's appearance mode to 2.
        popupWindow.setPopupWay(2);//设置该popwindow的出现方式
        popupWindow.ShowDialog();
    }

    /**
     * Wires manual drag-to-reorder. Long-press dragging in the callback is turned off, and the
     * touch listener starts the drag itself so it can also vibrate. When the drag ends, clearView
     * sends the new order to the server.
     */
    private void onTouchMoveView() {
        rcyReM.addOnItemTouchListener(new OnRecyclerItemClickListener(rcyReM) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // mItemTouchHelper is assigned further down in this method, before init returns,
                // so it is set by the time any long press can arrive.
                mItemTouchHelper.startDrag(vh);
                //获取系统震动服务
                Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 70 ms to confirm the drag has started.
                vib.vibrate(70);
            }
        });

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // The grid layout allows dragging in all four directions, while any other layout
                // allows only vertical moves. Swiping is disabled in both cases.
                if (manager instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                final int fromPos = viewHolder.getAdapterPosition();
                final int toPos = target.getAdapterPosition();
                // Moves the item by swapping neighbours one step at a time, so the items in
                // between shift by one. For example, moving 1 to 4 swaps (1,2), (2,3) and (3,4),
                // which leaves the dragged item at 4 and shifts the old items 2 to 4 left to 1 to
                // 3.
                if (fromPos < toPos) {
                    for (int i = fromPos; i < toPos; i++) {
                        Collections.swap(list, i, i + 1);
                    }
                } else {
                    for (int i = fromPos; i > toPos; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPos, toPos);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Highlights the picked-up tile while a drag is active. clearView clears the
                // highlight.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // 0 is a fully transparent color, which removes the drag highlight.
                viewHolder.itemView.setBackgroundColor(0);
                // Runs whenever the interaction ends, including a long press released without
                // moving, so the current order is sent to the server each time.
                submitMoveData();
            }
        });
        mItemTouchHelper.attachToRecyclerView(rcyReM);
    }

    /**
     * 设置面额配置
     *
     * @param position
     */
    private void showPMDialog(final int position) {
        View layout = LayoutInflater.from(this).inflate(R.layout.recharge_managet, null, false);
        // Kept in a field so that the submit success callback and the title tap can dismiss it.
        dialog = new AlertDialog.Builder(this).setView(layout).create();

        final TextView txtTitle = layout.findViewById(R.id.txtTitle);
        final TextView txtSubmit = layout.findViewById(R.id.txtSubmit);
        final EditText edtName = layout.findViewById(R.id.edtName);
        final EditText edtAmount = layout.findViewById(R.id.edtAmount);
        final EditText edtGiftAmount = layout.findViewById(R.id.edtGiftAmount);
        final LinearLayout llRechargeName = layout.findViewById(R.id.llRechargeName);
        final LinearLayout llRechargeAmount = layout.findViewById(R.id.llRechargeAmount);
        final LinearLayout llGiftAmount = layout.findViewById(R.id.llGiftAmount);
        final LinearLayout llAmountClose = layout.findViewById(R.id.llAmountClose);
        final LinearLayout llGifClose = layout.findViewById(R.id.llGifClose);
        // Captured here so that intPop(1 to 3), opened from this dialog's rows, anchors its popup
        // on the dialog's view.
        lldBG = (LinearLayout) layout.findViewById(R.id.lldBG);
        // Placeholder tiles have an empty name, so the layout's default title stays for them.
        if (!TextUtils.isEmpty(list.get(position).getProductName())) {
            txtTitle.setText(list.get(position).getProductName());
        }
        llRechargeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intPop(1);
            }
        });
        llRechargeAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intPop(2);
            }
        });
        llGiftAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intPop(3);
            }
        });
        // Clears the amount and moves focus back to it. The clear icon is shown only while the
        // field has text (see afterTextChanged).
        llAmountClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmount.setText("");
                edtAmount.requestFocus();
                edtAmount.setFocusable(true);
                edtAmount.setFocusableInTouchMode(true);
            }
        });
        llGifClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtGiftAmount.setText("");
                edtGiftAmount.requestFocus();
                edtGiftAmount.setFocusable(true);
                edtGiftAmount.setFocusableInTouchMode(true);
            }
        });
        edtGiftAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the text before the edit. If no branch in onTextChanged sets a new
                // candidate, this old text stays and afterTextChanged restores it, which undoes
                // the edit.
                Strtemp = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Normalises the typed text into a candidate. For example, ".5" becomes "0.5",
                // "05" becomes "5", and "1.234" is cut to two decimals, "1.23", by keeping up to
                // indexOf(".") + 3. The "0." check keeps "0.x" from losing its leading zero.
                if (TextUtils.isEmpty(s)) {
                    Strtemp = "";
                } else if (s.toString().startsWith(".")) {
                    Strtemp = "0" + s.toString();
                } else if (s.length() > 1 && s.charAt(0) == '0' && !s.toString().contains("0.")) {
                    Strtemp = s.subSequence(1, s.length()).toString();
                } else if (s.length() > 1 && s.toString().contains(".") && s.subSequence(s.toString().indexOf(".") + 1, s.length()).length() >= 2) {
                    Strtemp = s.subSequence(0, s.toString().indexOf(".") + 3).toString();
                } else if (StringHelper.isDouble(s.toString()) || s.toString().equals("0.")) {
                    Strtemp = s.toString();
                } else {
                    // As a last resort, a doubled dot is collapsed. For example, "1..2" becomes
                    // "1.2".
                    if (s.length() > 1 && s.toString().contains("..")) {
                        Strtemp = s.toString().replace("..", ".");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both outcomes of the pattern test do the same thing: the text is replaced by the
                // candidate whenever the two differ. Calling replace on the Editable fires this
                // watcher again.
                Pattern pPattern = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");
                Matcher isNum = pPattern.matcher(s.toString());
                if (isNum.matches()) {
                    if (!Strtemp.equals(s.toString())) {
                        s.replace(0, s.length(), Strtemp);
                    }
                } else {
                    if (!Strtemp.equals(s.toString())) {
                        s.replace(0, s.length(), Strtemp);
                    }
                }
                // The clear icon for this field is visible only while there is text to clear.
                if (!TextUtils.isEmpty(s.toString())) {
                    llGifClose.setVisibility(View.VISIBLE);
                } else {
                    llGifClose.setVisibility(View.GONE);
                }
            }
        });
        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same pre-edit snapshot as the gift field, used for the recharge amount.
                tempStr = s.toString();

            }

            // Applies the same normalisation rules as the gift field to the recharge amount.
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
                } else {
                    if (s.length() > 1 && s.toString().contains("..")) {
                        tempStr = s.toString().replace("..", ".");
                    }
                }
            }

            // Same replace-if-different step as the gift field, followed by toggling the amount
            // clear icon.
            @Override
            public void afterTextChanged(Editable s) {
                Pattern pPattern = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");
                Matcher isNum = pPattern.matcher(s.toString());
                if (isNum.matches()) {
                    if (!tempStr.equals(s.toString())) {
                        s.replace(0, s.length(), tempStr);
                    }
                } else {
                    if (!tempStr.equals(s.toString())) {
                        s.replace(0, s.length(), tempStr);
                    }
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    llAmountClose.setVisibility(View.VISIBLE);
                } else {
                    llAmountClose.setVisibility(View.GONE);
                }
            }
        });
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and amount are required, and the amount must parse to a value above zero.
                // The gift may be left empty, and setRecharge then sends "0".
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    ToastUtils.showToast("请输入充值名称");
                } else if (TextUtils.isEmpty(edtAmount.getText().toString())) {
                    ToastUtils.showToast("请输入充值金额");
                } else if (Double.parseDouble(edtAmount.getText().toString()) <= 0) {
                    ToastUtils.showToast("请输入充值金额");
                } else {
                    // Placeholder tiles pass an empty productId, so the same request either
                    // creates a new option or updates an existing one.
                    setRecharge(list.get(position).getProductId(), edtName.getText().toString(), edtAmount.getText().toString(), edtGiftAmount.getText().toString(), position);
                }
            }
        });
        // Tapping the title closes the dialog without saving.
        txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        edtName.setText(list.get(position).getProductName());
        // Puts the cursor at the end of the name. The name is non-null because placeholders set it
        // to "".
        edtName.setSelection(list.get(position).getProductName().length());
        ProductName = list.get(position).getProductName();
        // A zero amount, as on placeholders, shows an empty field rather than "0.0". Otherwise the
        // double is turned into text, so 500 shows as "500.0". The text watchers also run on these
        // setText calls.
        if (list.get(position).getRechargeMoney() == 0) {
            edtAmount.setText("");
        } else {
            edtAmount.setText(list.get(position).getRechargeMoney() + "");
        }
        if (list.get(position).getGiveMore() == 0) {
            edtGiftAmount.setText("");
        } else {
            edtGiftAmount.setText(list.get(position).getGiveMore() + "");
        }
        dialog.show();
        // The width is 19/20 of the screen, computed with integer division. For example, 1080 / 20
        // * 19 = 54 * 19 = 1026 px. The size is set after show because the dialog window is sized
        // when it appears.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 20 * 19, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 修改充值列表
     */
    private void setRecharge(String productId, String productName, final String rechargeMoney, String giveMore, final int position) {
        // An empty gift is sent as "0", so the request always has a number for it.
        if (TextUtils.isEmpty(giveMore)) {
            giveMore = "0";
        }
        showLoadView();
        BaseSubscriber<SetRechargeBean> baseSubscriber = new BaseSubscriber<SetRechargeBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(SetRechargeBean data) {
                hideLoadView();
                if (data != null) {
                    // Reads the tile at the captured position when the response arrives. An empty
                    // id means the saved tile was a placeholder, so the message says the item was
                    // added rather than changed.
                    if (TextUtils.isEmpty(list.get(position).getProductId())) {
                        ToastUtils.showToast("添加成功");
                    } else {
                        ToastUtils.showToast("修改成功");
                    }
                    EventBus.getDefault().post(12234555);
                    // Reloads from the server rather than patching the list locally, so the grid
                    // gets the server-assigned id and padding is rebuilt.
                    getRechargeList();
                    dialog.dismiss();
                }
            }
        };
        Observable<SetRechargeBean> observable = HttpRetrofit.getInstance().getServiceApi().setRecharge(productId, productName, rechargeMoney,
                giveMore, sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<SetRechargeBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 删除
     */
    private void delRecharge(String productId, final int position) {
        // Only productId is sent. On success, the grid is rebuilt from a fresh load.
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
                EventBus.getDefault().post(12234555);
                // The deleted tile disappears only after this reload, not right away.
                getRechargeList();
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().delRecharge(productId, sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }


    /**
     * 设置排序
     */
    private void setRechargeSort(String productIds) {
        // productIds is a JSON array of objects, each holding one product id, in display order.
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
                EventBus.getDefault().post(12234555);
                // Reloading after a successful sort replaces the locally reordered list with the
                // server's order.
                getRechargeList();
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().setRechargeSort(productIds, sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 提交拖动的数据
     */
    private void submitMoveData() {
        listSubmit.clear();
        // Walks the adapter's list in its current on-screen order and skips placeholders. The
        // result holds only saved options, ranked by where they now sit.
        for (int i = 0; i < adapter.getList().size(); i++) {
            PntsBean pntsBean = new PntsBean();
            if (!TextUtils.isEmpty(adapter.getList().get(i).getProductId())){
                pntsBean.setPntId(adapter.getList().get(i).getProductId());
                listSubmit.add(pntsBean);
            }
        }
        // Each PntsBean holds only the product id, under pntId, and the array index carries the
        // rank.
        setRechargeSort(GsonHelper.getGson().toJson(listSubmit));
    }
}
