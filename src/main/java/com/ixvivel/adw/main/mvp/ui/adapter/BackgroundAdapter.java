/*
 * Binds a list of BackgroundEntity to RecyclerView rows. setData swaps in a new list and redraws
 * every row. Each bound row shows the entity's name, a selected or unselected mark taken from
 * isImgIsChoose, and its image loaded through Glide. A tap on a row passes the view and position
 * to the listener registered with setOnItemClickListener.
 */
package com.ixvivel.adw.main.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.monitor.bean.BackgroundEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends BaseAdapter<RecyclerView.ViewHolder> {

    private List<BackgroundEntity> data = new ArrayList<>();

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;//声明

    public BackgroundAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundHolder(getInflater().inflate(R.layout.item_background, parent, false));
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the caller's list object itself
     * is kept, so later edits to it appear only after another notify.
     */
    public void setData(List<BackgroundEntity> data) {
        if(data == null){
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundHolder backgroundHolder = ((BackgroundHolder) holder);
        BackgroundEntity entity = data.get(position);
        backgroundHolder.tv_img_des.setText(entity.getImgName());
        // The mark is re-read on every bind, so changing a selection means updating the entity's
        // flag and rebinding, for example through setData.
        backgroundHolder.img_selected.setImageDrawable(App.getInstance().getDrawable(entity.isImgIsChoose() ? R.mipmap.selected : R.drawable.no_select));
        // A listener must be registered before rows are tapped, because the click calls it
        // directly; the position reported is the one from this bind.
        backgroundHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        // getImgPath holds a resource id as text. Integer.valueOf turns it into the int Glide
        // loads as a resource, and a non-numeric path throws NumberFormatException.
        Glide.with(App.getInstance())
                .load(Integer.valueOf(entity.getImgPath()))
                .into(backgroundHolder.bg_img);


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class BackgroundHolder extends RecyclerView.ViewHolder{
        ImageView bg_img;
        TextView tv_img_des;
        ImageView img_selected;
        public BackgroundHolder(View view) {
            super(view);
            bg_img = view.findViewById(R.id.bg_img);;
            tv_img_des = view.findViewById(R.id.tv_img_des);
            img_selected = view.findViewById(R.id.img_selected);
        }
    }

    // 创建一个设置监听的方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
