/*
 * Shows a list of MusicEntity tracks, each row with its name and a selected or unselected mark
 * taken from the entity's choose flag. A row tap is passed with its position to the
 * OnItemClickListener. The marks change on screen only when rows are rebound after the flags
 * change.
 */
package com.ixvivel.adw.main.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.monitor.bean.MusicEntity;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends BaseAdapter<RecyclerView.ViewHolder> {
    private List<MusicEntity> data = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public MusicListAdapter(Context context) {
        super(context);
    }

    /**
     * Null is ignored and the old list kept; a non-null list is held by reference.
     */
    public void setData(List<MusicEntity> data) {
        if (data == null) {
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicHolder(getInflater().inflate(R.layout.item_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicHolder holder1 = (MusicHolder) holder;
        MusicEntity musicEntity = data.get(position);
        holder1.name.setText(musicEntity.getMusicName());
        // Uses R.mipmap.selected when the track is chosen and R.drawable.no_select otherwise, both
        // loaded through the application instance rather than the row's context.
        holder1.img_selected.setImageDrawable(App.getInstance().getDrawable(musicEntity.isMusicIsChoose()?R.mipmap.selected:R.drawable.no_select));
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must be called before any row is tapped; the position
                // passed is the one captured when the row was bound.
                mOnItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MusicHolder extends RecyclerView.ViewHolder{
        TextView name;
        ImageView img_selected;
        public MusicHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            img_selected = itemView.findViewById(R.id.img_selected);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
