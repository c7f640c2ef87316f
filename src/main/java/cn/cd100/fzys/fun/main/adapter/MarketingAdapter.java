/*
 * RecyclerView adapter that shows marketing campaigns, with type-specific labels and prices and a
 * live countdown to each campaign's end. onBindViewHolder fills the row, picks one of two info
 * rows by product-name length, then works out the remaining time from the item's sysDate, startDt
 * and endDt, minus the local time elapsed since the value given to setGetTime. For a running
 * campaign it starts a one-second CountDownTimer stored on the holder and in countDownMap, so
 * cancelAllTimers can stop every timer. Each tick calls getMinuteSecond, which writes the static
 * strday/strhour/strMinute/strSecond strings that the same tick then reads to place its color
 * spans. The click and refresh callbacks are called without a null check, so they must be set
 * before rows are clicked or timers finish.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.MarkeListBean;
import cn.cd100.fzys.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketingAdapter extends RecyclerView.Adapter<MarketingAdapter.ViewHolder> {

    /**
     * The constructor replaces this default with the caller's list and keeps a reference to it
     * rather than a copy; getList hands back that same reference.
     */
    private List<MarkeListBean> list = new ArrayList<>();
    /**
     * Item的事件回调接口
     */
    onItemClick mOnItemClick;
    private Context mContext;
    /**
     * 倒计时的实现
     */
    private SparseArray<CountDownTimer> countDownMap;

    onItemDataRefresh mOnItemDataRefresh;

    /**
     * Local clock reference in milliseconds set through setGetTime; onBindViewHolder subtracts
     * (now - tempTime) from each server-based interval. It is 0 until setGetTime is called.
     */
    private long tempTime;

    /**
     * Static scratch strings shared by all instances; they are only meaningful straight after a
     * getMinuteSecond call, and onTick relies on reading them in that order.
     */
    private static String strMinute, strSecond, strday, strhour;

    public MarketingAdapter(Context context, List<MarkeListBean> list) {
        this.mContext = context;
        this.list = list;
        countDownMap = new SparseArray<CountDownTimer>();
    }

    public List<MarkeListBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public MarketingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_market_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.txtCampaignName.setText(list.get(position).getCampaignName());
        holder.txtPntName.setText(list.get(position).getPntName());

        // Both info rows show the same three values (txt1-3 and txt4-6), and only one is visible:
        // a name of 15 or more characters switches to llvi2, while 14 or fewer keeps llvi1.
        if (list.get(position).getPntName().length() > 14) {
            holder.llvi1.setVisibility(View.GONE);
            holder.llvi2.setVisibility(View.VISIBLE);
        } else {
            holder.llvi2.setVisibility(View.GONE);
            holder.llvi1.setVisibility(View.VISIBLE);
        }
        // Because holders are recycled, each branch sets the icons, labels, prices and llPrice
        // visibility again, so no values from a previously bound item remain. Type 6 shows the
        // spike icon and hides the original-price row, type 7 shows the group icon with both
        // prices, and any other type blanks everything.
        if (list.get(position).getCampaignType() == 6) {
            holder.imgSpike.setVisibility(View.VISIBLE);
            holder.imgGroup.setVisibility(View.GONE);
            holder.txt1.setText(list.get(position).getIdentityScopeName());
            // For example, a purchaseTimes of 3 shows "可购3次".
            holder.txt2.setText("可购" + list.get(position).getPurchaseTimes() + "次");
            holder.txt3.setText("可购" + list.get(position).getPurchaseQty() + "个");
            holder.txt4.setText(list.get(position).getIdentityScopeName());
            holder.txt5.setText("可购" + list.get(position).getPurchaseTimes() + "次");
            holder.txt6.setText("可购" + list.get(position).getPurchaseQty() + "个");
            holder.txtSeckillPrice.setText("¥" + list.get(position).getSeckillPrice());
            holder.llPrice.setVisibility(View.GONE);
            holder.txtType.setText("秒杀价");
        } else if (list.get(position).getCampaignType() == 7) {
            holder.imgSpike.setVisibility(View.GONE);
            holder.imgGroup.setVisibility(View.VISIBLE);
            holder.txt1.setText(list.get(position).getGroupTypeName());
            holder.txt2.setText(list.get(position).getGroupValidity() + "小时");
            holder.txt3.setText(list.get(position).getGroupMemberQty() + "人团");
            holder.txt4.setText(list.get(position).getGroupTypeName());
            holder.txt5.setText(list.get(position).getGroupValidity() + "小时");
            holder.txt6.setText(list.get(position).getGroupMemberQty() + "人团");
            holder.txtType.setText("拼团价");
            holder.txtSeckillPrice.setText("¥" + list.get(position).getGroupPrice());
            holder.txtPrice.setText("¥" + list.get(position).getGroupOrigPrice());
            holder.llPrice.setVisibility(View.VISIBLE);
        } else {
            holder.txt1.setText("");
            holder.txt2.setText("");
            holder.txt3.setText("");
            holder.imgSpike.setVisibility(View.GONE);
            holder.imgGroup.setVisibility(View.GONE);
            holder.txt4.setText("");
            holder.txt5.setText("");
            holder.txt6.setText("");
            holder.txtType.setText("");
            holder.txtSeckillPrice.setText("");
            holder.txtPrice.setText("");
            holder.llPrice.setVisibility(View.VISIBLE);
        }

        // The position is captured when the row is bound, and mOnItemClick must already be set,
        // because the call is not null-checked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.setPosition(position);
            }
        });
        //描述：用本地时间修正后的 (结束时间-系统时间) 计算出剩余倒计时
        long timeStamp = System.currentTimeMillis() - tempTime;
        // time is the part of the remaining period still left and time1 the part of the wait
        // before the start still left. For example, if timeCompare1 yields 3,600,000 and 60,000 ms
        // have passed locally since tempTime, time is 3,540,000 ms.
        long time = TimeUtil.timeCompare1(list.get(position).getSysDate(), list.get(position).getEndDt()) - timeStamp;
        long time1 = TimeUtil.timeCompare1(list.get(position).getSysDate(), list.get(position).getStartDt()) - timeStamp;
        // Without this, the old timer of a recycled holder would keep ticking and overwrite the
        // new item's text with the previous item's time.
        if (holder.countDownTimer != null) {
            //避免CountDownTimer 重复实例化
            holder.countDownTimer.cancel();
        }

        // A positive time1 means the start has not been reached, so no timer is created. Otherwise
        // a positive time starts the countdown, and anything else shows the expired label.
        if (time1 > 0) {
            //未开始
            holder.txtValidity.setText("未开始");
        } else {
            if (time > 0) {
                //计数器剩余有效期
                holder.countDownTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The resulting text is "剩" + day + "天" + strhour + ":" + strMinute + ":"
                        // + strSecond, and getMinuteSecond must run first because the offsets
                        // below come from the static strings it refreshes.
                        String stTime = "剩" + getMinuteSecond(millisUntilFinished);
                        //跳过“剩”和“天”两个字，故+2
                        int day = strday.length() + 2;
                        SpannableStringBuilder style = new SpannableStringBuilder(stTime);
                        //黑色字体
                        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorBlack)), 0, day,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        //白色字体
                        style.setSpan(new ForegroundColorSpan(Color.WHITE), day, day + strhour.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        //红色矩形
                        style.setSpan(new BackgroundColorSpan(Color.RED), day, day + strhour.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // The +1 and +2 skip the ":" separators. For 1 day 2 h 3 min 4 s the text
                        // is "剩1天 02 : 03 : 04 ", so day is 3, the hour box covers [3,7), the
                        // minute box [8,12) and the seconds box [13,17).
                        style.setSpan(new ForegroundColorSpan(Color.WHITE), day + 1 + strhour.length(), day + 1 + strhour.length() + strMinute.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        style.setSpan(new BackgroundColorSpan(Color.RED), day + 1 + strhour.length(), day + 1 + strhour.length() + strMinute.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.WHITE), day + 2 + strhour.length() + strMinute.length(), day + 2 + strhour.length() + strMinute.length() + strSecond.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        style.setSpan(new BackgroundColorSpan(Color.RED), day + 2 + strhour.length() + strMinute.length(), day + 2 + strhour.length() + strMinute.length() + strSecond.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        holder.txtValidity.setText(style);
                    }

                    @Override
                    public void onFinish() {
                        // The finish callback reports the bound position, so mOnItemDataRefresh
                        // must be set before any timer can run out.
                        holder.txtValidity.setText("00:00");
                        //通知刷新该条数据
                        mOnItemDataRefresh.setPosition(position);
                    }
                }.start();
                // Recording the timer here lets cancelAllTimers reach it even after the holder has
                // been rebound.
                countDownMap.put(holder.txtValidity.hashCode(), holder.countDownTimer);
            } else {
                holder.txtValidity.setText("已过期");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty adapter rather than throwing.
        return list != null ? list.size() : 0;
    }

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void setOnItemDataRefresh(onItemDataRefresh onItemDataRefresh) {
        mOnItemDataRefresh = onItemDataRefresh;
    }

    public static interface onItemClick {
        void setPosition(int position);
    }

    public static interface onItemDataRefresh {
        void setPosition(int position);
    }

    /**
     * Row views bound by ButterKnife through the generated binding class, plus the countdown timer
     * for the item currently bound.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtCampaignName)
        TextView txtCampaignName;
        @BindView(R.id.imgGroup)
        ImageView imgGroup;
        @BindView(R.id.imgSpike)
        ImageView imgSpike;
        @BindView(R.id.txtPntName)
        TextView txtPntName;
        @BindView(R.id.txt1)
        TextView txt1;
        @BindView(R.id.txt2)
        TextView txt2;
        @BindView(R.id.txt3)
        TextView txt3;
        @BindView(R.id.txt4)
        TextView txt4;
        @BindView(R.id.txt5)
        TextView txt5;
        @BindView(R.id.txt6)
        TextView txt6;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.txtSeckillPrice)
        TextView txtSeckillPrice;
        @BindView(R.id.txtType)
        TextView txtType;
        @BindView(R.id.txtValidity)
        TextView txtValidity;
        @BindView(R.id.llPrice)
        LinearLayout llPrice;
        @BindView(R.id.llSeckillPrice)
        LinearLayout llSeckillPrice;
        @BindView(R.id.llvi1)
        LinearLayout llvi1;
        @BindView(R.id.llvi2)
        LinearLayout llvi2;

        /**
         * The timer started for the last bound item; onBindViewHolder cancels it before starting
         * another.
         */
        public CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets the local reference time used to correct the server-based intervals in
     * onBindViewHolder; it should be set before items are bound.
     */
    public void setGetTime(long tempTime) {
        this.tempTime = tempTime;
    }

    /**
     * Splits a duration with whole-millisecond division. For example, 93,784,000 ms gives 1 day, 2
     * h, 3 min and 4 s, and the method returns "1天 02 : 03 : 04 ". As a side effect it overwrites
     * the four static strings.
     */
    public static String getMinuteSecond(long time) {
        long day, hour, minute, second;
        day = time / (24 * 60 * 60 * 1000);
        hour = (time - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        minute = (time - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        second = (time - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
        strMinute = minute < 10 ? " 0" + minute + " " : " " + minute + " ";
        strSecond = second < 10 ? " 0" + second + " " : " " + second + " ";
        // The day count is never zero-padded, while hours, minutes and seconds are padded to two
        // digits and surrounded by spaces.
        strday = day < 10 ? "" + day : "" + day;
        strhour = hour < 10 ? " 0" + hour + " " : " " + hour + " ";
        return strday + "天" + strhour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * Cancels every timer recorded in the map, which also stops their onFinish callbacks, but
     * leaves the entries in place.
     */
    public void cancelAllTimers() {
        if (countDownMap == null)
            return;
        int length = countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }


}
