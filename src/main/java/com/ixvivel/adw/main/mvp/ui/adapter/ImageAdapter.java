/*
 * Feeds ad entries into a banner. onCreateHolder makes one full-size ImageView per page.
 * onBindView loads the ad's image with Glide, and a tap on the image opens WebviewActivity with
 * the ad's permalink under the url extra.
 */
package com.ixvivel.adw.main.mvp.ui.adapter;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.mvp.ui.homePage.AdEntity;
import com.ixvivel.adw.main.mvp.ui.mine.WebviewActivity;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<AdEntity.DataBean.ListBean, ImageAdapter.BannerViewHolder>{

    public ImageAdapter(List<AdEntity.DataBean.ListBean> list) {
        super(list);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the page whatever its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, AdEntity.DataBean.ListBean data, int position, int size) {
        // A local resource is set first so a reused page doesn't keep the previous ad's picture
        // while Glide loads the new one.
        holder.imageView.setImageResource(R.mipmap.stop);

        Glide.with(holder.itemView.getContext())
                .load(data.getImagePath())
                .into(holder.imageView);
        // The handler captures this bind's data and context, so each rebind replaces it with one
        // for the current ad.
        holder.imageView.setOnClickListener(v -> {
            Intent intent = new Intent(holder.itemView.getContext(), WebviewActivity.class);
            intent.putExtra("url",data.getPermalink());
            holder.itemView.getContext().startActivity(intent);
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public BannerViewHolder( ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
