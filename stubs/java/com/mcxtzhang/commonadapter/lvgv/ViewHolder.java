/*
 * Stands in for mcxtzhang all-base-adapter (com.mcxtzhang.commonadapter.lvgv.ViewHolder):
 * holds one inflated item view, reused through its tag.
 */
package com.mcxtzhang.commonadapter.lvgv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

    private final View mConvertView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }
}
