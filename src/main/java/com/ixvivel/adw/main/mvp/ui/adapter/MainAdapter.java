/*
 * Feeds a RecyclerView grid of AppInfoEntity entries, showing each one's name and an icon looked
 * up by its package name. The last list position always gets a separate "add" layout, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on it: the last entry is
 * never bound with a name or icon. While the static MainActivity.isShowDelete flag is set, each
 * bound app row shows a delete button, and its taps go to the registered OnClickListener with the
 * row's current position.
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
import com.ixvivel.adw.MainActivity;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.mvp.model.entity.AppInfoEntity;
import com.ixvivel.adw.utils.BitMapUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sunfusheng.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends BaseAdapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference after setData, so changes the caller makes to that list appear here once
     * rows are rebound.
     */
    private List<AppInfoEntity> data = new ArrayList<>();

    /**
     * Values returned by getItemViewType; only their being different from each other matters.
     */
    private static final int type_app = 1;
    private static final int type_add = 2;
    private OnClickListener onClickListener;

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MainAdapter(Context context) {
        super(context);
    }

    /**
     * Empties the list held so far in place (unless it is the given one), then keeps the given
     * list by reference. A null argument leaves the adapter empty.
     */
    public void setData(List<AppInfoEntity> data) {
        if (this.data != data) this.data.clear();
        if (data != null) {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    /**
     * The shown code calls only onClick, from the delete button; onLongClick is never invoked
     * here.
     */
    public interface OnClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the last position has type_add (see getItemViewType), so the add cell always sits
        // at the end of the list.
        if (viewType == type_add) {
            return new HolderAdd(getInflater().inflate(R.layout.item_add, parent, false));
        }
        return new Holder(getInflater().inflate(R.layout.item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // HolderAdd rows have nothing to bind and are skipped.
        if (holder instanceof Holder) {
            try {
                ((Holder) holder).appName.setText(data.get(position).getName());
                // Corners are rounded by 10 pixels and the image is requested at 300 by 300
                // pixels.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300,300);
                ((Holder) holder).glideImageView.apply(requestOptions).setImageDrawable(BitMapUtils.getBitmap(App.getInstance(),data.get(position).getPackageName()));
                // The flag is read only here, so toggling it takes effect only for rows that are
                // rebound, for example after notifyDataSetChanged.
                if (MainActivity.isShowDelete) {
                    ((Holder) holder).deleteApp.setVisibility(View.VISIBLE);
                    ((Holder) holder).deleteApp.setOnClickListener(view -> {
                        if (onClickListener != null) {
                            // getLayoutPosition is read at tap time rather than using the bound
                            // position, so the index stays correct if rows moved after binding.
                            onClickListener.onClick(((Holder) holder).deleteApp,holder.getLayoutPosition());
                        }
                    });
                } else {
                    ((Holder) holder).deleteApp.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any exception thrown while filling the row is only logged, so a row can stay
                // partly filled.
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        int tag;
        // With 4 entries, position 3 is the add cell and positions 0 to 2 are apps.
        if (position + 1 == data.size()) {
            tag = type_add;
        } else {
            tag = type_app;
        }
        return tag;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // 应用
    class Holder extends RecyclerView.ViewHolder {
        TextView appName;
        GlideImageView glideImageView;
        ImageView deleteApp;

        Holder(@NonNull View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.appName);
            glideImageView = itemView.findViewById(R.id.appImg);
            deleteApp = itemView.findViewById(R.id.deleteApp);
        }
    }

    // 添加
    class HolderAdd extends RecyclerView.ViewHolder {

        HolderAdd(@NonNull View itemView) {
            super(itemView);
        }
    }
}
