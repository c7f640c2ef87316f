/*
 * Base adapter for lists with one item layout. Subclasses implement convert to fill a
 * RecyclerViewHolder inflated from the layoutId given at construction, while this class handles
 * inflation, counting and click wiring. On each bind it calls convert with the item at that
 * position, then installs a click listener. If an OnItemClickListener has been set, that listener
 * reports the holder, the position and the item.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cd100.fzys.fun.main.view.RecyclerViewHolder;

import java.util.List;

/**
 * Generic RecyclerView adapter: inflates one item layout, binds it in convert() and reports
 * item clicks with the item's data
 */
public abstract class RVAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private Context mContext;
    private List<T> list;
    private int layoutId;
    /**
     * Optional, and clicks are ignored while it is null. It may be set or replaced at any time,
     * because the click handler reads the field when the tap happens.
     */
    private OnItemClickListener<T> mOnItemClickListener;

    public RVAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void convert(RecyclerViewHolder holder, int position, T data);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int position) {
        // There is no null check here, unlike getItemCount. Binding only happens for positions
        // below a count greater than zero, so a null list never reaches this line.
        convert(holder, position, list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The item is looked up again at click time instead of being captured at bind
                    // time.
                    mOnItemClickListener.onItemClick(holder, position, list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(RecyclerViewHolder holder, int position, T data);
    }
}
