package com.ninetripods.sydialoglib;

import android.view.View;

/**
 * Stand-in for the SYDialog library's IDialog (not served by any registry here): the shown dialog,
 * and the listener that gets its inflated layout.
 */
public interface IDialog {
    void dismiss();

    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }
}
