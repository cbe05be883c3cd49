/*
 * The Builder inflates dialog_rule and creates the dialog when it is constructed. showDialog runs
 * create, which applies an optional title, makes the OK button dismiss, sets the content and sizes
 * the window, and then shows the dialog.
 */
package com.ixvivel.adw.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvivel.adw.R;

/**
 * 金币兑换规则说明（规则文字在 dialog_rule 布局中），"我知道了"关闭
 */
public class RuleDialog extends Dialog {
    public RuleDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private RuleDialog dialog;
        TextView titleView;
        View okBtn;
        private View layout;
        private String title;

        public Builder(Context context) {
            this.context = context;
            dialog = new RuleDialog(context, R.style.selectDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.dialog_rule, null);
            titleView = layout.findViewById(R.id.tv_rule_title);
            okBtn = layout.findViewById(R.id.bt_rule_ok);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        private RuleDialog create() {
            // Without setTitle the layout's own title text stays.
            if (title != null) {
                titleView.setText(title);
            }
            okBtn.setOnClickListener(v -> dialog.dismiss());
            // The content is set before the window is sized; on a 1080-pixel-wide screen the 85%
            // width works out to 918 pixels.
            dialog.setContentView(layout);
            // 宽为屏幕的 85%，高随内容
            dialog.getWindow().setLayout(
                    (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            // Touches outside close this dialog, unlike MusicSelectDialog.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        /**
         * Each call reruns create on the same dialog and returns it.
         */
        public RuleDialog showDialog() {
            create();
            dialog.show();
            return dialog;
        }
    }
}
