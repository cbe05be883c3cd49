/*
 * Builds and shows a full-screen dialog where the user picks one of a fixed set of background
 * images from a two-column grid. The nested Builder inflates the layout and creates the dialog up
 * front. showDialog then runs create to wire the close button and grid adapter before showing the
 * dialog. Picking an image marks it as the only chosen entry, saves its name and drawable id to
 * shared preferences, and passes the drawable id to an optional OnSelectedListener. The saved name
 * is read back to preselect that entry the next time the list is built.
 */
package com.ixvivel.adw.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.mvp.ui.adapter.BackgroundAdapter;
import com.ixvivel.adw.main.mvp.ui.sleepMusic.SleepMusicActivity;
import com.ixvivel.adw.monitor.bean.BackgroundEntity;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog whose content and behavior come from Builder; on its own it adds only
 * setDialogWindowAttr, which sizes the window as a fraction of the screen.
 */
public class SelectBackgroundDialog extends Dialog {
    public SelectBackgroundDialog(Context context , int theme) {
        super(context, theme);
    }

    /**
     * Helper class for creating a custom dialog
     */

    public static class Builder {

        private Context context;
        /**
         * Created in the constructor, so the setters and create all act on one instance, and
         * showDialog returns this same object.
         */
        private SelectBackgroundDialog dialog;
        ImageButton closeBtn;    //关闭按钮
        RecyclerView rc_music;
        TextView titleView;
        SearchView searchView;
        TextView searchBtn;
        private List<String> listData;
        private View contentView;
        private String singleButtonText;
        private View.OnClickListener singleButtonClickListener;
        private String positiveButtonText;
        private View.OnClickListener positiveButtonClickListener;
        private String negativeButtonText;
        private View.OnClickListener negativeButtonClickListener;
        private boolean state = false;
        /**
         * Root view inflated from the dialog layout; the constructor finds the title, close button
         * and grid inside it, and create sets it as the dialog's content.
         */
        private View layout;
        private String title;
        private String data;
        /**
         * 创建对象时候的点击item回调方法
         */
        private OnSelectedListener selectedListiner;
        private OnSearchListener searchListener;
        /**
         * For Selecting item
         */
        public abstract static class OnSelectedListener {
            /**
             * Receives the drawable resource id of the picked background, not its position in the
             * grid.
             */
            public abstract void onSelected(int item);
        }

