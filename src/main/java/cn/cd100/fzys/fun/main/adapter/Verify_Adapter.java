/*
 * Declares a BaseQuickAdapter over VerifyBean that inflates the verify_item layout for each row,
 * the same layout VerificationAdapter uses. For each row, convert receives that row's holder and
 * item and fetches the row's views from the holder.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.VerifyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Verify_Adapter extends BaseQuickAdapter<VerifyBean, BaseViewHolder> {
    private Activity act;
    //监听执行点击事件时回调
    private ListClick listClick;

    public Verify_Adapter(@Nullable List<VerifyBean> data, Activity act) {
        super(R.layout.verify_item, data);
        this.act = act;
    }

    /**
     * Callback type that takes the clicked row's position.
     */
    public interface ListClick {
        public void onClick(int position);
    }

    @Override
    protected void convert(BaseViewHolder helper, VerifyBean item) {
        TextView tvVerifyName = helper.getView(R.id.tvVerifyName);
        TextView tvWatingGetTotal = helper.getView(R.id.tvWatingGetTotal);
        TextView tvVerifyTotal = helper.getView(R.id.tvVerifyTotal);
        // The assignment casts to ImageButton, so the view with this ID must be an ImageButton or
        // a ClassCastException follows.
        ImageButton ibVerifyMinuse = helper.getView(R.id.ibVerifyMinuse);
        ImageView ibVerifyAdd = helper.getView(R.id.ibVerifyAdd);
    }
}
