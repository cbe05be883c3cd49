/*
 * Checks the decisions the protection service makes, one simulated phone state at a time, without
 * running its timer. setUp builds AppAnimatorService without creating it and wires a
 * SignalMonitorUtils to it. check sets SIM states, network type and signal reading on the
 * TelephonyManager shadow, calls the service's sendInfo once by reflection, and returns how many
 * alarms the history now holds. The history is not cleared between calls, so each assertion
 * compares against a running total. Two further tests cover SignalMonitor's dBm-to-level mapping
 * and MapUtils.bdEncrypt.
 */
package com.ixvivel.adw.service;

import static com.ixvivel.adw.service.ProtectionServiceTest.strength;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.ixvivel.adw.App;
import com.ixvivel.adw.MainActivity;
import com.ixvivel.adw.monitor.MonitorConstant;
import com.ixvivel.adw.monitor.MonitorUtils;
import com.ixvivel.adw.monitor.SignalMonitor;
import com.ixvivel.adw.monitor.SignalMonitor2;
import com.ixvivel.adw.monitor.SignalMonitorUtils;
import com.ixvivel.adw.utils.MapUtils;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the protection rests on: which network state raises a 2G alarm, the protection time
 * window, the snooze, SignalMonitor's dBm-to-level thresholds and the GCJ-02 to BD-09 conversion.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectionRulesTest {
    private App app;
    private TelephonyManager tm;
    private AppAnimatorService service;
    private SignalMonitorUtils monitors;

    @Before
    public void setUp() {
        app = ProtectionServiceTest.protectionOn();
        tm = app.getSystemService(TelephonyManager.class);
        // not created: the test runs the service's 10-second check itself
        service = Robolectric.buildService(AppAnimatorService.class).get();
        monitors = new SignalMonitorUtils(app);
        // Initialised against the service; check hands both of its monitors to sendInfo.
        monitors.initMonitor(service);
    }

    /** One 10-second check of the service with the phone in this state; returns the alarm entries. */
    private int check(boolean sim1, boolean sim2, int networkType, boolean lte) throws Exception {
        // Slot 0 and slot 1 are SIM 1 and SIM 2; a SIM is set either ready or absent.
        shadowOf(tm).setSimState(0, sim1 ? TelephonyManager.SIM_STATE_READY : TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(tm).setSimState(1, sim2 ? TelephonyManager.SIM_STATE_READY : TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(tm).setNetworkType(networkType);
        // strength(false) is a GSM-only reading, which counts as 2G even when the network type set
        // above is LTE.
        shadowOf(tm).setSignalStrength(strength(lte));
        // sendInfo is reached by looking it up by its parameter types and opening it with
        // setAccessible.
        Method sendInfo = AppAnimatorService.class.getDeclaredMethod("sendInfo", SignalMonitor.class, SignalMonitor2.class);
        sendInfo.setAccessible(true);
        sendInfo.invoke(service, monitors.mSignalMonitor, monitors.mSignalMonitor2);
        // A running total for the whole test, not the number of entries this call added.
        return MonitorUtils.getHistory().size();
    }

    /**
     * Wall-clock HH:mm shifted by the given minutes, used to build windows around now: at 12:00,
     * at(-60) is 11:00 and at(60) is 13:00.
     */
    private static String at(int minutesFromNow) {
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + minutesFromNow * 60_000L));
    }

    @Test
    public void twoGAlarmOnEitherSimUnlessUnknownOffOrSnoozed() throws Exception {
        int lte = TelephonyManager.NETWORK_TYPE_LTE;
        // Counts add up over the test: a 2G reading on SIM 2 alone gives 1, an LTE reading adds
        // none and clears warnStatues, and an unknown network type adds none even with a 2G
        // reading.
        assertEquals("2G on SIM 2 only", 1, check(false, true, lte, false));
        assertTrue(MainActivity.warnStatues);
        assertEquals("4G raises nothing and clears the warning", 1, check(true, true, lte, true));
        assertFalse(MainActivity.warnStatues);
        assertEquals("unknown network raises nothing", 1, check(false, true, TelephonyManager.NETWORK_TYPE_UNKNOWN, false));
        assertFalse(MainActivity.warnStatues);

        // Switched off or snoozed, a 2G state adds nothing; once warnDelayTime lies in the past,
        // the same state adds the second entry.
        SharedPreferencesUtil.setBoolean(app, MonitorConstant.OPEN_STATUS, false);
        assertEquals("protection switched off", 1, check(true, false, TelephonyManager.NETWORK_TYPE_EDGE, false));
        SharedPreferencesUtil.setBoolean(app, MonitorConstant.OPEN_STATUS, true);
        MonitorConstant.warnDelayTime = System.currentTimeMillis() + MonitorConstant.delayTime;
        assertEquals("snoozed", 1, check(true, false, TelephonyManager.NETWORK_TYPE_EDGE, false));
        MonitorConstant.warnDelayTime = System.currentTimeMillis() - 1;
        assertEquals("snooze over", 2, check(true, false, TelephonyManager.NETWORK_TYPE_EDGE, false));
    }

    @Test
    public void protectionTimeWindow() throws Exception {
        // the service applies the saved `time` to now: inside, outside, and no window saved
        SharedPreferencesUtil.setString(app, "time", at(-60) + "-" + at(60));
        // At 12:00 the first window is 11:00-13:00 and the second is 13:00-11:00, which runs
        // overnight and leaves now outside it. The history reaches 1 on the first call and stays
        // at 1 for the other two.
        assertEquals(1, check(true, false, TelephonyManager.NETWORK_TYPE_EDGE, false));
        SharedPreferencesUtil.setString(app, "time", at(60) + "-" + at(-60));
        assertEquals(1, check(true, false, TelephonyManager.NETWORK_TYPE_EDGE, false));
        SharedPreferencesUtil.setString(app, "time", "");
        assertEquals(1, check(true, false, TelephonyManager.NETWORK_TYPE_EDGE, false));
    }

    @Test
    public void signalMonitorLevelsFromDbm() {
        SignalMonitor monitor = monitors.mSignalMonitor;
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_GSM);
        // Pairs of dBm and expected level, taken on both sides of each threshold: -63 gives 5 but
        // -65 gives 4, and -79 gives 3 but -81 gives 2. getdBm must return the GSM reading
        // unchanged.
        int[][] gsm = {{-63, 5}, {-65, 4}, {-79, 3}, {-81, 2}, {-101, 1}};
        for (int[] c : gsm) {
            shadowOf(tm).setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(),
                    new CellSignalStrengthGsm(c[0], 0, 0), new CellSignalStrengthWcdma(),
                    new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr()));
            assertEquals(c[0], monitor.getdBm());
            assertEquals("GSM " + c[0], c[1], monitor.getLevel());
        }
        // on LTE the level comes from the dBm an enhance_signal broadcast hands over
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        int[][] lte = {{-88, 5}, {-89, 4}, {-97, 3}, {-106, 2}, {-113, 1}, {-120, 0}};
        for (int[] c : lte) {
            // Idling delivers the broadcast before the LTE reading is set and the level is read.
            // Each pair again straddles a threshold, down to -120 giving 0.
            app.sendBroadcast(new Intent("enhance_signal").putExtra("strength", c[0]));
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(tm).setSignalStrength(strength(true));
            assertEquals("LTE " + c[0], c[1], monitor.getLevel());
        }
    }

    @Test
    public void bdEncryptConvertsGcj02ToBd09() {
        // Tiananmen: AMap (GCJ-02) 116.397428, 39.90923; Baidu (BD-09) 116.404, 39.915
        Map<String, Float> bd = MapUtils.bdEncrypt(39.90923, 116.397428);
        // Both coordinates are checked to within 0.001 degree.
        assertEquals(116.404, bd.get("lon"), 1e-3);
        assertEquals(39.915, bd.get("lat"), 1e-3);
    }
}
