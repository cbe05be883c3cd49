package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Stand-in for the versionchecklib RequestVersionListener (not served by any registry here): the
 * answer of the version request, on the main thread. A null UIData shows no dialog.
 */
public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
