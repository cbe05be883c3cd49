/*
 * Shows monitor history records in a RecyclerView, one row per MonitorHistoryEntity with its time
 * and description. setData replaces the list and redraws every row; rows have no click handling.
 */
package com.ixvivel.adw.main.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.R;
import com.ixvivel.adw.monitor.bean.MonitorHistoryEntity;
import com.ixvivel.adw.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter<RecyclerView.ViewHolder> {

    private List<MonitorHistoryEntity> data = new ArrayList<>();

    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(getInflater().inflate(R.layout.item_history, parent, false));
    }

    /**
     * Null is ignored so the rows on screen stay; any other list is kept by reference.
     */
    public void setData(List<MonitorHistoryEntity> data) {
        if(data == null){
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryHolder historyHolder = ((HistoryHolder) holder);
        MonitorHistoryEntity entity = data.get(position);
        // The entity's raw time value is turned into display text by TimeUtils.toTime before it is
        // shown.
        historyHolder.time.setText(TimeUtils.toTime(entity.getTime()));
        historyHolder.des.setText(data.get(position).getDes());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class HistoryHolder extends RecyclerView.ViewHolder{
        TextView time;
        TextView des;
        public HistoryHolder(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            des = view.findViewById(R.id.des);
        }
    }

}
