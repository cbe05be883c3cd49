/*
 * Loads the stored monitoring history from SharedPreferences and returns it as a list of entities.
 */
package com.ixvivel.adw.monitor;

import android.text.TextUtils;

import com.ixvivel.adw.App;
import com.ixvivel.adw.monitor.bean.MonitorHistoryEntity;
import com.ixvivel.adw.utils.GsonUtils;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MonitorUtils {
    /**
     * 获取历史记录
     */
    public static List<MonitorHistoryEntity> getHistory() {
        String historyList = SharedPreferencesUtil.getString(App.getInstance(), "warnList", "");
        List<MonitorHistoryEntity> monitorHistoryEntities = new ArrayList<>();
        // An absent or empty stored string gives an empty list without calling the JSON parser.
        if (!TextUtils.isEmpty(historyList)) {
            monitorHistoryEntities = GsonUtils.jsonToList(historyList);
        }
        Logger.d("historyList", historyList);
        // Reverses the stored order, so the entry saved last comes first.
        Collections.reverse(monitorHistoryEntities);
        return monitorHistoryEntities;
    }
}
