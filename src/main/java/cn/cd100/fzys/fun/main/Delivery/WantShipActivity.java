/*
 * Runs the ship-a-parcel form. The address rows and address-book links open the address screens,
 * and the llType row opens a popup where the user picks one goods category and one package size.
 * The popup's views are looked up again on every opening, into fields shared with unSelectde and
 * unSelectde1. Choices are written to type, spec, typeName and specName the moment they are
 * tapped, while txtTypeName changes only when the popup's confirm button is pressed.
 */
package cn.cd100.fzys.fun.main.Delivery;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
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
import cn.cd100.fzys.utils.PopupWindowUtils;

/**
 * 我要发货页面
 */
public class WantShipActivity extends BaseActivity {
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rlMailAddress)
    RelativeLayout rlMailAddress;
    @BindView(R.id.llWeight)
    LinearLayout llWeight;
    @BindView(R.id.llType)
    LinearLayout llType;
    @BindView(R.id.checkShip)
    CheckBox checkShip;
    @BindView(R.id.rlReceiveAddress)
    RelativeLayout rlReceiveAddress;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtReceiveAddress)
    TextView txtReceiveAddress;
    @BindView(R.id.txtTerms)
    TextView txtTerms;
    @BindView(R.id.txtConfirm)
    TextView txtConfirm;
    @BindView(R.id.txtTypeName)
    TextView txtTypeName;
    @BindView(R.id.txtMailName)
    TextView txtMailName;
    @BindView(R.id.txtReceiveName)
    TextView txtReceiveName;
    @BindView(R.id.txtReceiveBook)
    TextView txtReceiveBook;
    @BindView(R.id.txtMailingBook)
    TextView txtMailingBook;
    @BindView(R.id.txtReceive)
    TextView txtReceive;
    @BindView(R.id.txtMailing)
    TextView txtMailing;

    /**
     * Replaced with a new instance on each opening; the dismiss calls inside the popup's listeners
     * read this field.
     */
    private PopupWindowUtils popupWindow;
    /**
     * These views are filled by showDialog and point at the most recently inflated popup.
     */
    private TextView txtFile, txtDigital, txtCloseth, txtCosmetics, txtFood, txtDaily, txtEnvelope,
            txtsmall, txtBig, txtlarge, txtluggage, txtDconfirm;
    private AlertDialog dialog;
    /**
     * Category code: -1 before any pick, 0 for free text typed into edtOther, and 1 to 6 for
     * txtFile, txtDigital, txtCloseth, txtCosmetics, txtFood and txtDaily in that order.
     */
    private int type = -1;//货物类型
    /**
     * Size code: -1 before any pick, and 1 to 5 for txtEnvelope, txtsmall, txtBig, txtluggage and
     * txtlarge.
     */
    private int spec = -1;//类型规格
    /**
     * Category label, set either by a category tap or by the text typed into edtOther.
     */
    private String typeName = "";
    private String specName = "";

    @Override
    public int getContentView() {
        return R.layout.activity_want_ship;
    }

    @Override
    public void init() {
        // Binding has to run before any bound field is touched.
        ButterKnife.bind(this);
        titleText.setText("我要发货");
    }

    @OnClick({R.id.iv_back, R.id.rlMailAddress, R.id.txtMailingBook, R.id.rlReceiveAddress, R.id.txtReceiveBook, R.id.llType, R.id.txtMailing, R.id.txtReceive, R.id.txtConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The mailing and receiving sides open the same screens: each address row opens
            // SmartAddressActivity and each book link opens AddressSelectionActivity.
            case R.id.rlMailAddress:
                toActivity(SmartAddressActivity.class);
                break;
            case R.id.txtMailingBook:
                toActivity(AddressSelectionActivity.class);
                break;
            case R.id.rlReceiveAddress:
                toActivity(SmartAddressActivity.class);
                break;
            case R.id.txtReceiveBook:
                toActivity(AddressSelectionActivity.class);
                break;
            case R.id.llType:
                showDialog();
                break;
        }
    }

    /**
     * 选择种类
     */
    private void showDialog() {
        // A fresh view tree is inflated on every opening, so the highlights start cleared and are
        // restored below from type and spec.
        View inflate = LayoutInflater.from(this).inflate(R.layout.ship_dialog, null, false);
        View view = inflate.findViewById(R.id.viewpg);
        txtFile = (TextView) inflate.findViewById(R.id.txtFile);
        txtDigital = (TextView) inflate.findViewById(R.id.txtDigital);
        txtCloseth = (TextView) inflate.findViewById(R.id.txtCloseth);
        txtCosmetics = (TextView) inflate.findViewById(R.id.txtCosmetics);
        txtFood = (TextView) inflate.findViewById(R.id.txtFood);
        txtDaily = (TextView) inflate.findViewById(R.id.txtDaily);
        txtEnvelope = (TextView) inflate.findViewById(R.id.txtEnvelope);
        txtsmall = (TextView) inflate.findViewById(R.id.txtsmall);
        txtBig = (TextView) inflate.findViewById(R.id.txtBig);
        txtluggage = (TextView) inflate.findViewById(R.id.txtluggage);
        txtlarge = (TextView) inflate.findViewById(R.id.txtlarge);
        txtDconfirm = (TextView) inflate.findViewById(R.id.txtDconfirm);
        EditText edtOther = (EditText) inflate.findViewById(R.id.edtOther);

        // Restores the earlier category pick. Both type 0 (typed text) and -1 fall to the default
        // branch, which leaves all six category buttons unselected.
        switch (type) {
            case 1:
                txtFile.setSelected(true);
                break;
            case 2:
                txtDigital.setSelected(true);
                break;
            case 3:
                txtCloseth.setSelected(true);
                break;
            case 4:
                txtCosmetics.setSelected(true);
                break;
            case 5:
                txtFood.setSelected(true);
                break;
            case 6:
                txtDaily.setSelected(true);
                break;
            default:
                unSelectde();
                break;
        }
        // Restores the size pick the same way; -1 clears all five size buttons.
        switch (spec) {
            case 1:
                txtEnvelope.setSelected(true);
                break;
            case 2:
                txtsmall.setSelected(true);
                break;
            case 3:
                txtBig.setSelected(true);
                break;
            case 4:
                txtluggage.setSelected(true);
                break;
            case 5:
                txtlarge.setSelected(true);
                break;
            default:
                unSelectde1();
                break;
        }
        // Because edtOther is new on each opening, earlier typed text is not shown again, even
        // though typeName still holds it.
        edtOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text switches the category to free text: type becomes 0, the
                // buttons are cleared and typeName takes the text. Erasing the field back to empty
                // changes nothing, so the last typed value stays.
                if (!TextUtils.isEmpty(s.toString())) {
                    type = 0;
                    unSelectde();
                    typeName = s.toString();
                }
            }
        });
        // Each category button clears the whole group first so only one stays highlighted, then
        // records its code and label; text already in edtOther is left in place.
        txtFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectde();
                txtFile.setSelected(true);
                type = 1;
                typeName = "文件";
            }
        });
        txtDigital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectde();
                txtDigital.setSelected(true);
                type = 2;
                typeName = "数码电器";
            }
        });
        txtCloseth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectde();
                txtCloseth.setSelected(true);
                type = 3;
                typeName = "衣物首饰";
            }
        });
        txtCosmetics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectde();
                txtCosmetics.setSelected(true);
                type = 4;
                typeName = "化妆品";
            }
        });
        txtFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectde();
                txtFood.setSelected(true);
                type = 5;
                typeName = "食品";
            }
        });
        txtDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectde();
                txtDaily.setSelected(true);
                type = 6;
                typeName = "日用品";
            }
        });
        // The size buttons follow the same pattern through unSelectde1, so category and size
        // choices stay independent of each other.
        txtEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectde1();
                txtEnvelope.setSelected(true);
                spec = 1;
                specName = "文件袋(1kg)";
            }
        });
        txtsmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectde1();
                txtsmall.setSelected(true);
                spec = 2;
                specName = "小纸盒(3kg)";
            }
        });
        txtBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectde1();
                txtBig.setSelected(true);
                spec = 3;
                specName = "大纸盒(5kg)";
            }
        });
        txtluggage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectde1();
                txtluggage.setSelected(true);
                spec = 4;
                specName = "行李箱(5kg)";
            }
        });
        txtlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectde1();
                txtlarge.setSelected(true);
                spec = 5;
                specName = "超大件(>20kg)";
            }
        });
        // Tapping viewpg only dismisses the popup. Codes and names already changed by taps are
        // kept and preselected next time, but txtTypeName is not updated.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        txtDconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the category, a comma, then the size; choosing 食品 and then 小纸盒(3kg)
                // displays 食品,小纸盒(3kg).
                txtTypeName.setText(typeName + "," + specName);
                popupWindow.dismiss();
            }
        });

        // popupWindow is assigned here, before the popup is shown, so it is already set by the
        // time any listener above can fire.
        popupWindow = new PopupWindowUtils(this, inflate, llBg);
        popupWindow.setPopupWay(3);
        popupWindow.ShowDialog();
    }

    /**
     * 重置状态
     */
    private void unSelectde() {
        // This relies on showDialog having found the category views first; it touches the six
        // category buttons and never the size buttons.
        txtFile.setSelected(false);
        txtDigital.setSelected(false);
        txtCloseth.setSelected(false);
        txtCosmetics.setSelected(false);
        txtFood.setSelected(false);
        txtDaily.setSelected(false);
    }

    /**
     * 重置状态
     */
    private void unSelectde1() {
        // Clears only the five size buttons and, like unSelectde, needs the views that showDialog
        // looked up.
        txtlarge.setSelected(false);
        txtluggage.setSelected(false);
        txtBig.setSelected(false);
        txtsmall.setSelected(false);
        txtEnvelope.setSelected(false);
    }


}
