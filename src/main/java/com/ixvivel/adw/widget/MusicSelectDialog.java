/*
 * The Builder inflates the layout and creates the dialog in its constructor. showDialog then runs
 * create, which fills the list from saved preferences, wires the close button and item clicks, and
 * shows the window. An item click clears every flag, marks the tapped track, saves its name and
 * index, calls the listener with the index and passes the list back to the adapter.
 */
package com.ixvivel.adw.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.mvp.ui.adapter.MusicListAdapter;
import com.ixvivel.adw.main.mvp.ui.sleepMusic.SleepMusicActivity;
import com.ixvivel.adw.monitor.bean.MusicEntity;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog listing the sleep-music tracks (R.raw.music0..music3). The chosen one is saved
 * under SleepMusicActivity.MUSIC_NAME (name) and MUSIC_TYPE (index 0..3) and is marked again the
 * next time the dialog opens.
 */
public class MusicSelectDialog extends Dialog {
    /**
     * theme is the dialog style; the Builder always passes R.style.selectDialog.
     */
    public MusicSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 曲目名，顺序即 R.raw.music0..music3
     */
    private static final String[] MUSIC_NAMES = {"宇宙星空", "夜空回响", "林间雨声", "海浪轻拍"};

    public static class Builder {

        private Context context;
        private MusicSelectDialog dialog;
        ImageButton closeBtn;    //关闭按钮
        RecyclerView rc_music;
        TextView titleView;
        private View layout;
        private String title;
        /**
         * 选中曲目后的回调，参数为曲目序号
         */
        private OnSelectedListener selectedListiner;

        /**
         * This is an abstract class rather than an interface, so callers subclass it instead of
         * passing a lambda.
         */
        public abstract static class OnSelectedListener {
            public abstract void onSelected(int item);
        }

        public Builder(Context context) {
            this.context = context;
            dialog = new MusicSelectDialog(context, R.style.selectDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.activity_select_music, null);
            titleView = layout.findViewById(R.id.tv_dialog_select_title);
            //关闭按钮
            closeBtn = layout.findViewById(R.id.imb_dialog_select_close);
            rc_music = layout.findViewById(R.id.rc_music);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * showDialog calls this on every show, so each call rebuilds the adapter and list from the
         * saved preferences; the title falls back to 选择音乐 when setTitle was not called.
         */
        private MusicSelectDialog create() {
            titleView.setText(title != null ? title : "选择音乐");
            closeBtn.setOnClickListener(v -> dialog.dismiss());
            MusicListAdapter adapter = new MusicListAdapter(context);
            List<MusicEntity> datas = initMusicListData();
            adapter.setData(datas);
            // 只标记最后点选的一项
            adapter.setOnItemClickListener((view, pos) -> {
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setMusicIsChoose(false);
                }
                MusicEntity chosen = datas.get(pos);
                chosen.setMusicIsChoose(true);
                // Saving happens before the listener runs, and apply updates the in-memory values
                // at once, so a listener that reads MUSIC_TYPE sees the new choice.
                SharedPreferencesUtil.setString(App.getInstance(), SleepMusicActivity.MUSIC_NAME, chosen.getMusicName());
                SharedPreferencesUtil.setInt(App.getInstance(), SleepMusicActivity.MUSIC_TYPE, chosen.getMusicType());
                if (selectedListiner != null) {
                    selectedListiner.onSelected(chosen.getMusicType());
                }
                // Passes the updated list back to the adapter so the cleared and new marks can be
                // shown.
                adapter.setData(datas);
            });
            rc_music.setLayoutManager(new LinearLayoutManager(context));
            rc_music.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            rc_music.setAdapter(adapter);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            // The back button cancels the dialog, but touches outside it do not.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * 曲目列表，已保存的曲目（默认第一首）标为选中
         */
        private List<MusicEntity> initMusicListData() {
            List<MusicEntity> list = new ArrayList<>();
            // With nothing saved the index is 0, so the first track is marked; a saved index
            // outside 0..3 marks none.
            int type = SharedPreferencesUtil.getInt(App.getInstance(), SleepMusicActivity.MUSIC_TYPE, 0);
            for (int i = 0; i < MUSIC_NAMES.length; i++) {
                MusicEntity entity = new MusicEntity(MUSIC_NAMES[i], i);
                entity.setMusicIsChoose(i == type);
                list.add(entity);
            }
            return list;
        }

        /**
         * The click handler reads this field when an item is tapped, so the listener may be set
         * before or after showDialog.
         */
        public void setSelectedListiner(OnSelectedListener selectedListiner) {
            this.selectedListiner = selectedListiner;
        }

        /**
         * Returns the same dialog instance on each call.
         */
        public MusicSelectDialog showDialog() {
            create();
            dialog.show();
            return dialog;
        }
    }
}
