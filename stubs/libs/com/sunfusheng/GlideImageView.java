package com.sunfusheng;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for the GlideImageView library (not served by any registry here): an ImageView whose
 * apply(RequestOptions) options are used through Glide for the drawables it is then given
 * (the drawable shows at once and is replaced by Glide's transformed copy).
 */
public class GlideImageView extends ImageView {
    private RequestOptions options;

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if (options == null || drawable == null) {
            return;
        }
        Glide.with(this).load(drawable).apply(options).into(new CustomViewTarget<GlideImageView, Drawable>(this) {
            private Drawable shown;

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                shown = resource;
                GlideImageView.super.setImageDrawable(resource);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // Glide 回收了图片：不再显示它
                if (shown != null && getDrawable() == shown) {
                    GlideImageView.super.setImageDrawable(placeholder);
                }
                shown = null;
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });
    }
}