        public abstract static class OnSearchListener {
            public abstract void onSearch(String text);
        }
        public Builder(Context context) {
            this.context = context;
            // The dialog is created with the selectDialog style before any view is attached, so
            // its window exists when the layout is sized below.
            dialog = new SelectBackgroundDialog(context,R.style.selectDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.activity_select_music, null);
            //设置标题
            TextView title = layout.findViewById(R.id.tv_dialog_select_title);
            title.setText("我的背景");
            //关闭按钮
            closeBtn = layout.findViewById(R.id.imb_dialog_select_close);

            rc_music = layout.findViewById(R.id.rc_music);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Stretches the dialog window to fill the screen in both directions, so the
            // MATCH_PARENT layout is not shrunk to wrap its content.
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        /**
         * 需要传入数据
         *
         * @param title the title
         * @return the builder
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the Dialog content view
         *
         * @return the builder
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public void setData(String data) {
            this.data = data;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         View.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Wires the views and returns the dialog without showing it; it is private, so callers
         * reach it through showDialog, which runs it before each show.
         */
        private SelectBackgroundDialog create() {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            /**
             * listener of cancel
             */
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            BackgroundAdapter adapter = new BackgroundAdapter(context);
            // The same list backs the adapter and the click handler, so flag changes made in the
            // handler are what the adapter shows after setData.
            List<BackgroundEntity> datas = initBackgroundListData();
            adapter.setData(datas);
            adapter.setOnItemClickListener((view, pos) -> {
                // Clears every flag first so exactly one entry stays chosen; for example, picking
                // position 2 after position 0 leaves only position 2 set.
                for (int i = 0; i<datas.size();i++){
                    datas.get(i).setImgIsChoose(false);
                }
                datas.get(pos).setImgIsChoose(true);
                // Persists the name and drawable id under keys defined by SleepMusicActivity, so
                // initBackgroundListData can restore the choice when the dialog is built again.
                SharedPreferencesUtil.setString(App.getInstance(),SleepMusicActivity.IMG_NAME,datas.get(pos).getImgName());
                SharedPreferencesUtil.setInt(App.getInstance(),SleepMusicActivity.IMG_TYPE,datas.get(pos).getImgPath());
                if (selectedListiner != null) {
                    selectedListiner.onSelected(datas.get(pos).getImgPath());
                }
                // Hands the updated list back to the adapter so the grid redraws the new choice.
                adapter.setData(datas);
            });
            // Two columns; the three entries fill one full row and half of a second.
            rc_music.setLayoutManager(new GridLayoutManager(context,2));
            rc_music.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            rc_music.setAdapter(adapter);
            // Sets the layout already added in the constructor as the content again, replacing
            // what was there with the same view.
            dialog.setContentView(layout);
            // The back key can cancel the dialog, but touches outside the window cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            state = true;
            return dialog;
        }

        /**
         * 初始化背景
         * @return 背景列表
         */

        private List<BackgroundEntity> initBackgroundListData(){
            // Each entry pairs a display name with a drawable resource id; the name is what gets
            // saved and matched later.
            List<BackgroundEntity> list = new ArrayList<>();
            list.add(new BackgroundEntity("3d立体催眠图", R.drawable.img01));
            list.add(new BackgroundEntity("他们都围着你转", R.drawable.img02));
            list.add(new BackgroundEntity("跟上节奏", R.drawable.img03));

            for (int i = 0 ; i<list.size();i++){
                // An entry is marked chosen only when its name exactly matches the saved one, case
                // included, so renaming an entry drops its saved selection.
                String name = SharedPreferencesUtil.getString(App.getInstance(), SleepMusicActivity.IMG_NAME, "");
                if (list.get(i).getImgName().equals(name)){
                    list.get(i).setImgIsChoose(true);
                }
            }

            return  list;
        }
        // 搜索list内容
        public List<String> searchItem(String text) {
            // Returns a new list of the listData entries that contain text as a substring, in
            // their original order; listData itself is not changed.
            List<String> dataItem = new ArrayList<String>();
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).contains(text)) {
                    // 如果存在要搜索的字符则加到新的dataItem里去
                    dataItem.add(listData.get(i));
                }
            }
            if (TextUtils.isEmpty(text)) {
            }
            return dataItem;
        }
        public void setSelectedListiner(OnSelectedListener selectedListiner) {
            this.selectedListiner = selectedListiner;
        }

        public void setSearchListiner(OnSearchListener listiner) {
            this.searchListener = listiner;
        }

        /**
         * Runs create, then shows the dialog and returns it so the caller can size it, for example
         * through setDialogWindowAttr.
         */
        public SelectBackgroundDialog showDialog(){
            create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Fractions outside 0 to 1 leave the window untouched. Otherwise the window is centered and
     * sized from the default display: on a 1080 by 1920 screen, w 0.8 and h 0.5 give 864 by 960
     * pixels, with the int cast dropping any fraction.
     */
    public void setDialogWindowAttr(double w, double h, Activity ctx) {
        if (w < 0.0 || w > 1.0 || h < 0.0 || h > 1.0) {
            return;
        }
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager wm = ctx.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        wl.gravity = Gravity.CENTER;
        wl.width = (int) (screenWidth * w);
        wl.height = (int) (screenHeight * h);
        // Needs the window created by the Builder; the new width and height replace the
        // MATCH_PARENT size set there.
        this.getWindow().setAttributes(wl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
