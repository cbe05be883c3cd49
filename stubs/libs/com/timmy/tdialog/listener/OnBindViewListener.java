package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

/**
 * Stand-in for the TDialog library's OnBindViewListener (not served by any registry here): called
 * with the dialog's views once its layout is inflated.
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
