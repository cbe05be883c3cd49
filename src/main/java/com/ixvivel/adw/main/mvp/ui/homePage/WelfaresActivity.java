/*
 * Shows a list of ads from AdEntity, each with a share action, along with the user's point total
 * and a button that opens ExchangeActivity. Every onResume calls refresh, which clears the list
 * and asks MainPresenter for the ads (filtered by the "id" extra) and for the user info.
 * showContent routes replies by action code: 19 fills the list and toggles the empty view, 23 sets
 * the score, and 24 shows a toast and reloads the score. Each share registers a fresh ShareUtils;
 * the last one is unregistered in onDestroy. The @BindView fields are set by
 * WelfaresActivity_ViewBinding.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.model.contract.MainContract;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.adapter.WelfareAdapter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.login.bean.CodeBean;
import com.ixvivel.adw.main.mvp.ui.mine.UserManager;
import com.ixvivel.adw.main.mvp.ui.mine.WebviewActivity;
import com.ixvivel.adw.utils.ShareUtils;
import com.ixvivel.adw.utils.ToastUtil;
import com.ixvivel.adw.widget.RuleDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class WelfaresActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    /**
     * Holds the ads in history, despite its name; onShare and item clicks come from it.
     */
    private WelfareAdapter historyAdapter;
    private RecyclerView historyRc;
    private ShareUtils shareUtils;
    DownloadManager downloadManager;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.rightActionView)
    ImageView rightActionView;

    /**
     * The adapter's rows: refresh empties it and action 19 appends to it. onShare reads the ad by
     * adapter position, so it must match what the adapter shows.
     */
    List<AdEntity.DataBean.ListBean> history = new ArrayList<>();
    /**
     * The "id" extra. refresh passes it to getAdList, sending "" when it is null or empty, and
     * also uses it to decide whether the content view is hidden.
     */
    private String id;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.no_data_ll)
    LinearLayout no_data_ll;

    // 收到广播时检查下载状态
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    @Override
    protected String setTitle() {
        // Falls back to a default title when the "title" extra is missing or empty.
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? "转发广告赚金币" : title;
    }

    @Override
    protected void initInject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void initEventAndData() {
        id = getIntent().getStringExtra("id");

        // Found by hand, unlike the @BindView fields, and it must be set before initList calls
        // setAdapter on it.
        historyRc = findViewById(R.id.rc_history);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.stateColor));

        rightActionView.setVisibility(View.VISIBLE);
        rightActionView.setImageDrawable(getDrawable(R.drawable.question));
        rightActionView.setOnClickListener(view -> {
            RuleDialog.Builder builder = new RuleDialog.Builder(WelfaresActivity.this);
            builder.setTitle("兑换规则");
            builder.showDialog();
        });
        initList();
        findViewById(R.id.bt_exchange).setOnClickListener(v -> {
            // Opens ExchangeActivity only when both checks pass; the && skips checkVip when
            // checkLogin fails.
            if (UserManager.checkLogin(WelfaresActivity.this) && UserManager.checkVip(WelfaresActivity.this)) {
                startActivity(new Intent(WelfaresActivity.this, ExchangeActivity.class));
            }
        });
    }

    private void initList() {
        historyAdapter = new WelfareAdapter(this);
        historyRc.setAdapter(historyAdapter);
        historyRc.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter.setData(history);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        historyAdapter.setOnShareSuccess(new WelfareAdapter.OnShareListener() {
            @Override
            public void onShare(String articleId, int editorType, int position) {
                // Each share unregisters and replaces shareUtils. onDestroy unregisters the current one.
                if (shareUtils != null) shareUtils.unRegister(WelfaresActivity.this);
                shareUtils = new ShareUtils();
                shareUtils.register(WelfaresActivity.this);
                shareUtils.setOnShareSuccess(new ShareUtils.OnShareSuccessListener() {
                    @Override
                    public void onShareSuccess(String adId, int type) {
                        mPresenter.shareSuccess(adId);
                    }
                });
                // Shares the ad at the position the adapter reported; a successful share calls
                // mPresenter.shareSuccess with the ad id it is given.
                shareUtils.onOneKeyShare(WelfaresActivity.this, history.get(position));
            }
        });
        // The adapter supplies the URL, which WebviewActivity receives under the "url" extra.
        historyAdapter.setOnItemClickListener(url -> {
            Intent intent = new Intent(WelfaresActivity.this, WebviewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        });
    }

    private void refresh() {
        history.clear();
        historyAdapter.notifyDataSetChanged();
        // When id is null or "2222", the views keep their current visibility. Any other id, for
        // example "5", hides the content view and the help icon.
        if (id != null && !id.equals("2222")) {
            findViewById(R.id.content).setVisibility(View.GONE);
            rightActionView.setVisibility(View.GONE);
        }
        // A null or empty id is sent as ""; any other value is sent unchanged.
        mPresenter.getAdList(TextUtils.isEmpty(id) ? "" : id);
        // Asked on every refresh, so the score shown by action 23 is reloaded along with the list.
        mPresenter.getUserInfo();
    }

    @Override
    public void showContent(Object b) {

    }

    /**
     * 错误回调
     */
    @Override
    public void error(Throwable e) {
        // Any failed request stops the spinner and shows one toast; the list stays as refresh left
        // it, which is empty.
        refresh.setRefreshing(false);
        ToastUtil.showToast(this, "网络请求失败");
    }


    @Override
    public void showContent(BaseEntity entity) {
        refresh.setRefreshing(false);
        // refresh emptied history first, so after this append the list holds only the latest
        // reply.
        if (entity != null && entity.getAction() == 19) {
            List<AdEntity.DataBean.ListBean> list = ((AdEntity) entity).getData().getList();
            history.addAll(list);
            historyAdapter.notifyDataSetChanged();
            // The empty-state view is shown when action 19 leaves the list empty, else hidden.
            if (history == null || history.size() <= 0) {
                no_data_ll.setVisibility(View.VISIBLE);
            } else {
                no_data_ll.setVisibility(View.GONE);
            }
        } else if (entity != null && entity.getAction() == 23) {
            // Overwrites the whole score text with the fixed prefix and the point value; a point
            // of 150 ends the text with 150.
            UserInfoAndCoreEntity user = (UserInfoAndCoreEntity) entity;
            tv_score.setText("我的金币:" + String.valueOf(user.getData().getPoint()));
        } else if (entity != null && entity.getAction() == 24) {
            CodeBean codeBean = (CodeBean) entity;
            ToastUtil.showToast(this, codeBean.getMessage());
            // Asks for user info again so the following action 23 reply updates the score.
            mPresenter.getUserInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any playing JzvdStd video while the activity is not in the foreground.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all JzvdStd players, then unregisters the ShareUtils left from the latest
        // share, since onShare only unregisters the previous one when a new share starts.
        JzvdStd.releaseAllVideos();
        if (shareUtils != null) {
            shareUtils.unRegister(this);
        }
    }

    /**
     * 下载视频
     */
    public void downloadVideo() {
        // 1.创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(""));
        // 指定文件名、以及下载目录
        request.setDestinationInExternalPublicDir("/download/", "fileName.mp4");
        // 2.获取下载管理器服务的实例
        downloadManager = (DownloadManager) App.getInstance().getSystemService(DOWNLOAD_SERVICE);
        // 3.将下载请求加入下载队列
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    private void checkDownloadStatus() {
        // 创建查询对象
        DownloadManager.Query query = new DownloadManager.Query();
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            // 读取下载状态
            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first start and coming back from
        // ExchangeActivity or WebviewActivity, so the list and score are reloaded each time.
        refresh();
    }
}
