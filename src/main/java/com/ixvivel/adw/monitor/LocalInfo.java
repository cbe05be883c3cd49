/*
 * Keeps static device and network details: it caches the device model and reads the registered
 * cells from TelephonyManager to report one cell's mobile country and network codes as a map with
 * the keys mcc, mnc and networkType. A registered LTE cell is taken first; otherwise WCDMA is
 * preferred over GSM. The Context is shared static state that is filled lazily when init was never
 * called.
 */
package com.ixvivel.adw.monitor;

import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixvivel.adw.App;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地的值
 */
public class LocalInfo {

    private static final String TAG = "LocalInfo";
    private static String model;
    public static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 10;
    private static Context mContext;
    private static SubscriptionManager mSubscriptionManager;

    /**
     * 初始化
     */
    public static void init(Context context) {
        mContext = context;
        getModel();

        // SubscriptionManager.from exists only from API 22, so on older devices this field stays
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mSubscriptionManager = SubscriptionManager.from(mContext);
        }
    }

    public static String getModel() {
        // Build.MODEL is read once and cached, so the log line appears only on the first call.
        if (model == null) {
            model = android.os.Build.MODEL;
            Log.i(TAG, "[getModel]  model = " + model);
        }

        return model;
    }

    /**
     * 获取mcc、mnc
     */
    public static Map<String, String> getPrimaryCellInfo() {

        // key is the network kind ("GSM" / "WCDMA")
        Map<String, Map> primaryCellInfoSet = new HashMap<>();

        initInfoContext();
        if (!initPermission()) {
            return null;
        }

        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
        // A null list from getAllCellInfo is passed on as null rather than as an empty result.
        if (cellInfoList == null) {
            return null;
        }
        for (int k = 0; k < cellInfoList.size(); k++) {
            CellInfo cellInfo = cellInfoList.get(k);

            // Cells that are seen but not registered are skipped, so only serving cells count.
            if (!cellInfo.isRegistered()) {
                continue;
            }
            Map<String, String> primaryCellInfo = new HashMap<>();

            if (cellInfo instanceof CellInfoGsm) {
                // 2G网络
                String mnc = String.valueOf(((CellInfoGsm) cellInfo).getCellIdentity().getMnc());
                String mcc = String.valueOf(((CellInfoGsm) cellInfo).getCellIdentity().getMcc());
                // Pads the MNC to two digits, so 1 becomes "01" while 10 stays as it is; the MCC
                // is not padded.
                if (mnc.length() < 2)
                    mnc = "0" + mnc;
                primaryCellInfo.put("mcc", mcc);
                primaryCellInfo.put("mnc", mnc);
                primaryCellInfo.put("networkType", "2G");
                // The map is keyed by kind, so a later registered GSM cell overwrites an earlier
                // one.
                primaryCellInfoSet.put("GSM", primaryCellInfo);
            }
            else if (cellInfo instanceof CellInfoWcdma) {
                // 3G网络
                String mnc = String.valueOf(((CellInfoWcdma) cellInfo).getCellIdentity().getMnc());
                String mcc = String.valueOf(((CellInfoWcdma) cellInfo).getCellIdentity().getMcc());
                if (mnc.length() < 2)
                    mnc = "0" + mnc;

                primaryCellInfo.put("mcc", mcc);
                primaryCellInfo.put("mnc", mnc);
                primaryCellInfo.put("networkType", "3G");
                primaryCellInfoSet.put("WCDMA", primaryCellInfo);
            }
            else if (cellInfo instanceof CellInfoLte) {
                // 4G网络
                String mnc = String.valueOf(((CellInfoLte) cellInfo).getCellIdentity().getMnc());
                String mcc = String.valueOf(((CellInfoLte) cellInfo).getCellIdentity().getMcc());
                if (mnc.length() < 2)
                    mnc = "0" + mnc;

                primaryCellInfo.put("mcc", mcc);
                primaryCellInfo.put("mnc", mnc);
                primaryCellInfo.put("networkType", "4G");
                // LTE returns at once, so it beats any GSM or WCDMA cell, even one found earlier
                // in the list.
                return primaryCellInfo;
            }
        }

        // Null here means no registered GSM, WCDMA or LTE cell was seen.
        if (primaryCellInfoSet.containsKey("WCDMA"))
            return primaryCellInfoSet.get("WCDMA");
        if (primaryCellInfoSet.containsKey("GSM"))
            return primaryCellInfoSet.get("GSM");
        return null;

    }

    private static void initInfoContext() {
        // Falls back to the application instance, so getPrimaryCellInfo works without a prior init
        // call.
        if (mContext == null) {
            mContext = App.getInstance();
        }
    }

    private static boolean initPermission() {
        return false;
    }

}
