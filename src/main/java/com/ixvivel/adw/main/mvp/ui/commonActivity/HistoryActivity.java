/*
 * Alarm-history screen. It reads a JSON list stored under "warnList" in shared preferences and
 * turns it into MonitorHistoryEntity objects with GsonUtils. It reverses the list and shows it in
 * a RecyclerView through a HistoryAdapter. An empty-state layout is made visible when there are no
 * entries.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.adapter.HistoryAdapter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.monitor.bean.MonitorHistoryEntity;
import com.ixvivel.adw.utils.GsonUtils;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 报警记录页
 */
public class HistoryActivity extends BaseActivity<MainPresenter> {

    /**
     * Looked up with findViewById in initEventAndData rather than bound, so it is null until that
     * call runs.
     */
    private RecyclerView historyRc;
    @BindView(R.id.no_data_ll)
    LinearLayout no_data_ll;

    /**
     * Starts as an empty list, so when no preference is stored there is still a list to reverse
     * and pass to the adapter.
     */
    List<MonitorHistoryEntity> history = new ArrayList<>();

    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_activity;
    }

    @Override
    protected void initEventAndData() {
        historyRc = findViewById(R.id.rc_history);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.stateColor));

        String historyList = SharedPreferencesUtil.getString(App.getInstance(), "warnList", "");
        if (!TextUtils.isEmpty(historyList)) {
            // Replaces the empty default only when a non-empty string was stored.
            history = GsonUtils.jsonToList(historyList);
        }
        Logger.d("historyList", historyList);
        // Reverses the stored order for display: stored [a, b, c] is shown as c, b, a.
        Collections.reverse(history);
        initList();
    }

    private void initList() {
        HistoryAdapter adapter = new HistoryAdapter(this);
        historyRc.setAdapter(adapter);
        historyRc.setLayoutManager(new LinearLayoutManager(this));
        adapter.setData(history);
        // The empty-state view is only made visible here and never hidden again, since the list is
        // set once.
        if (history == null || history.size() <= 0) no_data_ll.setVisibility(View.VISIBLE);
    }

    @Override
    protected String setTitle() {
        return "报警记录";
    }
}
