/*
 * Lets the user pick one of two mall templates, grid or direct, then opens that template's editor.
 * The type arrives as an intent extra in init, changes when either check box is tapped, and is
 * read by the confirm button to choose PalaceActivity or StraightActivity. The two example links
 * open ExampleAct with the matching type.
 */
package cn.cd100.fzys.fun.main.mall;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.utils.ToastUtils;

public class TemplateSelectionActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.check_palace)
    CheckBox checkPalace;
    @BindView(R.id.txt_example_one)
    TextView txtExampleOne;
    @BindView(R.id.check_straight)
    CheckBox checkStraight;
    @BindView(R.id.txt_example_two)
    TextView txtExampleTwo;
    @BindView(R.id.txt_immediately)
    TextView txtImmediately;

    /**
     * Overwritten in init before any click, so a missing extra leaves it 0, not -1.
     */
    private int type = -1;//选择的模板类型   1//宫格   2//直达；

    @Override
    public int getContentView() {
        return R.layout.activity_template_selection;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);

        titleText.setText("商城管理");

        // A missing extra gives 0, which matches no case, so no box is set here and confirming
        // shows a toast.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                checkPalace.setChecked(true);
                checkStraight.setChecked(false);
                break;
            case 2:
                checkPalace.setChecked(false);
                checkStraight.setChecked(true);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.txt_example_one, R.id.check_palace, R.id.txt_example_two, R.id.check_straight, R.id.txt_immediately})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_example_one:
                startActivity(new Intent(getActivity(), ExampleAct.class).putExtra("type", 1));
                break;
            case R.id.txt_example_two:
                startActivity(new Intent(getActivity(), ExampleAct.class).putExtra("type", 2));
                break;
            case R.id.check_palace:
                type = 1;
                // A CheckBox toggles itself before this handler runs, so tapping an already
                // checked box would uncheck it; setting both states here keeps exactly one
                // checked.
                checkPalace.setChecked(true);
                checkStraight.setChecked(false);
                break;
            case R.id.check_straight:
                type = 2;
                checkPalace.setChecked(false);
                checkStraight.setChecked(true);
                break;
            case R.id.txt_immediately:
                // Only 1 or 2 opens an editor; any other value shows a toast instead.
                if (type == 2) {
                    toActivity(StraightActivity.class);
                } else if (type == 1) {
                    toActivity(PalaceActivity.class);
                } else {
                    ToastUtils.showToast("该商户暂不支持店铺装修");
                }
                break;
        }
    }
}
