/*
 * RecyclerView holder that inflates the given item layout and sets text on its TextViews by view
 * id.
 */
package com.norbelia.walk.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder，由布局创建
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(@LayoutRes int layoutId, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * The id must name a TextView, and the view is looked up again on each call.
     */
    public void setText(@IdRes int id, String text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }

    /**
     * 数字按文字显示
     */
    public void setText(@IdRes int id, int number) {
        setText(id, String.valueOf(number));
    }
}
