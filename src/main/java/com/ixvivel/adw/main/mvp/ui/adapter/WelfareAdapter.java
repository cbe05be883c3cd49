/*
 * Shows a feed of AdEntity items in which each item's editorType picks the row layout: VIDEO items
 * get an embedded JzvdStd player with a poster image, and every other type gets the text-and-image
 * layout. Both layouts show a coin count from maxPoint and a share row whose taps go to
 * OnShareListener with the item's id, type and position. Taps on a text row also report its share
 * URL to OnItemClickListener. openTaobao and openJD launch other installed apps only after
 * checkPackage finds the package; checkPackage shows a toast when it is absent. A message received
 * through Handler.Callback is shown as a toast.
 */
package com.ixvivel.adw.main.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.mvp.ui.homePage.AdEntity;
import com.ixvivel.adw.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class WelfareAdapter extends BaseAdapter<RecyclerView.ViewHolder> implements Handler.Callback {
    private List<AdEntity.DataBean.ListBean> data = new ArrayList<>();
    public static final int TEXT_IMG = 1;
    public static final int VIDEO = 2;
    /**
     * TIAN_MAO through PDD get no layout of their own in onCreateViewHolder, so items of these
     * types fall into the text-and-image row.
     */
    public static final int TIAN_MAO = 3;
    public static final int TAO_BAO = 4;
    public static final int JD = 5;
    public static final int PDD = 6;
    private Handler handler;
    OnShareListener onShareSuccessListener;
    /**
     * Kept for the startActivity calls in openTaobao and openJD.
     */
    private Context context;

    public WelfareAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnShareSuccess(OnShareListener onShareSuccessListener) {
        this.onShareSuccessListener = onShareSuccessListener;
    }

    public interface OnShareListener {
        void onShare(String articleId, int editorType, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any editorType other than VIDEO, including unknown values, gets the text-and-image
        // layout; for example, TAO_BAO (4) does.
        if (viewType == VIDEO){
            return new VideoHolder(getInflater().inflate(R.layout.item_welf_video, parent, false));
        }
        return new TextImgHolder(getInflater().inflate(R.layout.item_welf_text_img, parent, false));
    }

    public void setData(List<AdEntity.DataBean.ListBean> data) {
        // A null list is ignored and the old rows stay; otherwise the list is kept by reference.
        if (data == null) {
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw editorType is used as the view type, so onCreateViewHolder compares against the
        // same numbers as the constants above.
        return data.get(position).getEditorType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VideoHolder) {
            VideoHolder holder1 = (VideoHolder) holder;
            // The lambda captures the bind-time position and reads the id and type from the list
            // when tapped.
            holder1.share_ll.setOnClickListener(v -> onShareSuccessListener.onShare(data.get(position).getId(), data.get(position).getEditorType(), position));
            // setUp receives the video URL and title; the poster is loaded separately below into
            // the player's own posterImageView.
            holder1.jzvdStd.setUp(data.get(position).getVideoPath(), data.get(position).getTitle());
            holder1.video_title.setText(data.get(position).getTitle());
            Glide.with(holder.itemView.getContext()).load(data.get(position).getImagePath()).into(holder1.jzvdStd.posterImageView);
            // The coin label is followed by the raw maxPoint value, so 50 shows the label and then
            // 50.
            holder1.tv_count.setText("金币:" + data.get(position).getMaxPoint());
        } else if (holder instanceof TextImgHolder) {
            TextImgHolder holder1 = (TextImgHolder) holder;
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        // Only the article share URL is reported, not the id or position.
                        onItemClickListener.onItemClick(data.get(position).getArticleShareUrl());
                    }
                }
            });
            holder1.title.setText(data.get(position).getTitle());
            holder1.time.setText(data.get(position).getCreateTime());
            // Rows that reach here never have type VIDEO, so the share row shows only for TEXT_IMG
            // (1) and is hidden for types such as JD (5).
            if (data.get(position).getEditorType()==VIDEO||data.get(position).getEditorType()==TEXT_IMG) {
                holder1.share_ll.setVisibility(View.VISIBLE);
            }else {
                holder1.share_ll.setVisibility(View.GONE);
            }
            // The listener is attached even when the share row is hidden; a view set to GONE
            // receives no taps.
            holder1.share_ll.setOnClickListener(v -> onShareSuccessListener.onShare(data.get(position).getId(), data.get(position).getEditorType(), position));
            Glide.with(holder.itemView.getContext()).load(data.get(position).getImagePath()).into(holder1.titleImg);
            holder1.tv_count.setText("金币:" + data.get(position).getMaxPoint());
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The payload must be a String; it is shown as a toast through the application context.
        String s = (String) msg.obj;
        ToastUtil.showToast(App.getInstance(), s);
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    class TextImgHolder extends RecyclerView.ViewHolder {
        TextView time;
        LinearLayout share_ll;
        TextView content, tv_count, title;
        ImageView titleImg;

        public TextImgHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            share_ll = itemView.findViewById(R.id.share_ll);
            content = itemView.findViewById(R.id.content);
            tv_count = itemView.findViewById(R.id.tv_count);
            title = itemView.findViewById(R.id.title);
            titleImg = itemView.findViewById(R.id.titleImg);
        }
    }


    class VideoHolder extends RecyclerView.ViewHolder {
        JzvdStd jzvdStd;
        TextView video_title;
        TextView des, time;
        LinearLayout share_ll;
        TextView tv_count;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            jzvdStd = itemView.findViewById(R.id.jz_video);
            video_title = itemView.findViewById(R.id.video_title);
            share_ll = itemView.findViewById(R.id.share_ll);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView titleImg;
        TextView good_title;
        TextView tv_money;

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            titleImg = itemView.findViewById(R.id.titleImg);
            good_title = itemView.findViewById(R.id.good_title);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String url);
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 跳转淘宝
     *
     * @param itemId 页面地址
     */
    public void openTaobao(String itemId) {
        // When the package is missing, the call ends after checkPackage's toast and nothing else
        // is tried.
        if (!checkPackage("com.taobao.taobao")) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(itemId));
        // The explicit component makes that activity inside the checked package open the URI,
        // rather than letting the system choose a handler.
        intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
        context.startActivity(intent);
    }

    /**
     * 京东跳转
     *
     * @param itemId 商品 skuId
     */
    public void openJD(String itemId) {
        if (!checkPackage("com.jingdong.app.mall")) {
            return;
        }
        // The query is a percent-encoded JSON object, and itemId is spliced in as its skuId value
        // without encoding.
        String url = "openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:%22"
                + itemId + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D";
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // No component is set, so the system resolves the custom scheme to whichever installed app
        // handles it.
        context.startActivity(intent);
    }

    /**
     * 检查包名是否存在
     *
     * @param packName 包名
     * @return 是否安装
     */
    public boolean checkPackage(String packName) {
        // Null or empty names return false without a toast.
        if (packName == null || "".equals(packName))
            return false;
        try {
            App.getInstance().getPackageManager()
                    .getApplicationInfo(packName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Only this branch shows the not-installed toast, so both open methods warn the user
            // before returning early.
            ToastUtil.showToast(App.getInstance(), "手机未安装相关app");
            return false;
        }
    }
}
