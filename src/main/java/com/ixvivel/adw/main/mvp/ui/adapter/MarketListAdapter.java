/*
 * Lists MarketListEntity entries as a single kind of row showing a name and a decorative icon
 * picked at random on every bind. A row tap reports the entry's id and name to the
 * OnItemClickListener. setData swaps in a new list and redraws, ignoring null. As a
 * Handler.Callback, it turns a message's string payload into a toast.
 */
package com.ixvivel.adw.main.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.mvp.model.entity.MarketListEntity;
import com.ixvivel.adw.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MarketListAdapter extends BaseAdapter<RecyclerView.ViewHolder> implements Handler.Callback {
    public static final int TEXT_IMG = 1;
    public static final int VIDEO = 2;
    private List<MarketListEntity.DataBean.ListBean> data = new ArrayList<>();
    private Handler handler;
    OnShareListener onShareSuccessListener;
    OnItemClickListener onItemClickListener;

    public MarketListAdapter(Context context) {
        super(context);
    }

    public void setOnShareSuccess(OnShareListener onShareSuccessListener){
        this.onShareSuccessListener = onShareSuccessListener;
    }

    public interface OnShareListener{
        void onShare(String articleId, int editorType, int position);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so every row is a TextImgHolder regardless of the
        // TEXT_IMG and VIDEO constants.
        return new TextImgHolder(getInflater().inflate(R.layout.item_market, parent, false));
    }

    /**
     * A null list is ignored and the previous rows stay; otherwise the new list is kept by
     * reference.
     */
    public void setData(List<MarketListEntity.DataBean.ListBean> data) {
        if (data == null) {
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextImgHolder holder1 = (TextImgHolder) holder;
        // A new listener is attached on each bind and captures that bind's position; the id and
        // name are read from the list at that index when the tap happens.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (null!=onItemClickListener){
                    onItemClickListener.onItemClick(data.get(position).getId(),data.get(position).getName());
                }
            }
        });
        holder1.tv_title.setText(data.get(position).getName());
        // The icon is drawn anew on each bind, so a row scrolled away and back may show a
        // different picture.
        Glide.with(holder.itemView.getContext()).load(getIcon()).into(holder1.icon);
    }

    private Drawable getIcon() {
        // nextInt(8) returns 0 to 7, so one of the eight numbered cases always matches; a draw of
        // 3 gives ic4.
        switch (new Random().nextInt(8)){
            case 0:
                return App.getInstance().getResources().getDrawable(R.mipmap.ic1);
            case 1:
                return App.getInstance().getResources().getDrawable(R.mipmap.ic2);
            case 2:
                return App.getInstance().getResources().getDrawable(R.mipmap.ic3);
            case 3:
                return App.getInstance().getResources().getDrawable(R.mipmap.ic4);
            case 4:
                return App.getInstance().getResources().getDrawable(R.mipmap.ic5);
            case 5:
                return App.getInstance().getResources().getDrawable(R.mipmap.ic6);
            case 6:
                return App.getInstance().getResources().getDrawable(R.mipmap.ic7);
            case 7:
                return App.getInstance().getResources().getDrawable(R.mipmap.ic8);
            default:
                return App.getInstance().getResources().getDrawable(R.mipmap.welfare);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The message object must be a String, or the cast throws ClassCastException.
        String s = (String) msg.obj;
        ToastUtil.showToast(App.getInstance(), s);
        // Returning false lets the Handler's own handleMessage run after the toast.
        return false;
    }

    class TextImgHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView icon;
        public TextImgHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            icon = itemView.findViewById(R.id.icon5);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(String categoryId, String title);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
