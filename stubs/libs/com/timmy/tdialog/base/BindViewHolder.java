package com.timmy.tdialog.base;

import android.view.View;

/**
 * Stand-in for the TDialog library's BindViewHolder (not served by any registry here): the
 * dialog's inflated layout.
 */
public class BindViewHolder {
    public final View bindView;

    public BindViewHolder(View bindView) {
        this.bindView = bindView;
    }

    public <T extends View> T getView(int viewId) {
        return bindView.findViewById(viewId);
    }
}
