/*
 * Builds or edits a work-order template as an ordered list of attribute rows shown in a
 * RecyclerView, then sends the whole list to the server as JSON. init seeds the rows, either from
 * the template passed in the intent or as one default row. Adapter callbacks then open a dialog to
 * edit a row or delete it. The field list starts as the same object handed to AddTemplateAdapter
 * and is re-read from adapter.getList() before most uses, so edits made through the adapter are
 * seen. startDt and endDt hold the date range of whichever row the dialog is editing, and are
 * copied into that row only when it is saved.
 */
package cn.cd100.fzys.fun.main.reservation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.AddTemplateAdapter;
import cn.cd100.fzys.fun.main.bean.AttrListBean;
import cn.cd100.fzys.fun.main.bean.TmplBean;
import cn.cd100.fzys.fun.widget.CustomDatePicker;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.PopupWindowUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.TimeUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class AddTemplateActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.rcyTemplate)
    RecyclerView rcyTemplate;
    @BindView(R.id.txtsubmit)
    TextView txtsubmit;
    /**
     * The attribute editor currently on screen; initPop replaces it each time, and the close
     * handlers dismiss this latest instance.
     */
    private Dialog dialog;
    private AddTemplateAdapter adapter;
    private User user;
    private String sysAccount;
    private PopupWindowUtils popupWindow;
    @BindView(R.id.txtTemplateName)
    EditText edtTemplateName;
    @BindView(R.id.txtPreview)
    TextView txtPreview;
    /**
     * Views inside the editor dialog; initPop reassigns them each time it inflates a fresh popup
     * layout.
     */
    private TextView txtStartDate;
    private TextView txtEndDate;
    private TextView txtRdTag;
    private TextView txtAtType;
    private EditText edtArName;
    private EditText edtValue;
    /**
     * Date range of the row open in the editor: loaded from the row in initPop, changed by the
     * date picker, written back on Save.
     */
    private String startDt,endDt;
    @BindView(R.id.txtAdd)
    TextView txtAdd;
    /**
     * 1 means edit the template passed as the "data" extra; any other value, including the default
     * 0, starts a new template.
     */
    private int type;
    /**
     * In edit mode this is replaced by the intent extra; in both modes it also carries the name
     * and rows to the preview screen.
     */
    private TmplBean.ListBean listBean=new TmplBean.ListBean();
    /**
     * Attribute rows in display order; each row's displaySeq is renumbered from this order on
     * submit.
     */
    private List<AttrListBean> list=new ArrayList<>();
    private String tmplName;
    private String tmplCode;
    private String tmplDesp;
    /**
     * Stays empty for a new template and is sent as-is to addOrEditAttr.
     */
    private String tmplId="";
    private LinearLayout layDate,layMulti,layValue;
    private TextView txtMulti;

    @Override
    public int getContentView() {
        return R.layout.activity_add_template;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        titleText.setText("添加模板");
        // Current time as "yyyy-MM-dd HH:mm", used as the date picker's lower bound and as its
        // opening position.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        user= UserUtil.getUser(this);
        // With no stored user, sysAccount stays null and is passed that way to every request.
        if (user != null) {
            sysAccount=user.getSysAccount();
        }
        if (type==1)
        {
            // Expects a serializable template whose getAttrList() is not null, since size() is
            // called on it next.
            listBean= (TmplBean.ListBean) getIntent().getSerializableExtra("data");
            tmplId=listBean.getId();
            tmplCode=listBean.getTemplateCode();
            tmplDesp=listBean.getTemplateDesp();
            // A template with no attributes still gets one default row, so the screen never opens
            // with an empty list.
            if (listBean.getAttrList().size()>0)
            {
                list.addAll(listBean.getAttrList());
            }else {
                // Default row: type 1 (plain text) and 1 for multi-select and required. These
                // match the first entry of each spinner, because the spinners show value minus
                // one.
                AttrListBean bean=new AttrListBean();
                bean.setDisplaySeq(1);
                bean.setMultiSelect(1);
                bean.setAttrType(1);
                bean.setRequiredTag(1);
                list.add(bean);
            }
            edtTemplateName.setText(listBean.getTemplateName());
            // Puts the caret after the loaded name.
            edtTemplateName.setSelection(edtTemplateName.getText().toString().length());
        }else {
            AttrListBean bean=new AttrListBean();
            bean.setDisplaySeq(1);
            bean.setMultiSelect(1);
            bean.setAttrType(1);
            bean.setRequiredTag(1);
            list.add(bean);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyTemplate.setLayoutManager(manager);
        // The adapter gets the same list object, so the removals done in this class show up after
        // notifyDataSetChanged.
        adapter = new AddTemplateAdapter(this, list);
        rcyTemplate.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A row with no server id exists only locally and is removed at once; a saved row is
        // removed only after the server delete succeeds.
        adapter.setOnItemDeleteClick(new AddTemplateAdapter.onItemDeleteClick() {
            @Override
            public void setPosition(final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要删除当前数据吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (list != null) {
                            if (TextUtils.isEmpty(list.get(position).getId())) {
                                list.remove(position);
                                adapter.notifyDataSetChanged();
                            } else {
                                delWorkAttr(position, list.get(position).getId());
                            }
                        }
                    }
                });
                //取消按钮
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });
        // Refreshes list from the adapter before opening the editor, so position indexes the same
        // rows the adapter shows.
        adapter.setOnItemClick(new AddTemplateAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                list=adapter.getList();
                initPop(position);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.txtPreview, R.id.txtAdd,R.id.txtsubmit})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtPreview:
                // Preview only copies the current rows and name into listBean and passes it on;
                // nothing is saved.
                list=adapter.getList();
                listBean.setAttrList(list);
                listBean.setTemplateName(edtTemplateName.getText().toString());
                startActivity(new Intent(AddTemplateActivity.this, TemplatePreviewActivity.class).putExtra("data",listBean));
                break;
            case R.id.txtAdd:
                list=adapter.getList();
                // Adding is refused while the last row has no attribute name, which keeps at most
                // one blank row at the end. An empty list skips the check and gets a new row.
                if (list.size()>0&&TextUtils.isEmpty(list.get(list.size()-1).getAttrName()))
                {
                    ToastUtils.showToast("请完善信息后再添加");
                }else {
                    setAddNewDate();
                }
                break;
            case R.id.txtsubmit:
                if (TextUtils.isEmpty(edtTemplateName.getText().toString()))
                {
                    ToastUtils.showToast("请填写模板名称");
                }else {
                    list=adapter.getList();
                    tmplName=edtTemplateName.getText().toString();
                    if (list!=null)
                    {
                        // Renumbers displaySeq as 1..n in list order while checking each row. A
                        // blank name is allowed only on the last row, where the loop breaks, so
                        // that row's type and required checks are skipped. Example: with three
                        // rows and the third blank, rows get 1, 2, 3 and the loop stops at i=2.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setDisplaySeq(i+1);
                            if (TextUtils.isEmpty(list.get(i).getAttrName()))
                            {
                                if (i==list.size()-1)
                                {
                                    break;
                                }
                                ToastUtils.showToast("请输入属性名");
                                return;
                            }
                            // A type or required value of 0 counts as unset; rows made here start
                            // at 1.
                            if (list.get(i).getAttrType()==0)
                            {
                                ToastUtils.showToast("请选择文本类型");
                                return;
                            }
                            if (list.get(i).getRequiredTag()==0)
                            {
                                ToastUtils.showToast("请选择是否必填");
                                return;
                            }
                        }
                    }
                    // Drops the trailing blank row left by the auto-append. Continuing the example
                    // above, two rows numbered 1 and 2 remain. A single blank row is kept, because
                    // size must exceed one.
                    if (list.size()>1&&TextUtils.isEmpty(list.get(list.size()-1).getAttrName()))
                    {
                        list.remove(list.size()-1);
                    }
                    addOrEditAttr();
                }
                break;
        }
    }
    /**
     * postion is captured when the dialog button is pressed, and the same index is removed once
     * the server confirms.
     */
    private void delWorkAttr(final int postion, String attrId) {
        showLoadView();
        BaseSubscriber< String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                // Posts the integer event 1226641 to EventBus subscribers after a change on the
                // server; the same value is posted by each success handler below.
                EventBus.getDefault().post(1226641);
                ToastUtils.showToast("工单模板属性删除成功");
                list.remove(postion);
                adapter.notifyDataSetChanged();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        };

        // Builds the request from the service API, maps it through HttpRetrofit.HttpResultFunc and
        // hands it with the subscriber above to toSubscriber.
        Observable<String> observable = HttpRetrofit.getInstance().
                getServiceApi().delWorkAttr(sysAccount,attrId)
                .map(new HttpRetrofit.HttpResultFunc<String>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }
    /**
     * Add and edit use one call: tmplId is empty for a new template. The full row list goes as
     * Gson JSON, and the screen closes only on success.
     */
    private void addOrEditAttr() {
        showLoadView();
        BaseSubscriber< String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                EventBus.getDefault().post(1226641);
                // The toast only distinguishes edit from add; the request is identical.
                if (type==1)
                {
                    ToastUtils.showToast("模板修改成功");
                }else {
                    ToastUtils.showToast("模板添加成功");
                }
                finish();
            }
        };

        Observable<String> observable = HttpRetrofit.getInstance().
                getServiceApi().addOrEditAttr(sysAccount,tmplId,tmplName,GsonHelper.getGson().toJson(list))
                .map(new HttpRetrofit.HttpResultFunc<String>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Sends the template's name, code, description and id. On success it only hides the loader and
     * posts the event, without closing the screen.
     */
    private void addOrEditTmpl() {
        showLoadView();
        BaseSubscriber< String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                EventBus.getDefault().post(1226641);

            }
        };

        Observable<String> observable = HttpRetrofit.getInstance().
                getServiceApi().addOrEditTmpl(sysAccount,tmplName,tmplCode,tmplDesp,tmplId)
                .map(new HttpRetrofit.HttpResultFunc<String>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }
    /**
     * Rebuilt by initDatePicker on every tap of a date field.
     */
    private CustomDatePicker customDatePicker;//时间选择器
    private String now;
    /**
     * Builds the editor dialog for the row at position. The spinner listeners write into the row
     * immediately, while name, option values and dates are written only by Save. Closing the
     * dialog without saving therefore keeps spinner changes but drops the text and date edits.
     */
    private void initPop(final int position) {
        View view = getLayoutInflater().inflate(R.layout.pop_add_template, null);
        View view_pg = view.findViewById(R.id.view_pg);
        LinearLayout ll_v1 = (LinearLayout) view.findViewById(R.id.ll_v1);
        // Setting any click listener, even null, makes the panel clickable, so it consumes taps
        // itself rather than letting them reach views beneath it.
        ll_v1.setOnClickListener(null);
        TextView txtCloser = (TextView) view.findViewById(R.id.txtCloser);
        edtArName = (EditText) view.findViewById(R.id.edtArName);
        Spinner spIsMust = (Spinner) view.findViewById(R.id.spIsMust);
        Spinner spCSType = (Spinner) view.findViewById(R.id.spCSType);
        Spinner spMulti = (Spinner) view.findViewById(R.id.spMulti);
        TextView txtSave = (TextView) view.findViewById(R.id.txtSave);
        txtStartDate= (TextView) view.findViewById(R.id.txtStartDate);
        txtEndDate= (TextView) view.findViewById(R.id.txtEndDate);
        startDt=list.get(position).getAttrDtStart();
        endDt=list.get(position).getAttrDtEnd();
        // Empty dates leave the labels showing whatever the layout sets.
        if (!TextUtils.isEmpty(startDt))
        {
            txtStartDate.setText(startDt);
        }
        if (!TextUtils.isEmpty(endDt))
        {
            txtEndDate.setText(endDt);
        }
        edtValue = (EditText) view.findViewById(R.id.edtValue);
        layValue= (LinearLayout) view.findViewById(R.id.layValue);
        layDate= (LinearLayout) view.findViewById(R.id.layDate);
        layMulti= (LinearLayout) view.findViewById(R.id.layMulti);
        edtArName.setText(list.get(position).getAttrName());
        if (!TextUtils.isEmpty(list.get(position).getAttrName()))
        {
            edtArName.setSelection(list.get(position).getAttrName().length());
        }
        // requiredTag is 1-based while spinner indexes are 0-based, so tag 2 selects the second
        // item. The listener below adds one back.
        spIsMust.setSelection(list.get(position).getRequiredTag()-1, true);
        spIsMust.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                list.get(position).setRequiredTag(pos+1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same one-based mapping as the required spinner, for multi-select.
        spMulti.setSelection(list.get(position).getMultiSelect()-1, true);
        spMulti.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                list.get(position).setMultiSelect(pos+1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Maps spinner position to the stored type code: 0 to 1, 1 to 4, 2 to 3 and 3 to 5. It
        // also shows the extra panels: type 4 shows the multi-select and value fields, and type 5
        // shows the date range.
        spCSType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                switch (pos) {
                    case 0:
                        list.get(position).setAttrType(1);
                        layDate.setVisibility(View.GONE);
                        layMulti.setVisibility(View.GONE);
                        layValue.setVisibility(View.GONE);
                        break;
                    case 1:
                        list.get(position).setAttrType(4);
                        layDate.setVisibility(View.GONE);
                        layMulti.setVisibility(View.VISIBLE);
                        layValue.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        list.get(position).setAttrType(3);
                        layDate.setVisibility(View.GONE);
                        layMulti.setVisibility(View.GONE);
                        layValue.setVisibility(View.GONE);
                        break;
                    case 3:
                        list.get(position).setAttrType(5);
                        layDate.setVisibility(View.VISIBLE);
                        layMulti.setVisibility(View.GONE);
                        layValue.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Reverse of the mapping above: sets the title and spinner from the row's type. A type
        // matching no case, such as 0, leaves both as the layout defines them.
        switch (list.get(position).getAttrType()) {
            case 1:
                txtCloser.setText("文本属性添加");
                spCSType.setSelection(0, true);
                layDate.setVisibility(View.GONE);
                layMulti.setVisibility(View.GONE);
                layValue.setVisibility(View.GONE);
                break;
            case 3:
                txtCloser.setText("上传照片属性添加");
                spCSType.setSelection(2, true);
                layDate.setVisibility(View.GONE);
                layMulti.setVisibility(View.GONE);
                layValue.setVisibility(View.GONE);
                break;
            case 4:
                txtCloser.setText("下拉属性添加");
                spCSType.setSelection(1, true);
                layDate.setVisibility(View.GONE);
                layMulti.setVisibility(View.VISIBLE);
                layValue.setVisibility(View.VISIBLE);
                break;
            case 5:
                txtCloser.setText("日期范围属性添加");
                spCSType.setSelection(3, true);
                layDate.setVisibility(View.VISIBLE);
                layMulti.setVisibility(View.GONE);
                layValue.setVisibility(View.GONE);
                break;
        }

        // The close button and the background both dismiss without saving the text fields.
        txtCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view_pg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Each date label builds a picker in its own mode (1 for start, 2 for end) and opens it at
        // the current time.
        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePicker(1);
                customDatePicker.show(now);
            }
        });
        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePicker(2);
                customDatePicker.show(now);
            }
        });

        // Save re-checks name, type and required flag. It then converts full-width commas in the
        // option value to ASCII ones, so "A，B" is stored as "A,B".
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edtArName.getText().toString()))
                {
                    ToastUtils.showToast("请输入属性名");
                }else if (list.get(position).getAttrType()==0)
                {
                    ToastUtils.showToast("请选择文本类型");
                }else if (list.get(position).getRequiredTag()==0)
                {
                    ToastUtils.showToast("请选择是否必填");
                }else {
                    String value=edtValue.getText().toString();
                    if (value.contains("，"))
                    {
                        list.get(position).setAttrValue(value.replace("，",","));
                    }else {
                        list.get(position).setAttrValue(value);
                    }
                    list.get(position).setAttrName(edtArName.getText().toString());
                    // The dates are written even when the picker was never used, carrying over the
                    // values loaded into startDt and endDt.
                    list.get(position).setAttrDtEnd(endDt);
                    list.get(position).setAttrDtStart(startDt);
                    adapter.notifyItemChanged(position);
                    dialog.dismiss();
                    // Saving the last row appends a fresh default row, so the list keeps an empty
                    // row at the end to fill in next.
                    if (position==list.size()-1)
                    {
                        setAddNewDate();
                    }
                }
            }
        });
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        // The width is computed with integer division first: a 1080-pixel screen gives 1080/10*9 =
        // 972.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The parameter type shadows the activity field: here 1 means the start date and anything else
     * the end date.
     */
    private void initDatePicker(final int type) {
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // A start later than the shown end, when timeCompare returns 1, is rejected and
                // cleared, unless the end label reads "全部".
                if (type==1) {
                    txtStartDate.setText(time);
                    startDt = time;
                    if (!"全部".equals(txtEndDate.getText().toString()))
                    {
                        if (TimeUtil.timeCompare(time,txtEndDate.getText().toString())==1)
                        {
                            ToastUtils.showToast("开始时间大于结束时间");
                            txtStartDate.setText("");
                            startDt="";
                            return;
                        }
                    }
                }else {
                    txtEndDate.setText(time);
                    endDt = time;
                    if (!"全部".equals(txtEndDate.getText().toString()))
                    {
                        if (TimeUtil.timeCompare(txtStartDate.getText().toString(),time)==1)
                        {
                            ToastUtils.showToast("开始时间大于结束时间");
                            txtEndDate.setText("");
                            endDt="";
                            return;
                        }
                    }
                }
                // After an accepted pick, both values are re-read from the labels, so startDt and
                // endDt always equal the displayed text.
                endDt = txtEndDate.getText().toString();
                startDt = txtStartDate.getText().toString();
            }
        }, now, "2999-12-30 00:00");
        // Allows picking hours and minutes as well as the date, matching the "yyyy-MM-dd HH:mm"
        // format of now.
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * Takes its window token from edtArName, so initPop must have run first to assign that field.
     */
    private void hideboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtArName.getWindowToken(), 0); // 隐藏键盘
    }
    /**
     * Appends a default row to the adapter's own list and refreshes the whole view.
     */
    private void setAddNewDate(){
        list=adapter.getList();
        AttrListBean bean=new AttrListBean();
        bean.setDisplaySeq(1);
        bean.setMultiSelect(1);
        bean.setAttrType(1);
        bean.setRequiredTag(1);
        list.add(bean);
        adapter.notifyDataSetChanged();
        // getItemCount() is one past the last index after the append, so this scrolls toward the
        // new row at the end.
        rcyTemplate.smoothScrollToPosition(adapter.getItemCount());
    }
}
