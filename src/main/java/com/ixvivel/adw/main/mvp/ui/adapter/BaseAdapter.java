/*
 * RecyclerView adapter base that builds a LayoutInflater from the given Context once, in the
 * constructor, and hands it to subclasses through getInflater.
 */
package com.ixvivel.adw.main.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表适配器基类，为子类提供布局加载器
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    protected LayoutInflater getInflater() {
        return mInflater;
    }
}
