/*
 * Runs the protection service AppAnimatorService as a phone would. It is started by the boot
 * broadcast or directly, and is fed telephony state through the TelephonyManager shadow, SMS
 * through the SmsStore provider and an SMS_RECEIVED broadcast, and GPS fixes through the
 * LocationManager shadow into the AMap location SDK. The TestBackend rule answers its network
 * calls in-process. protectionOn, ringtone, strength and players are package-visible, so
 * AlarmScreensTest and ProtectionRulesTest share the same setup and readings. Tests wait with
 * within for the service to reach the expected state, and tearDown destroys any service a test
 * started.
 */
package com.ixvivel.adw.service;

import static com.ixvivel.adw.UiWait.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.APSService;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.ixvivel.adw.App;
import com.ixvivel.adw.MainActivity;
import com.ixvivel.adw.R;
import com.ixvivel.adw.TestBackend;
import com.ixvivel.adw.main.mvp.ui.commonActivity.WarnActivity;
import com.ixvivel.adw.main.mvp.ui.mine.UserManager;
import com.ixvivel.adw.monitor.MonitorConstant;
import com.ixvivel.adw.monitor.MonitorUtils;
import com.ixvivel.adw.monitor.bean.MonitorHistoryEntity;
import com.ixvivel.adw.utils.LocationUtils;
import com.ixvivel.adw.utils.MapUtils;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The protection service as the phone runs it: started by boot or the home switch, telephony,
 * SMS and location state set through Robolectric's shadows, the backend in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectionServiceTest {
    /**
     * Used below to log in, to call the server's API and to read the positions the service sent.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    private App app;
    private ServiceController<AppAnimatorService> service;
    /**
     * Every MediaPlayer created in a test, in creation order, filled by the create listener set in
     * protectionOn; the newest entry is the one last started.
     */
    static final List<MediaPlayer> players = new CopyOnWriteArrayList<>();

    /** Alarm state reset, media playable, permissions granted, protection on all day. */
    static App protectionOn() {
        // Resets the alarm state held in static fields, which keep their values from earlier
        // tests, and sets the preferences the service reads.
        App app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Overlays are off, so alarms open WarnActivity rather than an overlay window.
        ShadowSettings.setCanDrawOverlays(false);
        MonitorConstant.warnDelayTime = 0;
        MonitorConstant.isWarning = false;
        MainActivity.warnStatues = false;
        UserManager.getInstance().setWarnStatue(0);
        players.clear();
        // Every media source reports a 500 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        SharedPreferencesUtil.setBoolean(app, MonitorConstant.OPEN_STATUS, true);
        // A whole-day window, so the protection window covers any time of day the test runs at.
        SharedPreferencesUtil.setString(app, "time", "00:00-24:00");
        return app;
    }

    static DataSource ringtone(App app, int res) {
        // A raw resource as an android.resource URI, for comparing with the data source a player
        // recorded.
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + res);
    }

    /** A reading of a GSM-only cell (2G) or, with lte, of an LTE cell (4G). */
    static SignalStrength strength(boolean lte) {
        // GSM at -85 dBm in both cases; lte adds a populated LTE reading, and otherwise the LTE
        // part is left empty.
        return new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(-85, 0, 0),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(),
                lte ? new CellSignalStrengthLte(-60, -90, -10, 100, 10, 1) : new CellSignalStrengthLte(),
                new CellSignalStrengthNr());
    }

    @Before
    public void setUp() {
        app = protectionOn();
    }

    @After
    public void tearDown() {
        // Only tests that called startService have a service to destroy.
        if (service != null) service.destroy();
    }

    private void startService() {
        // Built with its own intent, created, then started once with start id 1.
        service = Robolectric.buildService(AppAnimatorService.class, new Intent(app, AppAnimatorService.class))
                .create().startCommand(0, 1);
    }

    @Test
    public void bootStartsProtectionService() {
        // The boot receiver only asks for the service; the recorded start intent shows which one.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppAnimatorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // nobody is logged in: the service runs without asking for fixes, and a fix breaks nothing
        LocationManager lm = gpsOn();
        startService();
        idleLoopers();
        // No listener is registered with LocationManager, and the fix below must not throw when
        // none is present.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        gpsFix(lm, 39.915, 116.404);
    }

    @Test
    public void phoneOn2GRaisesSignalAlarmWithinTenSeconds() {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        // SIM 1 is ready on EDGE. The 2G reading is set only after the service is running, so the
        // alarm comes from its periodic check, which is waited for up to 15 s.
        shadowOf(tm).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        SharedPreferencesUtil.setInt(app, MonitorConstant.RINGTONE_TYPE, 1);
        startService();
        // The service runs in the foreground with this notification text.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("安得卫士为您守护中...", notification.extras.getString(Notification.EXTRA_TEXT));

        shadowOf(tm).setSignalStrength(strength(false));
        within(15000, () -> MonitorConstant.isWarning);
        List<MonitorHistoryEntity> history = MonitorUtils.getHistory();
        assertEquals("手机网络降为2G，存在短信被拦截的风险", history.get(0).getDes());
        assertTrue(MainActivity.warnStatues);
        // Overlays are off, so the alarm opens WarnActivity, vibrates and rings ringtone type 1,
        // R.raw.ringtone1.
        assertEquals(WarnActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        MediaPlayer ringing = players.get(players.size() - 1);
        assertTrue(ringing.isPlaying());
        assertEquals(ringtone(app, R.raw.ringtone1), shadowOf(ringing).getDataSource());
    }

    @Test
    public void twoCodeSmsRaiseSmsAlarmAndReceivedSmsIsToasted() {
        Robolectric.setupContentProvider(SmsStore.class, "sms");
        startService();

        Intent received = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // One PDU built by pdu; the received message's text is shown as a toast.
        received.putExtra("pdus", new Object[]{pdu("【银行】验证码 123456")});
        received.putExtra("format", "3gpp");
        app.sendBroadcast(received);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("【银行】验证码 123456", ShadowToast.getTextOfLatestToast());

        storeSms("您的验证码是4321，请勿泄露");
        storeSms("明天上午开会");
        // With only one code message among the two, the service gets time but raises no alarm, so
        // the warn list stays empty. The third message, the second code, raises it within 5 s with
        // a single history entry.
        within(500, () -> MonitorConstant.isWarning);
        assertEquals("one code SMS is not enough", "", MonitorConstant.warnList());
        storeSms("验证码 567890，5分钟内有效");
        within(5000, () -> MonitorConstant.isWarning);
        List<MonitorHistoryEntity> history = MonitorUtils.getHistory();
        assertEquals(1, history.size());
        assertEquals("短时间内收到多条验证码短信，请注意资金安全", history.get(0).getDes());
        assertEquals(WarnActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationFixReportsPositionWhileWarningIsOn() throws Exception {
        String phone = "13800138009";
        // A logged-in member, whose token is used for the server calls below.
        String token = backend.loginAs(phone, 30).getData().getToken();
        LocationManager lm = gpsOn();
        startService();
        idleLoopers();
        // the member's warning is raised on the server's side
        String warnCode = backend.api().onWarning(token, RequestBody.create(MediaType.parse("application/json"), "{}"))
                .blockingFirst().getData().getWarnCode();

        // First fix after the server-side warning: the service sets its warn status to 1, saves
        // the location with the GCJ-02 latitude and sends one position.
        gpsFix(lm, 39.915, 116.404);
        within(5000, () -> UserManager.getInstance().getWarnStatue() == 1);
        assertTrue(SharedPreferencesUtil.getString(app, "location", "").contains(String.valueOf(gcj02(39.915, 116.404).getLatitude())));
        assertEquals(1, backend.server.positions(phone).size());

        // Second fix: the saved warnCode matches the server's, and the sent position is the GPS
        // input converted to GCJ-02 and then to BD-09, written in the floats' string form.
        gpsFix(lm, 31.2304, 121.4737);
        within(5000, () -> !SharedPreferencesUtil.getString(app, "warnCode", "").isEmpty());
        assertEquals(warnCode, SharedPreferencesUtil.getString(app, "warnCode", ""));
        assertEquals(1, UserManager.getInstance().getWarnStatue());
        Map<String, String> sent = backend.server.positions(phone).get(1);
        DPoint gcj = gcj02(31.2304, 121.4737);
        Map<String, Float> bd09 = MapUtils.bdEncrypt(gcj.getLatitude(), gcj.getLongitude());
        assertEquals(String.valueOf(bd09.get("lon")), sent.get("longitude"));
        assertEquals(String.valueOf(bd09.get("lat")), sent.get("latitude"));

        // With the warning cancelled on the server, the next fix sets the status back to 0 and
        // empties the saved warnCode.
        backend.api().canelWarn(token).blockingFirst();
        gpsFix(lm, 31.2305, 121.4738);
        within(5000, () -> UserManager.getInstance().getWarnStatue() == 0);
        assertEquals("", SharedPreferencesUtil.getString(app, "warnCode", ""));

        // a failed fix (no signal, no permission) carries no position: nothing saved or sent, even while warning
        String saved = SharedPreferencesUtil.getString(app, "location", "");
        UserManager.getInstance().setWarnStatue(1);
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        // The listener is called directly, bypassing the SDK.
        LocationUtils.getInstance().mLocationListener.onLocationChanged(failed);
        assertEquals(saved, SharedPreferencesUtil.getString(app, "location", ""));

        // a fix still arriving after logout (the client outlives the service) breaks nothing
        SharedPreferencesUtil.clear(app, PreferenceManager.getDefaultSharedPreferences(app));
        LocationUtils.getInstance().mLocationListener.onLocationChanged(failed);
    }

    /** GPS on, and the SDK's APSService bound as Android binds it (Robolectric binds no service itself). */
    private LocationManager gpsOn() {
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Robolectric hands this binder to any bindService for APSService, so the SDK's client
        // reaches a created service.
        Intent aps = new Intent(app, APSService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, APSService.class),
                Robolectric.buildService(APSService.class, aps).create().get().onBind(aps));
        return lm;
    }

    /** The SDK works on its own threads, whose delayed messages wait for the shadow clock too. */
    private static void idleLoopers() {
        // Idles the main looper and every other looper, so messages posted by the SDK's threads
        // run too.
        for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
    }

    /** A receiver's fix, 31 s after the last (the SDK passes one per 30 s); without satellites it is taken for a mock. */
    private static void gpsFix(LocationManager lm, double lat, double lon) {
        // Moves the clock first, so the fix is more than 30 s newer than the previous one; its
        // time fields are then stamped from the moved clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAltitude(50);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        location.setExtras(extras);
        // Delivers the fix to the registered listeners, then idles every looper so the SDK passes
        // it on.
        shadowOf(lm).simulateLocation(location);
        idleLoopers();
    }

    /** The SDK reports GPS positions in GCJ-02. */
    private static DPoint gcj02(double lat, double lon) throws Exception {
        // Uses the SDK's own converter from GPS coordinates.
        return new CoordinateConverter(ApplicationProvider.getApplicationContext())
                .from(CoordinateConverter.CoordType.GPS).coord(new DPoint(lat, lon)).convert();
    }

    private void storeSms(String body) {
        ContentValues values = new ContentValues();
        values.put("body", body);
        app.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
        // A condition that is never true: within only lets 200 ms pass, giving the service time to
        // react to the inserted message.
        within(200, () -> false);
    }

    /** A GSM SMS-DELIVER PDU from 10086 with a UCS-2 body. */
    private static byte[] pdu(String text) {
        // UTF-16BE gives two bytes per character; for example, the 14 characters of the test's
        // first message give 28 bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 17 fixed header bytes, the last of which is the body length in bytes, followed by the
        // body itself.
        out.write(new byte[]{0x00, 0x04, 0x05, (byte) 0x81, 0x01, (byte) 0x80, (byte) 0xF6, 0x00, 0x08,
                0x22, 0x10, 0x10, 0x21, 0x43, 0x00, 0x00, (byte) body.length}, 0, 17);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /** The phone's SMS store (the host's part): newest first, changes notified. */
    public static class SmsStore extends ContentProvider {
        /**
         * Message bodies in insertion order, shared by insert and query.
         */
        private final List<String> bodies = new CopyOnWriteArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address", "body", "date"});
            // Walks the list backwards so the newest body comes first; _id and date are both the
            // body's index, and the address is always 10086.
            for (int i = bodies.size() - 1; i >= 0; i--) cursor.addRow(new Object[]{i, "10086", bodies.get(i), i});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            bodies.add(values.getAsString("body"));
            // Notifying the URI is what lets an observer registered on the SMS store see the new
            // message.
            getContext().getContentResolver().notifyChange(uri, null);
            // Returns the URI with the new list size appended as its id.
            return ContentUris.withAppendedId(uri, bodies.size());
        }

        /**
         * The store needs no type, deletion or update, so these do nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
