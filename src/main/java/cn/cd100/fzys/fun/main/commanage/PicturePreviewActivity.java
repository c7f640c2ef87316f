/*
 * Shows a read-only, vertically scrolling list of product pictures and offers a back button that
 * closes the screen. The pictures arrive as a serialized list under the intent's data extra. init
 * copies that list into the activity's own list and hands it to PicturePreviewAdapter.
 */
package cn.cd100.fzys.fun.main.commanage;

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
import cn.cd100.fzys.fun.main.adapter.PicturePreviewAdapter;
import cn.cd100.fzys.fun.main.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcyPicture)
    RecyclerView rcyPicture;

    private PicturePreviewAdapter adapter;
    private  List<ProductBean> list = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_picture_preview;
    }

    @Override
    public void init() {
        // Views must be bound before titleText and rcyPicture are touched below, or those fields
        // are still null.
        ButterKnife.bind(this);
        titleText.setText("图片预览");

        // Callers must put a List of ProductBean under data; a missing extra yields null, and the
        // addAll below would then throw.
        List<ProductBean> listbean = (List<ProductBean>) getIntent().getSerializableExtra("data");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyPicture.setLayoutManager(manager);

        // The entries are copied into this activity's own list, and the adapter is built on that
        // list rather than on the intent's object.
        list.addAll(listbean);
        adapter = new PicturePreviewAdapter(this,list);
        rcyPicture.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back})
    public void ViewClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
