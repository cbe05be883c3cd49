/*
 * Shows the user's points and a swipe-to-refresh list of market items, and opens ExchangeActivity
 * or an item's WelfaresActivity from it. Every resume and every swipe clears the list and asks the
 * presenter for user info and the market list. Replies come back through showContent and are told
 * apart by action: 23 updates the points, 24 shows a share result and 25 fills the list. A share
 * from the adapter registers a ShareUtils whose success callback calls shareSuccess, and that
 * reply refetches the points. Video players are paused in onPause and released in onDestroy.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
import com.ixvivel.adw.main.mvp.model.entity.MarketListEntity;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.adapter.MarketListAdapter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.login.bean.CodeBean;
import com.ixvivel.adw.utils.ShareUtils;
import com.ixvivel.adw.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    private MarketListAdapter historyAdapter;
    private RecyclerView historyRc;

    @BindView(R.id.no_data_ll)
    LinearLayout no_data_ll;

    @BindView(R.id.tv_score)
    TextView tv_score;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @BindView(R.id.rightActionView)
    ImageView rightActionView;
    @BindView(R.id.content)
    View content;

    private ShareUtils shareUtils;
    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void initEventAndData() {
        // The content view is hidden here, and no code in this class shows it again.
        content.setVisibility(View.GONE);
        historyRc = findViewById(R.id.rc_history);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.stateColor));

        initList();

        findViewById(R.id.bt_exchange).setOnClickListener(view -> {
            startActivity(new Intent(this, ExchangeActivity.class));
        });

    }

    @Override
    protected String setTitle() {
        return "健康专栏";
    }

    /**
     * Stops the refresh spinner and shows a toast; the list and the empty-state view stay as they
     * were.
     */
    @Override
    public void error(Throwable throwable) {
        refresh.setRefreshing(false);
        ToastUtil.showToast(this, "网络请求失败");
    }

    /**
     * Backing list handed to the adapter in initList. refresh empties it and showContent appends
     * to it, and each is followed by notifyDataSetChanged.
     */
    List<MarketListEntity.DataBean.ListBean> history = new ArrayList<>();

    private void initList() {

        historyAdapter = new MarketListAdapter(this);
        historyRc.setAdapter(historyAdapter);

        historyRc.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter.setData(history);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Each share callback unregisters the previous ShareUtils, then creates and registers a new
        // one, which onDestroy unregisters.
        historyAdapter.setOnShareSuccess((articleId, editorType, position) -> {
            //注册
            if (shareUtils != null) shareUtils.unRegister(MarketActivity.this);
            shareUtils = new ShareUtils();
            shareUtils.register(MarketActivity.this);
            shareUtils.setOnShareSuccess((adId, type) -> {
                // The presenter's reply to this report arrives as action 24 in showContent.
                mPresenter.shareSuccess(adId);
            });
        });
        // Opens the detail screen with the item's id and title passed as the "id" and "title"
        // extras.
        historyAdapter.setOnItemClickListener((id, title) -> {
            Intent intent = new Intent(MarketActivity.this, WelfaresActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", title);
            startActivity(intent);
        });
    }

    private void refresh() {
        // Clearing before the requests keeps a reload from appending the new list after the old
        // one.
        history.clear();
        historyAdapter.notifyDataSetChanged();

        // The two requests are independent; each reply is handled under its own action in
        // showContent, in whatever order they arrive.
        mPresenter.getUserInfo();

        mPresenter.getMarketList();
    }

    @Override
    public void showContent(BaseEntity entity) {
        // Any reply stops the spinner, so it can stop when the points arrive before the list.
        refresh.setRefreshing(false);
        if (entity != null && entity.getAction() == 23) {
            UserInfoAndCoreEntity userInfo = (UserInfoAndCoreEntity) entity;
            tv_score.setText("我的金币:" + userInfo.getData().getPoint());
        } else if (entity != null && entity.getAction() == 24) {//分享上报
            CodeBean bean = (CodeBean) entity;
            ToastUtil.showToast(this, bean.getMessage());
            // Refetches the points after a share is reported, so tv_score shows the updated total.
            mPresenter.getUserInfo();
        } else if (entity != null && entity.getAction() == 25) {//专栏列表
            MarketListEntity marketListEntity = (MarketListEntity) entity;
            List<MarketListEntity.DataBean.ListBean> list = marketListEntity.getData().getList();



            // Items whose id equals either of two fixed ids are skipped. For example, a reply of
            // three items where one has id "2222" adds two items to history.
            for (int i = 0; i < list.size(); i++) {
                //过滤视屏和图片详情
                if (!list.get(i).getId().equals("2222") && !list.get(i).getId().equals("2c9fcf3575cbd6250175cbd625150000")) {
                    history.add(list.get(i));
                }

            }
            historyAdapter.notifyDataSetChanged();
            // Shown when nothing is left after filtering, for example when every item has an
            // excluded id; hidden otherwise.
            if (history == null || history.size() <= 0) {
                no_data_ll.setVisibility(View.VISIBLE);
            } else {
                no_data_ll.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showContent(Object o) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the playing video player when the activity leaves the foreground.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the points and the list are reloaded from
        // scratch each time.
        refresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video player, then unregisters the last ShareUtils if one was created.
        JzvdStd.releaseAllVideos();
        if (shareUtils != null) {
            shareUtils.unRegister(MarketActivity.this);
        }
    }

    DownloadManager downloadManager;

    /**
     * Enqueues a file download into the public download directory through the system
     * DownloadManager, and keeps the manager for checkDownloadStatus.
     */
    public void downloadVideo() {

        String videoUrl = "";// 视频链接
        String fileName = "fileName.mp4";// 视频文件名
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
        request.setDestinationInExternalPublicDir("/download/", fileName);
        downloadManager = (DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        // getSystemService can return null, in which case nothing is enqueued.
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    /**
     * Calls checkDownloadStatus on each broadcast it receives.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    /**
     * Requires downloadVideo to have set downloadManager first. The unfiltered query returns every
     * download the manager knows about, and only the first row's status column is read.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        }
    }

}
