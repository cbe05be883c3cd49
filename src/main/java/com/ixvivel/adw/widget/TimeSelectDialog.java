/*
 * Builds and shows a full-screen dialog with a radio group offering three time values, and reports
 * the picked value to an optional OnSelectedListener. The nested Builder inflates the layout and
 * creates the dialog in its constructor. showDialog then runs create to attach the close-button
 * and radio-group listeners before showing it. A pick closes the dialog only when a listener is
 * set. Afterwards, setDialogWindowAttr on the dialog can resize and center its window as a
 * fraction of the screen.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog configured entirely by Builder; on top of Dialog it adds only window sizing.
 */
public class TimeSelectDialog extends Dialog {
    public TimeSelectDialog(Context context , int theme) {
        super(context, theme);
    }

    /**
     * Helper class for creating a custom dialog
     */

    public static class Builder {

        private Context context;
        /**
         * Created once per Builder; create and showDialog configure and return this same instance.
         */
        private TimeSelectDialog dialog;
        RadioGroup radioGroup;
        ImageButton closeBtn;    //关闭按钮
        RecyclerView listView;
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
             * Receives the chosen time value: 15, 30 or 45.
             */
            public abstract void onSelected(int item);
        }

        public abstract static class OnSearchListener {
            public abstract void onSearch(String text);
        }
        public Builder(Context context) {
            this.context = context;
            dialog = new TimeSelectDialog(context,R.style.selectDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.time_select_view, null);

            // Radio group whose checked button selects the time value in create.
            radioGroup = layout.findViewById(R.id.radio_group);
            //关闭按钮
            closeBtn = layout.findViewById(R.id.imb_dialog_select_close);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Stretches the window to the full screen so the MATCH_PARENT layout is not shrunk to
            // its content.
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Turns off dimming, so the screen behind stays at full brightness while the dialog is
            // open.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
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
         * Attaches the listeners and returns the dialog unshown; showDialog calls it before each
         * show.
         */
        private TimeSelectDialog create() {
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
            // Fires when the checked button changes; tapping the button that is already checked
            // does not fire it again.
            radioGroup.setOnCheckedChangeListener((group, checkId) ->
            {
                // Starts at 15, which covers b1 and any id not listed below.
                int time = 15;
                // For example, checking b2 gives 30 and checking b3 gives 45.
                switch (checkId) {
                    case R.id.b1:
                        break;
                    case R.id.b2:
                        time = 30;
                        break;
                    case R.id.b3:
                        time = 45;
                        break;
                }
                // Without a listener the choice is dropped and the dialog stays open.
                if (selectedListiner != null) {
                    selectedListiner.onSelected(time);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            // The back key cancels the dialog; touches outside the window do not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            state = true;
            return dialog;
        }
        // 搜索list内容
        public List<String> searchItem(String text) {
            // Returns a new list of the listData entries that contain text as a substring, in
            // their original order, leaving listData unchanged.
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
         * Runs create, then show, and returns the dialog for further setup such as
         * setDialogWindowAttr.
         */
        public TimeSelectDialog showDialog(){
            create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Returns at once if either fraction is outside 0 to 1. Otherwise the window is centered and
     * sized from the default display: on a 720 by 1280 screen, w 0.9 and h 0.4 give 648 by 512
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
        // The new width and height replace the MATCH_PARENT size the Builder set on this window.
        this.getWindow().setAttributes(wl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
