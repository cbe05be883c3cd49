/*
 * Drives a sleep-music screen: it starts and binds PlayingMusicServices, restores the saved track
 * name and background from SharedPreferences, and routes clicks from the view binding into
 * onClick. Playback commands never go through the binder. playingmusic sends each one as an Intent
 * "type" extra via startService, while the bound MyBinder is used only to read isPlaying and to
 * set the close timer. The play button icon and currentStatue are re-synced from isPlaying when
 * the service connects and on every onResume. onDestroy unbinds, and stops the service only if
 * nothing is playing.
 */
package com.ixvivel.adw.main.mvp.ui.sleepMusic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.model.contract.MainContract;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.login.bean.RegisterBean;
import com.ixvivel.adw.main.mvp.ui.sleepMusic.presenter.MusicPresenter;
import com.ixvivel.adw.service.Event;
import com.ixvivel.adw.service.PlayingMusicServices;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.utils.ToastUtil;
import com.ixvivel.adw.widget.MusicSelectDialog;
import com.ixvivel.adw.widget.SelectBackgroundDialog;
import com.ixvivel.adw.widget.TimeSelectDialog;
import com.anderson.dashboardview.util.PxUtils;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepMusicActivity extends BaseActivity<MusicPresenter> implements MainContract.View {
    int currentCloseTime = 0;
    @BindView(R.id.play_statue)
    ImageView play_statue;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.tv_music_name)
    TextView tv_music_name;
    @BindView(R.id.sleep_bg)
    ImageView sleep_bg;
    @BindView(R.id.bottom_toll)
    RelativeLayout bottom_toll;
    @BindView(R.id.arrow_hind)
    ImageView arrow_hind;
    /**
     * True while the arrow is toggled to its shown state; it is flipped before each showTools
     * call, so consecutive taps alternate between showing and hiding.
     */
    private boolean isArrowDown = false;
    /**
     * Action codes sent as the "type" extra to PlayingMusicServices; NO_ACTION is sent when the
     * activity only needs the service running.
     */
    public static final int PLAT_MUSIC = 1;
    public static final int PAUSE_MUSIC = 2;
    public static final int STOP_MUSIC = 3;
    public static final int NO_ACTION = 4;
    /**
     * Preference keys for the chosen track and background; MUSIC_NAME and IMG_TYPE are the ones
     * read in this class.
     */
    public static final String MUSIC_NAME = "music_NAME";
    public static final String MUSIC_TYPE = "music_type";
    public static final String IMG_NAME = "IMG_NAME";
    public static final String IMG_TYPE = "IMG_TYPE";

    /**
     * Holds the command the next play_statue tap will send, not what is playing: PLAT_MUSIC here
     * means playback is paused or not started.
     */
    private int currentStatue = PLAT_MUSIC;//当前音乐状态

    /**
     * Lays the window out under a transparent status bar on API 21 and up; requestWindowFeature
     * only takes effect before the content view is set, which is why it runs from getLayoutId.
     */
    private void initStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected String setTitle() {
        return "意见反馈";
    }

    @Override
    protected boolean changeStatusColor() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        initStatus();
        return R.layout.activity_sleep_music;
    }

    @Override
    protected void initInject(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Starting the service with NO_ACTION before binding makes it a started service, so it can
     * outlive unbindService and keep playing after the screen closes; the binder arrives later in
     * MyConnection.
     */
    @Override
    protected void initEventAndData() {
        Intent intent = new Intent(this, PlayingMusicServices.class);
        intent.putExtra("type",NO_ACTION);
        startService(intent);
        conn = new MyConnection();
        bindService = bindService(intent, conn,
                BIND_AUTO_CREATE);
        // Falls back to a default title when no track has been saved; the background int is handed
        // to Glide as a drawable resource id.
        tv_music_name.setText(SharedPreferencesUtil.getString(App.getInstance(), MUSIC_NAME, "宇宙星空"));

        Glide.with(this).load(SharedPreferencesUtil.getInt(App.getInstance(), IMG_TYPE, R.mipmap.sleep_music_bg)).into(sleep_bg);

    }


    /**
     * Ids without a case below, such as bottom_toll, pass through the switch with no effect.
     */
    @OnClick({R.id.img_choose_img, R.id.arrow_hind, R.id.back, R.id.rl_select_music, R.id.play_statue, R.id.tv_select_time, R.id.bottom_toll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_music:
                showSelectMusic();
                break;
            case R.id.img_choose_img:
                showSelectMusicBackground();
                break;
            case R.id.play_statue:
                // Toggle example: with currentStatue at PLAT_MUSIC a tap sends PLAT_MUSIC, stores
                // PAUSE_MUSIC and shows unlock_normal; the next tap sends PAUSE_MUSIC and restores
                // start_normal.
                if (currentStatue == PLAT_MUSIC) {
                    currentStatue = PAUSE_MUSIC;
                    playingmusic(PLAT_MUSIC);
                    play_statue.setImageDrawable(getDrawable(R.mipmap.unlock_normal));
                } else {
                    currentStatue = PLAT_MUSIC;
                    playingmusic(PAUSE_MUSIC);
                    play_statue.setImageDrawable(getDrawable(R.mipmap.start_normal));
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_select_time:
                showSelectTime();
                break;
            case R.id.arrow_hind:
                isArrowDown = !isArrowDown;
                showTools(isArrowDown);
                break;
        }
    }

    @Override
    public void showContent(Object bean) {

    }

    /**
     * Assumes the entity is a RegisterBean, so any other subtype throws ClassCastException; the
     * screen closes after the toast.
     */
    @Override
    public void showContent(BaseEntity baseEntity) {
        ToastUtil.showToast(this, ((RegisterBean) baseEntity).getMessage());
        finish();
    }

    @Override
    public void error(Throwable throwable) {

    }

    /**
     * 选择音乐
     */
    public void showSelectMusic() {
        MusicSelectDialog.Builder builder = new MusicSelectDialog.Builder(this);
        // The title is read back from preferences rather than derived from musicType; sending STOP
        // then PLAT restarts playback on the new track, and the button is left in its playing
        // state.
        builder.setSelectedListiner(new MusicSelectDialog.Builder.OnSelectedListener() {
            @Override
            public void onSelected(int musicType) {
                tv_music_name.setText(SharedPreferencesUtil.getString(App.getInstance(), MUSIC_NAME, "夜空回响"));
                playingmusic(STOP_MUSIC);
                playingmusic(PLAT_MUSIC);
                currentStatue = PAUSE_MUSIC;
                play_statue.setImageDrawable(getDrawable(R.mipmap.unlock_normal));
            }
        });
        builder.setTitle("选择音乐");

        builder.showDialog();
    }

    /**
     * 选择背景
     */
    public void showSelectMusicBackground() {
        SelectBackgroundDialog.Builder builder = new SelectBackgroundDialog.Builder(this);
        builder.setSelectedListiner(new SelectBackgroundDialog.Builder.OnSelectedListener() {
            @Override
            public void onSelected(int resourceId) {
                // Only the view is updated; nothing in this callback writes the resource id to
                // preferences.
                Glide.with(SleepMusicActivity.this).load(resourceId).into(sleep_bg);
            }
        });
        builder.setTitle("选择音乐");

        builder.showDialog();
    }

    /**
     * 定时
     */
    public void showSelectTime() {
        TimeSelectDialog.Builder builder = new TimeSelectDialog.Builder(this);
        builder.setSelectedListiner(new TimeSelectDialog.Builder.OnSelectedListener() {
            @Override
            public void onSelected(int time) {
                // Delegates the timer to the bound service; musicControl is only set once
                // onServiceConnected has run.
                musicControl.setCloseTime(time);
            }
        });
        builder.setTitle("定时关闭");

        builder.showDialog();
    }


    /**
     * 显示\隐藏底部工具栏
     */
    private void showTools(final boolean isShow) {
        float topStart = bottom_toll.getTranslationY();
        float toolsEnd1 = PxUtils.dpToPx(isShow ? (70) : (-70), this);


        ObjectAnimator animator = ObjectAnimator.ofFloat(bottom_toll, "translationY", topStart, toolsEnd1);
        animator.setDuration(1000);
        animator.start();

        float bottomStart = arrow_hind.getTranslationY();
        float toolsEnd2 = PxUtils.dpToPx(isShow ? (70) : (0), this);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(bottom_toll, "translationY", bottomStart, toolsEnd2);
        animator1.setDuration(1000);
        animator1.start();

        float arrowStart = arrow_hind.getTranslationY();
        float arrowEnd = PxUtils.dpToPx(isShow ? (70) : (0), this);

        ObjectAnimator arrowAnima = ObjectAnimator.ofFloat(arrow_hind, "translationY", arrowStart, arrowEnd);

        ObjectAnimator arrowAnimaAngle = ObjectAnimator.ofFloat(arrow_hind, "rotation", isShow ? (0) : (180), isShow ? (180) : (0));


        AnimatorSet animatorSet = new AnimatorSet();
        // Rotation and slide run together, and the set's setDuration overrides each child's own
        // duration.
        animatorSet.play(arrowAnimaAngle).with(arrowAnima);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    private MyConnection conn;
    private PlayingMusicServices.MyBinder musicControl;
    private boolean bindService;

    /**
     * Stores the binder once connected; if music is already playing, for example after an earlier
     * visit left it running, the button switches to its playing-state icon.
     */
    private class MyConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicControl = (PlayingMusicServices.MyBinder) service;
            if (musicControl.isPlaying()) {
                currentStatue = PAUSE_MUSIC;
                play_statue.setImageDrawable(getDrawable(R.mipmap.unlock_normal));
            }
        }
    }

    /**
     * Each command is a new startService Intent, so it reaches the running service through its
     * start-command path rather than through the binder.
     */
    private void playingmusic(int action) {
        Intent intent = new Intent(SleepMusicActivity.this, PlayingMusicServices.class);
        intent.putExtra("type", action);
        startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only if bindService reported success, since unbinding a connection that never
        // bound throws.
        if (bindService) {
            unbindService(conn);
        }
        // Stops the service only when it is idle, so music that is playing keeps going after the
        // screen closes; if the binder never connected, the service is left running.
        if (musicControl != null && !musicControl.isPlaying()) {
           
            stopService(new Intent(SleepMusicActivity.this, PlayingMusicServices.class));
        }

    }

    /**
     * Runs on the main thread because it writes to a TextView; shows the remaining-time text
     * carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeLeft(Event.TimeLeft event) {
        tv_select_time.setText(event.getTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the button with the service on return, since playback can change while the
        // screen is in the background; only the playing case updates the icon.
        if (musicControl != null) {
            if (musicControl.isPlaying()) {
                currentStatue = PAUSE_MUSIC;
                play_statue.setImageDrawable(getDrawable(R.mipmap.unlock_normal));
            }
        }

    }
}
