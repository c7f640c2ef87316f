/*
 * Displays one work-order template taken from the launching intent, showing its name in a header
 * and its attribute list in a vertical RecyclerView. All data arrives through the "data" extra,
 * and nothing is loaded from the network.
 */
package cn.cd100.fzys.fun.main.reservation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.fun.main.adapter.TemplatePreviewAdapter;
import cn.cd100.fzys.fun.main.bean.AttrListBean;
import cn.cd100.fzys.fun.main.bean.TmplBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板预览
 */
public class TemplatePreviewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.ryclePre)
    RecyclerView ryclePre;
    private TmplBean.ListBean listBean;
    private List<AttrListBean> list = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_template_preview;
    }

    @Override
    public void init() {

        ButterKnife.bind(this);

        // The intent must carry a TmplBean.ListBean under "data" with a non-null attribute list;
        // otherwise the calls below throw.
        listBean = (TmplBean.ListBean) getIntent().getSerializableExtra("data");

        list.clear();
        list.addAll(listBean.getAttrList());

        // The title reuses the configuration screen's heading rather than naming the preview.
        titleText.setText("预约配置");
        txtName.setText(listBean.getTemplateName());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        TemplatePreviewAdapter adapter = new TemplatePreviewAdapter(this, listBean.getAttrList());
        ryclePre.setLayoutManager(manager);
        ryclePre.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the back arrow is wired, and it just closes the preview.
     */
    @OnClick({R.id.iv_back})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
