/*
 * Runs the home screen: on creation it logs in again with stored credentials, wires buttons to
 * other screens, ties the protection switch to a preference and a service, asks for permissions
 * and loads a banner. Presenter results come back through showContent, keyed by action code (14
 * for login, 26 for the banner list). EventBus events push signal readings to the dashboard and
 * trigger the warning screen. onResume refreshes the data, then either raises the alarm (both
 * MonitorConstant.isWarning and warnStatues true) or stops sound and vibration and clears the
 * lock-screen window flags. Shared state lives in the static fields and in MonitorConstant.
 */
package com.ixvivel.adw;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.provider.Telephony;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.model.contract.MainContract;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.adapter.ImageAdapter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.base.Constant;
import com.ixvivel.adw.main.mvp.ui.commonActivity.FeedbackActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.HistoryActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.SelectRingtoneActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.VIPActivity;
import com.ixvivel.adw.main.mvp.ui.commonActivity.WarnActivity;
import com.ixvivel.adw.main.mvp.ui.control.TimeManagerActivity;
import com.ixvivel.adw.main.mvp.ui.homePage.AdEntity;
import com.ixvivel.adw.main.mvp.ui.homePage.MarketActivity;
import com.ixvivel.adw.main.mvp.ui.homePage.WelfaresActivity;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.mine.MineActivity;
import com.ixvivel.adw.main.mvp.ui.mine.PaySuucessActivity;
import com.ixvivel.adw.main.mvp.ui.mine.UserManager;
import com.ixvivel.adw.main.mvp.ui.sleepMusic.SleepMusicActivity;
import com.ixvivel.adw.monitor.MonitorConstant;
import com.ixvivel.adw.monitor.SignalMonitor;
import com.ixvivel.adw.monitor.SignalMonitor2;
import com.ixvivel.adw.monitor.SignalMonitorListener;
import com.ixvivel.adw.monitor.sms.SMSBroadcastReceiver;
import com.ixvivel.adw.service.AppAnimatorService;
import com.ixvivel.adw.service.NotifyTest;
import com.ixvivel.adw.service.PlayingMusicServices;
import com.ixvivel.adw.utils.AudioPlayerUtils;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.utils.SystemUtil;
import com.ixvivel.adw.utils.ToastUtil;
import com.ixvivel.adw.utils.VibrateUtils;
import com.ixvivel.adw.widget.DragFloatActionButton;
import com.ixvivel.adw.widget.MyTextView;
import com.anderson.dashboardview.util.PxUtils;
import com.anderson.dashboardview.view.DashboardView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SignalMonitorListener with empty callbacks. Signal data reaches the screen instead
 * through the EventBus onReceive methods further down.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements SignalMonitorListener, MainContract.View {
    /**
     * Fields annotated with BindView are assigned by MainActivity_ViewBinding. The plain view
     * fields are looked up with findViewById in initEventAndData and initView.
     */
    @BindView(R.id.show_time)
    TextView show_time;
    @BindView(R.id.vip_time)
    TextView vip_time;
    @BindView(R.id.warn_des)
    MyTextView warn_des;
    private DashboardView dashboardView;
    TextView status_des;
    @BindView(R.id.img_setting)
    ImageView setting;
    @BindView(R.id.fb_music_playing)
    View playing_view;
    private ImageView img_status;
    private Switch open_status;
    private DragFloatActionButton redEnvelope;
    private long duringTime;
    public static boolean isShowDelete = false;
    /**
     * Static flag read in onResume, where it must be true together with MonitorConstant.isWarning
     * for the alarm screen to show. Nothing in this class assigns it.
     */
    public static boolean warnStatues;
    @BindView(R.id.banner)
    Banner banner;
    private ImageAdapter imageAdapter;
    /**
     * The same list object is handed to ImageAdapter in initBanner. Case 26 of showContent refills
     * it in place and then notifies the adapter, so the field must keep pointing at this instance.
     */
    private List<AdEntity.DataBean.ListBean> bannerData = new ArrayList<>();

    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * The login is asynchronous, and its result lands in showContent case 14. dashboardView and
     * status_des are looked up here, before the SignalMonitor2 handler first uses them. Then
     * initView, initData and the update check run in that order.
     */
    @Override
    protected void initEventAndData() {
        LoginBean loginInfo = UserManager.getLoginInfo();
        if (loginInfo != null) {
            mPresenter.login(loginInfo.getPhoneNum(), loginInfo.getPwd());
        }
        dashboardView = findViewById(R.id.dashboardView);
        status_des = findViewById(R.id.status_des);

        initView();
        initData();
        mPresenter.upDateAPP(this);
    }

    /**
     * On API 23 and above without overlay permission, this opens the system overlay settings and
     * returns without creating the floating view. Below API 23 it does nothing.
     */
    private void initNotify() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(MainActivity.this)) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
                return;
            }
            NotifyTest notifyTest = new NotifyTest();
            notifyTest.initWindowManager(this);
            notifyTest.createFloatView("1111");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_home;
    }


    /**
     * Builds the payment request from fixed field values and starts it through EasyPay. Each of
     * the three outcomes (success, failure, cancel) only shows a toast.
     */
    private void wxpay() {
        WXPay wxPay = WXPay.getInstance();
        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
        wxPayInfoImpli.setTimestamp("1574782283");
        wxPayInfoImpli.setSign("YOUR_WXPAY_SIGN");
        wxPayInfoImpli.setPrepayId("YOUR_PREPAY_ID");
        wxPayInfoImpli.setPartnerid("YOUR_PARTNER_ID");
        wxPayInfoImpli.setAppid("YOUR_WECHAT_APP_ID");
        wxPayInfoImpli.setNonceStr("YOUR_NONCE_STR");
        wxPayInfoImpli.setPackageValue("Sign=WXPay");
        EasyPay.pay(wxPay, this, wxPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                ToastUtil.showToast(MainActivity.this, "支付成功");
            }

            @Override
            public void failed(int errCode, String errInfo) {
                ToastUtil.showToast(MainActivity.this, "支付失败");
            }

            @Override
            public void cancel() {
                ToastUtil.showToast(MainActivity.this, "支付取消");
            }
        });
    }

    /**
     * requestPermissions is asynchronous, so the receiver is registered straight away whether or
     * not the user grants SMS access. The request reuses WRITE_COARSE_LOCATION_REQUEST_CODE.
     */
    private void sms() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS},
                    WRITE_COARSE_LOCATION_REQUEST_CODE);
        }
        intentFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);//创建IntentFilter对象
        // The maximum priority places this receiver first among ordered receivers for the SMS
        // broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        smsBroadcastReceiver = new SMSBroadcastReceiver();
        //注册广播接收
        smsBroadcastReceiver.setOnReceiveSMSListener(new SMSBroadcastReceiver.OnReceiveSMSListener() {
            @Override
            public void onReceived(String message) {
                Log.i("sms------", message);
                ToastUtil.showToast(App.getInstance(), message);
            }
        });
        registerReceiver(smsBroadcastReceiver, intentFilter);

    }

    /**
     * Sets up the protection switch and the title bar, then attaches a click handler to each entry
     * card. The cards for welfare, market and feedback open only after UserManager.checkLogin
     * passes.
     */
    private void initView() {
        initPermission();
        img_status = findViewById(R.id.img_status);
        open_status = findViewById(R.id.open_status);
        // The switch and the lock image both start from the stored open status, so they match the
        // saved state at launch.
        open_status.setChecked(MonitorConstant.getOPEN_STATUS());

        img_status.setBackground(getDrawable(MonitorConstant.getOPEN_STATUS() ? R.mipmap.luck_img : R.mipmap.unluck_img));

        Intent intent = new Intent(this, AppAnimatorService.class);
        // A toggle takes effect only for a logged-in VIP user. Otherwise the presenter is told 0
        // and the switch is forced off. Turning an on switch off this way fires this listener
        // again with false, which reaches the else branch once more and stops there, because the
        // switch is already unchecked.
        open_status.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (UserManager.checkLogin(this) && UserManager.checkVip(this)) {
                img_status.setBackground(getDrawable(isChecked ? R.mipmap.luck_img : R.mipmap.unluck_img));
                SharedPreferencesUtil.setBoolean(App.getInstance(), MonitorConstant.OPEN_STATUS, isChecked);
                // The service is started on every accepted toggle, whether it turns protection on
                // or off.
                startService(intent);
                mPresenter.switchStatus(isChecked ? 1 : 0);
            } else {
                mPresenter.switchStatus(0);
                open_status.setChecked(false);
            }
        });

        setting.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams para;
        para = setting.getLayoutParams();
        // Resizes the settings icon to a 25dp square by changing its existing layout params.
        para.height = PxUtils.dpToPx(25, this);
        para.width = PxUtils.dpToPx(25, this);
        setting.setImageDrawable(getResources().getDrawable(R.mipmap.setting));
        setting.setOnClickListener(v -> startActivity(new Intent(this, MineActivity.class)));
        // The back button is hidden, so its VIP listener matters only if the view is made visible
        // again.
        ImageView setVip = findViewById(R.id.title_back);
        setVip.setVisibility(View.GONE);
        setVip.setOnClickListener(v -> {
            if (UserManager.checkLogin(this)) {
                startActivity(new Intent(this, VIPActivity.class));
            }
        });

        findViewById(R.id.select_ringtone).setOnClickListener(v -> {
            startActivity(new Intent(this, SelectRingtoneActivity.class));
        });
        findViewById(R.id.select_ringtone1).setOnClickListener(v -> {
            showScreen();
        });
        findViewById(R.id.history_rl).setOnClickListener(v -> {
            startActivity(new Intent(this, HistoryActivity.class));
        });
        findViewById(R.id.sleep_music).setOnClickListener(v -> {
            startActivity(new Intent(this, SleepMusicActivity.class));
        });
        findViewById(R.id.time).setOnClickListener(v -> {
            // Uses request code 0. onActivityResult refreshes show_time without checking the code
            // or the result.
            startActivityForResult(new Intent(this, TimeManagerActivity.class), 0);
        });
        findViewById(R.id.fb).setOnClickListener(v -> {
            if (UserManager.checkLogin(this)) {
                startActivity(new Intent(this, WelfaresActivity.class));
            }
        });
        findViewById(R.id.cd_welfare).setOnClickListener(v -> {
            if (UserManager.checkLogin(this)) {
                Intent intent1 = new Intent(this, WelfaresActivity.class);
                // The welfare card opens the same screen as the fb button, but adds an "id" extra.
                intent1.putExtra("id", "2222");
                startActivity(intent1);
            }
        });
        findViewById(R.id.cd_market).setOnClickListener(v -> {
            if (UserManager.checkLogin(this)) {
                startActivity(new Intent(this, MarketActivity.class));
            }
        });
        findViewById(R.id.cd_feedBack).setOnClickListener(v -> {
            if (UserManager.checkLogin(this)) {
                startActivity(new Intent(this, FeedbackActivity.class));
            }
        });

    }


    /**
     * Fills the time text, the VIP text (or a not-logged-in label) and the expiry check, then
     * rebuilds the banner. It is called from initEventAndData, onResume, a permission grant and a
     * login success, so each call also asks for the banner list again.
     */
    private void initData() {
        String time = SharedPreferencesUtil.getString(this, "time", "");
        show_time.setText(time);
        vip_time.setText(UserManager.getLoginInfo() != null ? UserManager.getVipTime() : "未登录");
        UserManager.vipExpire(UserManager.getVipTime(), this);
        initBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        // Alarm case: both the monitor's warning state and the static flag must be set.
        if (MonitorConstant.isWarning && warnStatues) {
            warn_des.setText("手机正面临资金安全风险");
            showScreen();

        } else {
            AudioPlayerUtils.stop();
            VibrateUtils.virateCancle();
            // Removes the four window flags that showScreen adds, so the screen may lock and sleep
            // again.
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            warn_des.setText("正在保护资金安全");
        }
        // Waits 2 seconds before checking whether the music service is running, then shows or
        // hides the now-playing button.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (SystemUtil.isRunService(MainActivity.this, PlayingMusicServices.class.getName())) {
                    playing_view.setVisibility(View.VISIBLE);
                } else {
                    playing_view.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    /**
     * Returns early while the current time is before MonitorConstant.warnDelayTime. Otherwise it
     * adds flags that let the activity wake the screen and show over the lock screen. After 3
     * seconds on a background thread, it sets the volume on the UI thread. On API 23 and above it
     * then shows the overlay if permission exists, or opens WarnActivity if not.
     */
    private void showScreen() {
        if (System.currentTimeMillis() < MonitorConstant.warnDelayTime) {
            return;
        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        new Thread(() -> {
            try {
                Thread.sleep(3000);
                runOnUiThread(() -> {
                    AudioPlayerUtils.setStreamVolume();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.canDrawOverlays(MainActivity.this)) {
                            initNotify();
                        } else {
                            openPopWindow(MainActivity.this, "");
                        }
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Wraps the WarnActivity intent in a PendingIntent (request code 0, flags 0) and sends it at
     * once. The activity opens in a new task that is kept out of recents. showScreen passes an
     * empty message.
     */
    private void openPopWindow(Context context, String msg) {
        Intent intent = new Intent(context, WarnActivity.class);
        intent.putExtra("msg", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        PendingIntent pendingIntent = PendingIntent
                .getActivity(MainActivity.this, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the safe time from MonitorConstant instead of from the result intent.
        show_time.setText(MonitorConstant.getSafeTime());
    }

    @Override
    public void showContent(Object content) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSignalStrengthsChanged() {
    }

    @Override
    public void onGetSignalStrengthFromCellInfo(boolean isGetFromCellInfo) {
    }

    @Override
    public void onServiceStateChanged(int oldServiceState, int newServiceState) {
    }

    /**
     * Request code for the SMS permission request in sms().
     */
    public static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 10;
    private IntentFilter intentFilter;
    private SMSBroadcastReceiver smsBroadcastReceiver;

    /**
     * Both branches call requestPer, and the method always returns false.
     */
    public boolean initPermission() {
        boolean isFirst = SharedPreferencesUtil.getBoolean(App.getInstance(), "first", true);
        if (isFirst) {
            requestPer();
        } else {
            requestPer();
        }

        return false;
    }

    @Override
    public void error(Throwable throwable) {

    }

    /**
     * Clears the first-run preference, then asks for five permissions through RxPermissions.
     * request emits a single Boolean that is true only if all were granted. On a grant the data is
     * reloaded. On a denial the toast depends on whether RECEIVE_SMS in particular is still
     * missing.
     */
    private void requestPer() {
        SharedPreferencesUtil.setBoolean(App.getInstance(), "first", false);
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                if (isGranted) {
                    initData();
                } else {
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(MainActivity.this, "短信防护权限未开启，部分功能不能使用", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainActivity.this, "未授权权限，部分功能不能使用", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * Shows a non-cancelable permission dialog. The fixed 600 by 850 size is followed by
     * screen-fraction sizes of 0.8 by 0.3. Tapping next closes it and runs requestPer again.
     */
    private void showAlert() {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.permission_view)
                .setWidth(600)
                .setHeight(850)
                .setScreenWidthAspect(this, 0.8f)
                .setScreenHeightAspect(this, 0.3f)
                .setGravity(Gravity.CENTER)
                .setTag("DialogTest")
                .setDimAmount(0.6f)
                .setCancelableOutside(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                })
                .addOnClickListener(R.id.next)
                .setOnViewClickListener((viewHolder, view, tDialog) -> {
                    switch (view.getId()) {
                        case R.id.next:
                            tDialog.dismiss();
                            requestPer();
                            break;
                    }
                })
                .create()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(SignalMonitor2 monitor) {
        // Maps the signal level to a dashboard percent by multiplying by 20. For example, level 3
        // gives 60 and level 0 gives 0.
        status_des.setText(String.format("当前网络状态：%s", monitor.getNetworkType()));
        dashboardView.setPercent(monitor.getLevel() * 2 * 10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(SignalMonitor monitor) {
    }

    /**
     * A ShowScreen event from elsewhere in the app raises the alarm screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MonitorConstant.ShowScreen monitor) {
        showScreen();

    }
    /**
     * After a payment, this logs in again so the refreshed VIP data comes back through showContent
     * case 14.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessful(PaySuucessActivity.PaySuccessful paySuccessful) {
        LoginBean loginInfo = UserManager.getLoginInfo();
        if (loginInfo != null) {
            mPresenter.login(loginInfo.getPhoneNum(), loginInfo.getPwd());
        }
    }

    /**
     * Dispatches presenter results on their action code. Other codes are only logged.
     */
    @Override
    public void showContent(BaseEntity baseEntity) {
        Logger.d("---------------------------ppp"+baseEntity.getAction());
        switch (baseEntity.getAction()) {
            // login result
            case 14:
                LoginBean loginBean = (LoginBean) baseEntity;
                Logger.d(loginBean.getMessage());
                // Status 0 means the login succeeded. Any other status just shows the server
                // message.
                if (loginBean.getStatus() == 0) {
                    Logger.d("登陆成功：" + loginBean.getMessage());
                    ToastUtil.showToast(App.getInstance(), loginBean.getMessage());
                    String token = loginBean.getData().getToken();
                    SharedPreferencesUtil.setString(App.getInstance(), "token", token);
                    // The login response carries no credentials, so the phone and password are
                    // copied from the stored login info before the whole entity is saved under
                    // LOGIN_INFO. That keeps later automatic logins possible. initData then shows
                    // the new VIP time.
                    LoginBean loginInfo = UserManager.getLoginInfo();
                    loginBean.setPhoneNum(loginInfo != null ? loginInfo.getPhoneNum() : null);
                    loginBean.setPwd(loginInfo != null ? loginInfo.getPwd() : null);
                    SharedPreferencesUtil.setBean(Constant.LOGIN_INFO, baseEntity);
                    initData();
                } else {
                    ToastUtil.showToast(App.getInstance(), loginBean.getMessage());
                }
                break;
            // banner list result
            case 26:
                List<AdEntity.DataBean.ListBean> list = ((AdEntity) baseEntity).getData().getList();
                if (bannerData != null) {
                    // Clears the shared list and refills it in place, then notifies the adapter,
                    // which holds this same list.
                    bannerData.clear();
                }
                bannerData.addAll(list);
                imageAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Click targets wired by MainActivity_ViewBinding, which uses debounced listeners.
     */
    @OnClick({R.id.fb_music_playing, R.id.toPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_music_playing:
                startActivity(new Intent(this, SleepMusicActivity.class));
                break;
            case R.id.toPay:
                wxpay();
                break;
        }
    }

    /**
     * Queries the SMS provider newest first and writes each row as address, person, body,
     * formatted date and a type label, followed by a blank line. A type code with no match keeps
     * the label "null". An empty result writes "no result!". On SQLiteException it logs the
     * message and returns the text built so far.
     */
    public String getSmsInPhone() {
        final String SMS_URI_ALL = "content://sms/";//所有短信   

        StringBuilder smsBuilder = new StringBuilder();

        try {
            Uri uri = Uri.parse(SMS_URI_ALL);

            String[] projection = new String[]{"_id", "address", "person", "body", "date", "type"};

            Cursor cur = getContentResolver().query(uri, projection, null, null, "date desc"); // 获取手机内部短信
            if (cur.moveToFirst()) {
                int index_Address = cur.getColumnIndex("address");
                int index_Person = cur.getColumnIndex("person");
                int index_Body = cur.getColumnIndex("body");
                int index_Date = cur.getColumnIndex("date");
                int index_Type = cur.getColumnIndex("type");

                do {
                    String strAdress = cur.getString(index_Address);
                    int intPerson = cur.getInt(index_Person);
                    String strbody = cur.getString(index_Body);
                    long longDate = cur.getLong(index_Date);
                    int int_Type = cur.getInt(index_Type);

                    // A new formatter is made for each row and uses the device's default time
                    // zone.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date d = new Date(longDate);
                    String strDate = dateFormat.format(d);

                    String strType = "null";
                    if (int_Type == Telephony.Sms.MESSAGE_TYPE_INBOX)
                        strType = "接收";
                    else if (int_Type == Telephony.Sms.MESSAGE_TYPE_SENT)
                        strType = "发送";
                    else if (int_Type == Telephony.Sms.MESSAGE_TYPE_DRAFT)
                        strType = "草稿";
                    else if (int_Type == Telephony.Sms.MESSAGE_TYPE_OUTBOX)
                        strType = "发件箱";
                    else if (int_Type == Telephony.Sms.MESSAGE_TYPE_FAILED)
                        strType = "发送失败";
                    else if (int_Type == Telephony.Sms.MESSAGE_TYPE_QUEUED)
                        strType = "待发送列表";
                    else if (int_Type == Telephony.Sms.MESSAGE_TYPE_ALL)
                        strType = "所以短信";

                    smsBuilder.append("[ ");
                    smsBuilder.append(strAdress + ", ");
                    smsBuilder.append(intPerson + ", ");
                    smsBuilder.append(strbody + ", ");
                    smsBuilder.append(strDate + ", ");
                    smsBuilder.append(strType);
                    smsBuilder.append(" ]\n\n");
                } while (cur.moveToNext());
            } else {
                smsBuilder.append("no result!");
            }
            // Closes the cursor before the completion marker is appended.
            if (!cur.isClosed()) {
                cur.close();
            }

            smsBuilder.append("getSmsInPhone has executed!");
        } catch (SQLiteException ex) {
            Log.d("SQLiteException in getSmsInPhone", ex.getMessage());
        }

        return smsBuilder.toString();
    }

    // back key sends the app to the home screen instead of closing it
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Launching the home intent moves the user to the launcher and returns true, so the back
        // key never finishes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected String setTitle() {
        // Null title, as this screen has no title text from the base class.
        return null;
    }

    /**
     * Makes a new adapter over the shared bannerData list on each call, with a 5-second loop and a
     * circle indicator. It then requests the list for a fixed id, and the result arrives in
     * showContent case 26.
     */
    private void initBanner() {
        imageAdapter = new ImageAdapter(bannerData);
        banner.addBannerLifecycleObserver(this)
                .setAdapter(imageAdapter)
                .setLoopTime(5000)
                .setIndicator(new CircleIndicator(this));
        mPresenter.getBannerList("2c9fcf3575cbd6250175cbd625150000");
    }
}
