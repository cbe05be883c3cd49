/*
 * Tracks signal strength and network details for two SIM slots and reports changes to a
 * SignalMonitorListener. startMonitor registers broadcast receivers for airplane mode, screen and
 * power events and an "enhance_signal" action, then attaches one phone-state listener per slot;
 * stopMonitor undoes each step. Every signal-strength callback reads its values from
 * SignalStrength by reflection, builds a SimData labelled 2G, 3G or 4G, and stores it in
 * simInfoMap, which the getters read, using SIM 1 when no default SIM is matched. While the screen
 * is off, a background thread polls all cell info to refresh the shared mDbm. After an enhance
 * broadcast, its dBm and a level derived from it replace the platform values until a handler timer
 * clears the flag.
 */
package com.ixvivel.adw.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixvivel.adw.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignalMonitor2
{
  /**
   * Starting value for mDbm and mLevel; real dBm readings are negative, so 0 reads as no reading.
   */
  private static final int INVALID = 0;
  /**
   * Lower bound for an accepted dBm: a value is used only when strictly between -300 and 0, so -95
   * passes while 0 and -300 do not.
   */
  private static final int INVALID_WEAK_DBM = -300;
  private static final String TAG = "SignalMonitor2";
  /**
   * Keys are numeric operator strings, MCC followed by MNC as joined in getNetworkOperatorName;
   * values are string resource ids. The map is static but rebuilt by every constructor.
   */
  private static HashMap<String, Integer> mNetworkOperatorMap;
  /**
   * Values are the labels that conversionNetworkType understands; "unknown" maps to no service.
   */
  private static HashMap<Integer, String> mNetworkTypeMap;
  /**
   * Zero-based slot index per card, passed to subscription and SIM-state queries.
   */
  public static final Map<SimCard, Integer> simCardIndexMap = new HashMap<SimCard, Integer>()
  {
    {
      put(SimCard.SIM_CARD_1, 0);
      put(SimCard.SIM_CARD_2, 1);
    }
  };
  /**
   * One listener per slot, created on the first listenSimInfo call and reused after stop and
   * start.
   */
  private SignalPhoneStateListener mSim1PhoneStateInfoListener;
  private SignalPhoneStateListener mSim2PhoneStateInfoListener;
  private AirplaneModeBroadcastReceiver mAirplaneReceiver;
  private Context mContext;
  private EnhanceSignalReceiver mEnhanceSignalReceiver;
  private PowerkeyBroadcastReceiver mPowerKeyReceiver;
  /**
   * Set by the airplane receiver and cleared only in the constructor; once set, updateNetworkType
   * no longer suppresses the first change.
   */
  public boolean mAirplaneModeChange;
  /**
   * Shared across both slots: written by the enhance receiver, by updateDbm from the poller thread
   * and by the level methods' callers.
   */
  public int mDbm;
  public EnhanceSignalHandler mEnhanceSignalHandler;
  /**
   * While true, signal callbacks store mDbm and mLevel instead of the platform's values.
   */
  public boolean mEnhanceSignal;
  private boolean mFirstUpdateType;
  /**
   * Volatile because the poller thread reads this flag and the thread reference while the screen
   * receiver writes them.
   */
  public volatile boolean mGetDbmFromCellInfo;
  public volatile GetDbmFromCellInfoThread mGetDbmFromCellInfoThread;
  /**
   * Bar level from 0 to 5, set by the update*Level methods.
   */
  public int mLevel;
  private String mNetworkType;
  private boolean mRegisterAirplane;
  private boolean mRegisterEnhanceSignal;
  private boolean mRegisterPowerkey;
  public SignalMonitorListener mSignalMonitorListener;
  /**
   * Last reported ServiceState state per slot; starting at 0, which is STATE_IN_SERVICE, so a
   * first in-service report is not forwarded.
   */
  public int mSim1ServiceState;
  public int mSim2ServiceState;
  /**
   * Both entries exist from construction, so get never returns null for either card; callbacks
   * replace simData and unListenSimInfo clears it.
   */
  public Map<SimCard, SimSignalStrengthInfo> simInfoMap = new HashMap<SimCard, SimSignalStrengthInfo>()
  {
    {
      put(SimCard.SIM_CARD_1, new SimSignalStrengthInfo());
      put(SimCard.SIM_CARD_2, new SimSignalStrengthInfo());
    }
  };
  public SubscriptionManager mSubscriptionManager;
  public TelephonyManager mTelephonyManager;

  /**
   * Order matters: mTelephonyManager and mNetworkTypeMap must be set before getNetworkType reads
   * them, and the Handler created last binds to the calling thread's Looper, so construction needs
   * a thread that has one.
   */
  public SignalMonitor2(Context context, SignalMonitorListener signalMonitorListener)
  {
    this.mDbm = 0;
    this.mEnhanceSignal = false;
    this.mEnhanceSignalHandler = null;
    this.mGetDbmFromCellInfoThread = null;
    this.mLevel = 0;
    this.mSim1ServiceState = 0;
    this.mSim2ServiceState = 0;
    this.mContext = context;
    initNetworkTypeMap();
    initNetworkOperatorMap();
    this.mDbm = INVALID;
    this.mLevel = INVALID;
    this.mTelephonyManager = ((TelephonyManager)this.mContext.getSystemService(Context.TELEPHONY_SERVICE));
    this.mSignalMonitorListener = signalMonitorListener;
    this.mAirplaneReceiver = new AirplaneModeBroadcastReceiver();
    this.mPowerKeyReceiver = new PowerkeyBroadcastReceiver();
    this.mEnhanceSignalReceiver = new EnhanceSignalReceiver();
    this.mFirstUpdateType = true;
    this.mAirplaneModeChange = false;
    this.mGetDbmFromCellInfo = false;
    this.mRegisterAirplane = false;
    this.mRegisterPowerkey = false;
    this.mNetworkType = getNetworkType();
    this.mSubscriptionManager = SubscriptionManager.from(this.mContext);
    this.mRegisterEnhanceSignal = false;
    this.mEnhanceSignalHandler = new EnhanceSignalHandler();
  }

  /**
   * Any label other than the three generations, such as "unknown", becomes STATE_NO_SERVICE.
   */
  private int conversionNetworkType(String type)
  {
    if (type.equals("2G"))
      return SignalMonitorListener.ServiceState.STATE_2G;
    if (type.equals("3G"))
      return SignalMonitorListener.ServiceState.STATE_3G;
    return type.equals("4G") ? SignalMonitorListener.ServiceState.STATE_4G : SignalMonitorListener.ServiceState.STATE_NO_SERVICE;
  }

  /**
   * Several numeric codes share one resource, so different networks of one operator get the same
   * name.
   */
  private void initNetworkOperatorMap()
  {
    mNetworkOperatorMap = new HashMap<String, Integer>();
    mNetworkOperatorMap.put("46000", R.string.mobile);
    mNetworkOperatorMap.put("46002", R.string.mobile);
    mNetworkOperatorMap.put("46007", R.string.mobile);
    mNetworkOperatorMap.put("46001", R.string.Unicom);
    mNetworkOperatorMap.put("46006", R.string.Unicom);
    mNetworkOperatorMap.put("46003", R.string.Telecom);
    mNetworkOperatorMap.put("46005", R.string.Telecom);
    mNetworkOperatorMap.put("46011", R.string.Telecom);
  }

  private void initNetworkTypeMap()
  {
    mNetworkTypeMap = new HashMap<Integer, String>();
    // The map is static but rebuilt by every constructor.
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_IDEN, "2G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_GPRS, "2G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_EDGE, "2G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_1xRTT, "2G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_CDMA, "2G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_UMTS, "3G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPA, "3G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSUPA, "3G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSDPA, "3G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPAP, "3G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_0, "3G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_A, "3G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_B, "3G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_EHRPD, "3G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_LTE, "4G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_GSM, "2G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_TD_SCDMA, "3G");
    mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_UNKNOWN, "unknown");
  }

  /**
   * Both listeners go to the same TelephonyManager; the slot binding comes from the subscription
   * id set in the listener's constructor. A failure is printed and leaves that slot unlistened.
   */
  private void listenSimInfo(SimCard card)
  {
    try
    {
      // service state, signal strengths and cell info
      if (card == SimCard.SIM_CARD_1)
      {
        // Created once, so a later start re-listens the same object and keeps the subscription id
        // captured at creation.
        if (this.mSim1PhoneStateInfoListener == null)
          this.mSim1PhoneStateInfoListener = new SignalPhoneStateListener(card);
        this.mTelephonyManager.listen(this.mSim1PhoneStateInfoListener, PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_INFO);
      }
      else if (card == SimCard.SIM_CARD_2)
      {
        if (this.mSim2PhoneStateInfoListener == null)
          this.mSim2PhoneStateInfoListener = new SignalPhoneStateListener(card);
        this.mTelephonyManager.listen(this.mSim2PhoneStateInfoListener, PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_INFO);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The flag keeps repeated startMonitor calls from registering twice and lets
   * unregisterAirplaneMode skip a receiver that is not registered, which unregisterReceiver would
   * reject with an exception.
   */
  private void registerAirplaneMode()
  {
    if (!this.mRegisterAirplane)
    {
      this.mContext.registerReceiver(this.mAirplaneReceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
      this.mRegisterAirplane = true;
    }
  }

  private void registerEnhanceSignal()
  {
    if (!this.mRegisterEnhanceSignal)
    {
      this.mContext.registerReceiver(this.mEnhanceSignalReceiver, new IntentFilter("enhance_signal"));
      this.mRegisterEnhanceSignal = true;
    }
  }

  /**
   * Screen off and on drive the cell-info poller; unlock and close-dialog events are only logged.
   */
  private void registerPowerkeyBroad()
  {
    if (!this.mRegisterPowerkey)
    {
      IntentFilter filter = new IntentFilter();
      filter.addAction(Intent.ACTION_SCREEN_OFF);
      filter.addAction(Intent.ACTION_SCREEN_ON);
      filter.addAction(Intent.ACTION_USER_PRESENT);
      filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
      this.mContext.registerReceiver(this.mPowerKeyReceiver, filter);
      this.mRegisterPowerkey = true;
    }
  }

  /**
   * Data is cleared before listening stops, so the getters return 0 at once; the listener objects
   * are kept for reuse.
   */
  private void unListenSimInfo(SimCard card)
  {
    SimSignalStrengthInfo info = this.simInfoMap.get(card);
    info.simData = null;
    info.isActive = false;
    this.simInfoMap.put(card, info);
    if (card == SimCard.SIM_CARD_1)
    {
      if (this.mSim1PhoneStateInfoListener != null)
        this.mTelephonyManager.listen(this.mSim1PhoneStateInfoListener, PhoneStateListener.LISTEN_NONE);
    }
    else if (card == SimCard.SIM_CARD_2)
    {
      if (this.mSim2PhoneStateInfoListener != null)
        this.mTelephonyManager.listen(this.mSim2PhoneStateInfoListener, PhoneStateListener.LISTEN_NONE);
    }
  }

  private void unregisterAirplaneMode()
  {
    if (this.mRegisterAirplane)
    {
      this.mContext.unregisterReceiver(this.mAirplaneReceiver);
      this.mRegisterAirplane = false;
    }
  }

  private void unregisterEnhanceSignal()
  {
    if (this.mRegisterEnhanceSignal)
    {
      this.mContext.unregisterReceiver(this.mEnhanceSignalReceiver);
      this.mRegisterEnhanceSignal = false;
    }
  }

  private void unregisterPowerkey()
  {
    if (this.mRegisterPowerkey)
    {
      this.mContext.unregisterReceiver(this.mPowerKeyReceiver);
      this.mRegisterPowerkey = false;
    }
  }

  /**
   * Marks the card inactive without clearing simData; the next signal callback sets isActive again
   * from the SIM state.
   */
  public void updateSimServiceState(ServiceState state, SimCard card)
  {
    // only react when the SIM goes out of service
    if (state.getState() != ServiceState.STATE_OUT_OF_SERVICE)
      return;
    this.simInfoMap.get(card).isActive = false;
    if (this.mSignalMonitorListener != null)
      this.mSignalMonitorListener.onSignalStrengthsChanged();
  }

  /**
   * Walks the list in order and stops at the first registered cell with a dBm in (-300, 0). If
   * none qualifies, mDbm keeps the last registered cell's value, and with no registered cell it is
   * left unchanged. Example: [unregistered LTE, registered GSM at -85] leaves mDbm at -85.
   */
  public void updateDbm(List<CellInfo> list)
  {
    for (CellInfo info : list)
    {
      if (!info.isRegistered())
        continue;
      // Reset so a registered cell of a type not listed below yields 0 instead of the previous
      // cell's value.
      this.mDbm = 0;
      if (info instanceof CellInfoLte)
        this.mDbm = ((CellInfoLte)info).getCellSignalStrength().getDbm();
      else if (info instanceof CellInfoWcdma)
        this.mDbm = ((CellInfoWcdma)info).getCellSignalStrength().getDbm();
      else if (info instanceof CellInfoCdma)
        this.mDbm = ((CellInfoCdma)info).getCellSignalStrength().getDbm();
      else if (info instanceof CellInfoGsm)
        this.mDbm = ((CellInfoGsm)info).getCellSignalStrength().getDbm();
      if ((this.mDbm < 0) && (this.mDbm > INVALID_WEAK_DBM))
        break;
    }
  }

  /**
   * Picks a level table by the default network type and fills mLevel from mDbm. In the CDMA branch
   * the platform's EVDO dBm, then its CDMA dBm, only decides whether a bucket above 0 exists; the
   * level is then recomputed from mDbm. Example: evdoDbm -80 gives 3, then mDbm -100 gives a final
   * mLevel of 1. If both give 0, mDbm and mLevel are reset.
   */
  public void updateDbmEnhanceSignal(SignalStrength strength)
  {
    if (this.mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE)
      updateLteLevel();
    else if (strength.isGsm())
      updateGsmLevel();
    else if (updateEvdoLevel(strength.getEvdoDbm()) > 0)
      updateEvdoLevel(this.mDbm);
    else if (updateEvdoLevel(strength.getCdmaDbm()) > 0)
      updateEvdoLevel(this.mDbm);
    else
    {
      this.mDbm = 0;
      this.mLevel = 0;
    }
  }

  /**
   * Strict thresholds, checked from strong to weak: -70 gives 4, -94 gives 1 and -113 gives 0.
   * Positive input gives 0. It returns the level it stores so callers can test it.
   */
  private int updateEvdoLevel(int dbm)
  {
    if (dbm > 0)
      this.mLevel = 0;
    else if (dbm > -64)
      this.mLevel = 5;
    else if (dbm > -74)
      this.mLevel = 4;
    else if (dbm > -84)
      this.mLevel = 3;
    else if (dbm > -94)
      this.mLevel = 2;
    else if (dbm > -113)
      this.mLevel = 1;
    else
      this.mLevel = 0;
    return this.mLevel;
  }

  /**
   * Uses mDbm, not a parameter: -90 gives 2, -115 gives 0, and any value of 0 or above gives 0.
   */
  private void updateGsmLevel()
  {
    if (this.mDbm >= 0)
      this.mLevel = 0;
    else if (this.mDbm > -64)
      this.mLevel = 5;
    else if (this.mDbm > -74)
      this.mLevel = 4;
    else if (this.mDbm > -80)
      this.mLevel = 3;
    else if (this.mDbm > -100)
      this.mLevel = 2;
    else if (this.mDbm > -115)
      this.mLevel = 1;
    else
      this.mLevel = 0;
  }

  /**
   * LTE buckets on mDbm: -89 gives 4 because the first test is strict, -110 gives 2 and -120 gives
   * 0.
   */
  private void updateLteLevel()
  {
    if (this.mDbm >= 0)
      this.mLevel = 0;
    else if (this.mDbm > -89)
      this.mLevel = 5;
    else if (this.mDbm > -97)
      this.mLevel = 4;
    else if (this.mDbm > -106)
      this.mLevel = 3;
    else if (this.mDbm > -113)
      this.mLevel = 2;
    else if (this.mDbm > -120)
      this.mLevel = 1;
    else
      this.mLevel = 0;
  }

  /**
   * Notifies only when the generation label changes, caching the new label before calling the
   * listener. The first change away from a no-service label is swallowed unless airplane mode has
   * changed. Example: built while "unknown", a first callback reporting "4G" caches "4G" without
   * notifying. The flag is cleared only in that branch.
   */
  public void updateNetworkType()
  {
    String networkType = getNetworkType();
    if (networkType.equals(this.mNetworkType))
      return;
    int oldType = conversionNetworkType(this.mNetworkType);
    this.mNetworkType = networkType;
    if ((oldType == SignalMonitorListener.ServiceState.STATE_NO_SERVICE) && (this.mFirstUpdateType) && (!this.mAirplaneModeChange))
    {
      this.mFirstUpdateType = false;
      return;
    }
    if (this.mSignalMonitorListener != null)
      this.mSignalMonitorListener.onServiceStateChanged(oldType, conversionNetworkType(networkType));
  }

  /**
   * Lists SIM 1 before SIM 2; empty when neither callback has seen a ready SIM.
   */
  public List<SimCard> getActiveSimCard()
  {
    ArrayList<SimCard> list = new ArrayList<SimCard>();
    if (this.simInfoMap.get(SimCard.SIM_CARD_1).isActive)
      list.add(SimCard.SIM_CARD_1);
    if (this.simInfoMap.get(SimCard.SIM_CARD_2).isActive)
      list.add(SimCard.SIM_CARD_2);
    return list;
  }

  /**
   * Matches the default SIM's serial against the ICCID field read by reflection from each ready
   * slot's subscription; the first match wins. A null serial, no ready slot or no match gives
   * SIM_CARD_1. String.valueOf turns a null field into "null" rather than throwing.
   */
  public SimCard getDefaultSimCard()
  {
    String serialNumber = this.mTelephonyManager.getSimSerialNumber();
    if (serialNumber != null)
    {
      if (isSimCardExist(SimCard.SIM_CARD_1))
      {
        SubscriptionInfo subscriptionInfo = this.mSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simCardIndexMap.get(SimCard.SIM_CARD_1));
        if ((subscriptionInfo != null) && (serialNumber.equals(String.valueOf(ReflectUtil.getAccessibleFieldValue(subscriptionInfo, "mIccId")))))
          return SimCard.SIM_CARD_1;
      }
      if (isSimCardExist(SimCard.SIM_CARD_2))
      {
        SubscriptionInfo subscriptionInfo = this.mSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simCardIndexMap.get(SimCard.SIM_CARD_2));
        if ((subscriptionInfo != null) && (serialNumber.equals(String.valueOf(ReflectUtil.getAccessibleFieldValue(subscriptionInfo, "mIccId")))))
          return SimCard.SIM_CARD_2;
      }
    }
    return SimCard.SIM_CARD_1;
  }

  /**
   * 0 when the default card has no data yet or is inactive.
   */
  public int getLevel()
  {
    SimSignalStrengthInfo.SimData simData = this.simInfoMap.get(getDefaultSimCard()).simData;
    if (simData == null)
      return 0;
    return simData.level;
  }

  public int getLevel(SimCard card)
  {
    SimSignalStrengthInfo.SimData simData = this.simInfoMap.get(card).simData;
    if (simData == null)
      return 0;
    return simData.level;
  }

  /**
   * Prefers MCC plus MNC from the primary cell map over TelephonyManager's numeric operator. A
   * known code gives the localized resource; otherwise it returns the platform's operator name, or
   * "unknown" when that is empty. A missing mcc or mnc entry becomes the text "null" and so misses
   * the map.
   */
  public String getNetworkOperatorName()
  {
    Map<String, String> cellInfo = LocalInfo.getPrimaryCellInfo();
    String networkOperator = this.mTelephonyManager.getNetworkOperator();
    if (cellInfo != null)
    {
      try
      {
        networkOperator = String.valueOf(cellInfo.get("mcc")) + cellInfo.get("mnc");
      }
      catch (Exception e)
      {
        e.printStackTrace();
        networkOperator = this.mTelephonyManager.getNetworkOperator();
      }
    }
    if (!mNetworkOperatorMap.containsKey(networkOperator))
    {
      if (this.mTelephonyManager.getNetworkOperatorName().isEmpty())
        return "unknown";
      return this.mTelephonyManager.getNetworkOperatorName();
    }
    return this.mContext.getString(mNetworkOperatorMap.get(networkOperator));
  }

  /**
   * When the primary cell map exists, its "networkType" entry is returned as it is; only without
   * that map is the TelephonyManager type mapped, and unmapped types give "unknown".
   */
  public String getNetworkType()
  {
    Map<String, String> cellInfo = LocalInfo.getPrimaryCellInfo();
    if (cellInfo != null)
    {
      try
      {
        return cellInfo.get("networkType");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    String type = mNetworkTypeMap.get(this.mTelephonyManager.getNetworkType());
    return type == null ? "unknown" : type;
  }

  /**
   * Calls the per-subscription getNetworkType(int) by reflection. With no active subscription or a
   * failed call the type stays NETWORK_TYPE_UNKNOWN and maps to "unknown"; null comes back only
   * for a type constant missing from the map.
   */
  public String getNetworkType(SimCard card)
  {
    SubscriptionInfo subscriptionInfo = this.mSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simCardIndexMap.get(card));
    Integer type = TelephonyManager.NETWORK_TYPE_UNKNOWN;
    if (subscriptionInfo != null)
    {
      int subscriptionId = subscriptionInfo.getSubscriptionId();
      try
      {
        type = (Integer)TelephonyManager.class.getMethod("getNetworkType", new Class[] { int.class }).invoke(this.mTelephonyManager, new Object[] { subscriptionId });
      }
      catch (NoSuchMethodException e)
      {
        Log.e(TAG, e.getMessage());
      }
      catch (IllegalAccessException e)
      {
        Log.e(TAG, e.getMessage());
      }
      catch (IllegalArgumentException e)
      {
        Log.e(TAG, e.getMessage());
      }
      catch (InvocationTargetException e)
      {
        Log.e(TAG, e.getMessage());
      }
    }
    if (mNetworkTypeMap.containsKey(type))
      return mNetworkTypeMap.get(type);
    return null;
  }

  /**
   * Reads the SIM's numeric operator for the given index by reflection; a null result, an unmapped
   * code or any exception gives "unknown".
   */
  public String getOperatorBySlot(int slot)
  {
    Log.v("", "getOperatorBySlot:" + slot);
    TelephonyManager telephonyManager = (TelephonyManager)this.mContext.getSystemService(Context.TELEPHONY_SERVICE);
    try
    {
      Object operator = Class.forName("android.telephony.TelephonyManager").getMethod("getSimOperatorNumericForPhone", new Class[] { int.class }).invoke(telephonyManager, new Object[] { slot });
      if (operator == null)
        return "unknown";
      String numeric = operator.toString();
      if (!mNetworkOperatorMap.containsKey(numeric))
        return "unknown";
      return this.mContext.getString(mNetworkOperatorMap.get(numeric));
    }
    catch (Exception e)
    {
      Log.v("", "getOperatorBySlot:" + slot + " Exception!");
      e.printStackTrace();
      return "unknown";
    }
  }

  /**
   * Raw MCC+MNC of the registered network, or "unknown" when null or empty.
   */
  public String getPlmn()
  {
    String networkOperator = this.mTelephonyManager.getNetworkOperator();
    if (TextUtils.isEmpty(networkOperator))
      networkOperator = "unknown";
    return networkOperator;
  }

  public int getRadiationLevel()
  {
    return getRadiationLevel(getDefaultSimCard());
  }

  /**
   * Inverts the bar level into three steps: 4 or more gives 0, 2 or 3 gives 1, and below 2 gives
   * 2. No data gives 0. Example: level 1 gives 2.
   */
  public int getRadiationLevel(SimCard card)
  {
    SimSignalStrengthInfo.SimData simData = this.simInfoMap.get(card).simData;
    if (simData == null)
      return 0;
    int level = simData.level;
    if (level >= 4)
      return 0;
    return level >= 2 ? 1 : 2;
  }

  public SimSignalStrengthInfo getSignalStrengthInfo(SimCard card)
  {
    return this.simInfoMap.get(card);
  }

  /**
   * getDeclaredMethod finds only methods declared on SignalStrength itself, hidden ones included.
   * Any failure, such as a missing method or a non-Integer result, is logged and returns 65535,
   * which callers store unchanged.
   */
  public int getSignalStrengthsIntParam(SignalStrength strength, String methodName)
  {
    try
    {
      return ((Integer)SignalStrength.class.getDeclaredMethod(methodName, new Class[0]).invoke(strength, new Object[0])).intValue();
    }
    catch (Exception e)
    {
      Log.i(TAG, e.getMessage());
      return 65535;
    }
  }

  public int getSubNetworkType()
  {
    return this.mTelephonyManager.getNetworkType();
  }

  public int getdBm()
  {
    SimSignalStrengthInfo.SimData simData = this.simInfoMap.get(getDefaultSimCard()).simData;
    if (simData == null)
      return 0;
    return simData.dbm;
  }

  public int getdBm(SimCard card)
  {
    SimSignalStrengthInfo.SimData simData = this.simInfoMap.get(card).simData;
    if (simData == null)
      return 0;
    return simData.dbm;
  }

  /**
   * Returns simData in both branches, so the result is null when the card has no data.
   */
  public SimSignalStrengthInfo.SimData getdBmType(SimCard card)
  {
    SimSignalStrengthInfo.SimData simData = this.simInfoMap.get(card).simData;
    return simData == null ? this.simInfoMap.get(card).simData : simData;
  }

  /**
   * Calls getSimState(int) by reflection with the slot index; only SIM_STATE_READY counts, so
   * absent or locked SIMs and any failure give false.
   */
  public boolean isSimCardExist(SimCard card)
  {
    try
    {
      int state = ((Integer)TelephonyManager.class.getMethod("getSimState", new Class[] { int.class }).invoke(this.mTelephonyManager, new Object[] { simCardIndexMap.get(card) })).intValue();
      return state == TelephonyManager.SIM_STATE_READY;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Receivers come first, then listeners; repeated calls do not double-register receivers, and
   * listen replaces the earlier registration of the same listener.
   */
  public void startMonitor()
  {
    Log.i(TAG, "startMonitor");
    registerAirplaneMode();
    registerPowerkeyBroad();
    registerEnhanceSignal();
    listenSimInfo(SimCard.SIM_CARD_1);
    listenSimInfo(SimCard.SIM_CARD_2);
  }

  /**
   * Clearing the flag and the thread reference ends the poller at its next loop check; the thread
   * is not interrupted and may still be inside a sleep of up to 5 s.
   */
  public void stopMonitor()
  {
    unregisterAirplaneMode();
    unregisterPowerkey();
    unregisterEnhanceSignal();
    unListenSimInfo(SimCard.SIM_CARD_1);
    unListenSimInfo(SimCard.SIM_CARD_2);
    this.mGetDbmFromCellInfo = false;
    this.mGetDbmFromCellInfoThread = null;
  }

  public static enum SimCard
  {
    SIM_CARD_1,
    SIM_CARD_2
  }

  /**
   * Marks the change first so updateNetworkType does not swallow the resulting transition.
   */
  private class AirplaneModeBroadcastReceiver extends BroadcastReceiver
  {
    private AirplaneModeBroadcastReceiver()
    {
    }

    public void onReceive(Context context, Intent intent)
    {
      if (intent.getAction().equals(Intent.ACTION_AIRPLANE_MODE_CHANGED))
      {
        SignalMonitor2.this.mAirplaneModeChange = true;
        SignalMonitor2.this.updateNetworkType();
      }
    }
  }

  /**
   * Each message cancels the pending reset and schedules a new one, so repeated broadcasts extend
   * the window.
   */
  private class EnhanceSignalHandler extends Handler
  {
    private EnhanceSignalHandler()
    {
    }

    public void handleMessage(Message message)
    {
      // enhanced signal values are used for 10 seconds from the latest broadcast
      removeCallbacksAndMessages(null);
      postDelayed(new Runnable()
      {
        public void run()
        {
          SignalMonitor2.this.mEnhanceSignal = false;
        }
      }
      , 10000L);
      super.handleMessage(message);
    }
  }

  private class EnhanceSignalReceiver extends BroadcastReceiver
  {
    private EnhanceSignalReceiver()
    {
    }

    /**
     * Bundle.getInt gives 0 for a missing "strength" extra. mLevel is not computed here; the next
     * signal callback derives it through updateDbmEnhanceSignal.
     */
    public void onReceive(Context context, Intent intent)
    {
      Bundle extras = intent.getExtras();
      if (extras != null)
      {
        SignalMonitor2.this.mEnhanceSignal = true;
        SignalMonitor2.this.mDbm = extras.getInt("strength");
        SignalMonitor2.this.mEnhanceSignalHandler.sendEmptyMessage(0);
        Log.i(TAG, "Enhance Signal, mDbm = " + SignalMonitor2.this.mDbm);
      }
    }
  }

  private class GetDbmFromCellInfoThread extends Thread
  {
    private GetDbmFromCellInfoThread()
    {
    }

    public void run()
    {
      // getAllCellInfo needs API 18
      boolean supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
      // The loop polls about once a second. An empty or missing list is reported as failure,
      // followed by a 5 s wait and the next poll.
      while (SignalMonitor2.this.mGetDbmFromCellInfo && SignalMonitor2.this.mGetDbmFromCellInfoThread == this && supported)
      {
        List<CellInfo> cellInfoList = SignalMonitor2.this.mTelephonyManager.getAllCellInfo();
        if ((cellInfoList == null) || (cellInfoList.size() == 0))
        {
          if (SignalMonitor2.this.mSignalMonitorListener != null)
            SignalMonitor2.this.mSignalMonitorListener.onGetSignalStrengthFromCellInfo(false);
          try
          {
            sleep(5000L);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          continue;
        }
        try
        {
          // The sleep sits inside this try, so an interrupt is printed and the loop goes on at
          // once.
          SignalMonitor2.this.updateDbm(cellInfoList);
          // Same range as updateDbm uses to stop, so success means a registered cell gave a usable
          // reading.
          if ((SignalMonitor2.this.mDbm < 0) && (SignalMonitor2.this.mDbm > INVALID_WEAK_DBM))
          {
            if (SignalMonitor2.this.mSignalMonitorListener != null)
            {
              SignalMonitor2.this.mSignalMonitorListener.onGetSignalStrengthFromCellInfo(true);
              SignalMonitor2.this.mSignalMonitorListener.onSignalStrengthsChanged();
            }
          }
          else if (SignalMonitor2.this.mSignalMonitorListener != null)
          {
            SignalMonitor2.this.mSignalMonitorListener.onGetSignalStrengthFromCellInfo(false);
          }
          sleep(1000L);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      super.run();
    }
  }

  private class PowerkeyBroadcastReceiver extends BroadcastReceiver
  {
    private PowerkeyBroadcastReceiver()
    {
    }

    /**
     * Screen on stops polling and reports false; screen off starts a thread only when none is
     * referenced.
     */
    public void onReceive(Context context, Intent intent)
    {
      String action = intent.getAction();
      if (Intent.ACTION_SCREEN_ON.equals(action))
      {
        Log.i(TAG, "screen on");
        SignalMonitor2.this.mGetDbmFromCellInfo = false;
        if (SignalMonitor2.this.mGetDbmFromCellInfoThread != null)
          SignalMonitor2.this.mGetDbmFromCellInfoThread = null;
        if (SignalMonitor2.this.mSignalMonitorListener != null)
          SignalMonitor2.this.mSignalMonitorListener.onGetSignalStrengthFromCellInfo(false);
      }
      else if (Intent.ACTION_SCREEN_OFF.equals(action))
      {
        Log.i(TAG, "screen off");
        SignalMonitor2.this.mGetDbmFromCellInfo = true;
        // After a quick off, on, off sequence a new thread can start while the old one sleeps; the
        // old one exits at its next check because the reference no longer matches.
        if (SignalMonitor2.this.mGetDbmFromCellInfoThread == null)
        {
          SignalMonitor2.this.mGetDbmFromCellInfoThread = new GetDbmFromCellInfoThread();
          SignalMonitor2.this.mGetDbmFromCellInfoThread.start();
        }
      }
      else if (Intent.ACTION_USER_PRESENT.equals(action))
      {
        Log.i(TAG, "screen unlock");
      }
      else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()))
      {
        Log.i(TAG, "ACTION_CLOSE_SYSTEM_DIALOGS");
      }
    }
  }

  /**
   * One listener per card, bound to that slot's subscription; slot is the enum ordinal, matching
   * simCardIndexMap.
   */
  private class SignalPhoneStateListener extends PhoneStateListener
  {
    private int slot = 0;

    public SignalPhoneStateListener(SimCard card)
    {
      this.simCard = card;
      try
      {
        // The subscription is looked up once; mSubscriptionManager is set by the outer
        // constructor, which runs before startMonitor creates listeners.
        SubscriptionInfo subscriptionInfo = SignalMonitor2.this.mSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(SignalMonitor2.simCardIndexMap.get(card));
        // bind this listener to the subscription of the slot
        if (subscriptionInfo != null)
          ReflectUtil.setFieldValue(this, "mSubId", subscriptionInfo.getSubscriptionId());
        this.slot = this.simCard.ordinal();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    private SimCard simCard;

    public void onCellLocationChanged(CellLocation location)
    {
      super.onCellLocationChanged(location);
    }

    /**
     * Forwards only transitions per slot and caches the new state after forwarding.
     */
    public void onServiceStateChanged(ServiceState state)
    {
      super.onServiceStateChanged(state);
      if ((this.simCard == SimCard.SIM_CARD_1) && (SignalMonitor2.this.mSim1ServiceState != state.getState()))
      {
        SignalMonitor2.this.updateSimServiceState(state, SimCard.SIM_CARD_1);
        SignalMonitor2.this.mSim1ServiceState = state.getState();
      }
      if ((this.simCard == SimCard.SIM_CARD_2) && (SignalMonitor2.this.mSim2ServiceState != state.getState()))
      {
        SignalMonitor2.this.updateSimServiceState(state, SimCard.SIM_CARD_2);
        SignalMonitor2.this.mSim2ServiceState = state.getState();
      }
    }

    /**
     * Steps run in order: the enhance level is computed first so mLevel is ready, the network type
     * is checked next, then all values are read by reflection, each possibly 65535. The SIM state
     * is read again on every call, and the map entry is stored and the listener notified even when
     * the SIM is inactive.
     */
    public void onSignalStrengthsChanged(SignalStrength strength)
    {
      super.onSignalStrengthsChanged(strength);
      if (SignalMonitor2.this.mEnhanceSignal)
        SignalMonitor2.this.updateDbmEnhanceSignal(strength);
      SignalMonitor2.this.updateNetworkType();
      int level = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getLevel");
      int dbm = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getDbm");
      int asuLevel = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getAsuLevel");
      int gsmSignalStrength = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getGsmSignalStrength");
      int gsmBitErrorRate = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getGsmBitErrorRate");
      int cdmaDbm = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getCdmaDbm");
      int cdmaEcio = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getCdmaEcio");
      int evdoDbm = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getEvdoDbm");
      int evdoEcio = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getEvdoEcio");
      int evdoSnr = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getEvdoSnr");
      int lteSignalStrength = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getLteSignalStrength");
      int lteRsrp = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getLteRsrp");
      int lteRsrq = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getLteRsrq");
      int lteRssnr = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getLteRssnr");
      int lteCqi = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getLteCqi");
      int wcdmaSignalStrength = SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getWcdmaSignalStrength");
      SimSignalStrengthInfo info = SignalMonitor2.this.simInfoMap.get(this.simCard);
      info.isActive = SignalMonitor2.this.isSimCardExist(this.simCard);
      SimSignalStrengthInfo.SimData simData = null;
      if (info.isActive)
      {
        simData = new SimSignalStrengthInfo.SimData();
        // Enhanced values come from the shared fields, so both slots get the same dBm and level
        // during the window.
        simData.level = SignalMonitor2.this.mEnhanceSignal ? SignalMonitor2.this.mLevel : level;
        simData.dbm = SignalMonitor2.this.mEnhanceSignal ? SignalMonitor2.this.mDbm : dbm;
        simData.asuLevel = asuLevel;
        // Non-GSM readings are labelled 3G and carry CDMA, EVDO and WCDMA values.
        if (!strength.isGsm())
        {
          SimSignalStrengthInfo.CDMA cdma = new SimSignalStrengthInfo.CDMA();
          cdma.cdmaDbm = cdmaDbm;
          cdma.cdmaEcio = cdmaEcio;
          simData.cdma = cdma;
          SimSignalStrengthInfo.EVDO evdo = new SimSignalStrengthInfo.EVDO();
          evdo.evdoDbm = evdoDbm;
          evdo.evdoEcio = evdoEcio;
          evdo.evdoSnr = evdoSnr;
          simData.evdo = evdo;
          SimSignalStrengthInfo.WCDMA wcdma = new SimSignalStrengthInfo.WCDMA();
          wcdma.wcdmaSignalStrength = wcdmaSignalStrength;
          simData.wcdma = wcdma;
          simData.netOperator = SignalMonitor2.this.getOperatorBySlot(this.slot);
          simData.networktype = "3G";
        }
        else if (SignalMonitor2.this.getSignalStrengthsIntParam(strength, "getLteLevel") == 0)
        {
          SimSignalStrengthInfo.GSM gsm = new SimSignalStrengthInfo.GSM();
          gsm.gsmSignalStrength = gsmSignalStrength;
          gsm.gsmBitErrorRate = gsmBitErrorRate;
          simData.gsm = gsm;
          simData.netOperator = SignalMonitor2.this.getOperatorBySlot(this.slot);
          simData.networktype = "2G";
        }
        else
        {
          SimSignalStrengthInfo.LTE lte = new SimSignalStrengthInfo.LTE();
          lte.lteSignalStrength = lteSignalStrength;
          lte.lteRsrp = lteRsrp;
          lte.lteRsrq = lteRsrq;
          lte.lteRssnr = lteRssnr;
          lte.lteCqi = lteCqi;
          simData.lte = lte;
          simData.netOperator = SignalMonitor2.this.getOperatorBySlot(this.slot);
          simData.networktype = "4G";
        }
      }
      // Null when inactive, so the getters for this card return 0.
      info.simData = simData;
      SignalMonitor2.this.simInfoMap.put(this.simCard, info);
      if (SignalMonitor2.this.mSignalMonitorListener != null)
        SignalMonitor2.this.mSignalMonitorListener.onSignalStrengthsChanged();
    }
  }
}
