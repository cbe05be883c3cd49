/*
 * Tracks the phone's cellular signal and reports it to a SignalMonitorListener. startMonitor
 * subscribes to telephony signal and service-state callbacks and to airplane-mode, screen and
 * "enhance_signal" broadcasts. Each signal callback turns the platform reading into a dBm value,
 * maps it to a 0–5 bar level and a 0–2 radiation level, notifies the listener and checks whether
 * the network generation changed. While the screen is off, a background thread polls cell info for
 * dBm instead. mDbm is written by the telephony callback, the enhance-signal receiver and the
 * polling thread, and stopMonitor undoes startMonitor.
 */
package com.ixvivel.adw.monitor;

import android.annotation.SuppressLint;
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
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixvivel.adw.R;
import com.ixvivel.adw.monitor.SignalMonitorListener.ServiceState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignalMonitor {
	private static final String TAG = "SignalMonitor";
	private Context mContext;
	public TelephonyManager mTelephonyManager;
	private SignalPhoneStateListener mSignalPhoneStateListener;
	/**
	 * Bar level from 0 to 5, recomputed from mDbm by the update*Level methods; 0 also means no
	 * signal.
	 */
	private int mLevel;
	/**
	 * Latest reading in dBm. 0 (INVALID) marks no usable reading, so valid values are negative.
	 */
	public int mDbm;
	/**
	 * 0, 1 or 2, derived in updateRadiation from mDbm and mLevel.
	 */
	private int mRadiationLevel;
	private static final int INVALID = 0;
	/**
	 * Cell-info readings at or below this value count as unusable, as does any reading of 0 or
	 * above.
	 */
	private static final int INVALID_WEAK_DBM = -300;
	public SignalMonitorListener mSignalMonitorListener;
	private AirplaneModeBroadcastReceiver mAirplaneReceiver;
	private PowerkeyBroadcastReceiver mPowerKeyReceiver;
	/**
	 * Set once an airplane-mode broadcast arrives. It lets updateNetworkType report the first
	 * change away from no service, which it would otherwise swallow.
	 */
	public boolean mAirplaneModeChange;
	/**
	 * Static, but every constructor call rebuilds it. Maps TelephonyManager network-type constants
	 * to "2G", "3G", "4G" or "unknown".
	 */
	private static HashMap<Integer, String> mNetworkTypeMap;
	/**
	 * Keys are MCC followed by MNC, the same form getNetworkOperatorName builds; values are string
	 * resource ids.
	 */
	private static HashMap<String, Integer> mNetworkOperatorMap;
	/**
	 * Cleared after the first network-type change has been swallowed; see updateNetworkType.
	 */
	private boolean mFirstUpdateType;
	/**
	 * Volatile because the polling thread reads it in its loop condition while the screen receiver
	 * sets it.
	 */
	public volatile boolean mGetDbmFromCellInfo = false;
	/**
	 * These registration flags make register and unregister idempotent, since unregistering a
	 * receiver that is not registered throws.
	 */
	private boolean mRegisterAirplane;
	private boolean mRegisterPowerkey;
	/**
	 * Last generation string seen; each signal update compares against it to detect changes.
	 */
	private String mNetworkType;
	/**
	 * Reference to the current polling thread. The thread exits once this no longer refers to it,
	 * so setting it to null or replacing it stops the old thread.
	 */
	public volatile GetDbmFromCellInfoThread mGetDbmFromCellInfoThread = null;

	private EnhanceSignalReceiver mEnhanceSignalReceiver;
	private boolean mRegisterEnhanceSignal;
	/**
	 * True while a dBm from the enhance-signal broadcast overrides telephony readings. It is
	 * cleared 10 seconds after the last such broadcast.
	 */
	public boolean mEnhanceSignal = false;
	/**
	 * Created with no Looper argument, so it binds to the constructing thread's Looper; the
	 * constructor must run on a thread that has one.
	 */
	public EnhanceSignalHandler mEnhanceSignalHandler = null;

	public SignalMonitor(Context con, SignalMonitorListener l) {
		this.mContext = con;
		this.mSignalPhoneStateListener = new SignalPhoneStateListener();
		this.mDbm = INVALID;
		this.mLevel = INVALID;
		this.mRadiationLevel = INVALID;
		initNetworkTypeMap();
		initNetworkOperatorMap();
		this.mTelephonyManager = (TelephonyManager) this.mContext.getSystemService(Context.TELEPHONY_SERVICE);
		this.mSignalMonitorListener = l;
		this.mAirplaneReceiver = new AirplaneModeBroadcastReceiver();
		this.mPowerKeyReceiver = new PowerkeyBroadcastReceiver();
		mEnhanceSignalReceiver = new EnhanceSignalReceiver();
		this.mFirstUpdateType = true;
		this.mAirplaneModeChange = false;
		this.mGetDbmFromCellInfo = false;
		this.mRegisterAirplane = false;
		this.mRegisterPowerkey = false;
		this.mRegisterEnhanceSignal = false;
		this.mEnhanceSignalHandler = new EnhanceSignalHandler();
		// Seeded so that the first updateNetworkType call compares against the type seen at
		// construction.
		this.mNetworkType = getNetworkType();
	}

	/**
	 * Any string other than "2G", "3G" or "4G", including "unknown", maps to STATE_NO_SERVICE.
	 */
	private int conversionNetworkType(String networkType) {
		if (networkType.equals("2G")) {
			return ServiceState.STATE_2G;
		} else if (networkType.equals("3G")) {
			return ServiceState.STATE_3G;
		} else if (networkType.equals("4G")) {
			return ServiceState.STATE_4G;
		}

		return ServiceState.STATE_NO_SERVICE;
	}

	/**
	 * Splits SignalStrength.toString() on single spaces and parses the token at index. An index
	 * past the end or a non-integer token gives 0, which callers read as no reading.
	 */
	private int getDbmBySplit(SignalStrength signalStrength, int index) {
		String[] values = signalStrength.toString().split(" ");
		if (index >= values.length) {
			return 0;
		} else {
			int dBm=0;
			try {
				dBm=Integer.valueOf(values[index]);
			} catch (NumberFormatException e) {
			}
			return dBm;
		}
	}

	private void initNetworkOperatorMap() {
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

	private void initNetworkTypeMap() {
		mNetworkTypeMap = new HashMap<Integer, String>();
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_GPRS, "2G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_IDEN, "2G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_EDGE, "2G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_CDMA, "2G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_1xRTT, "2G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_GSM, "2G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_UMTS, "3G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSUPA, "3G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPA, "3G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSDPA, "3G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPAP, "3G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_0, "3G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_A, "3G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_B, "3G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_EHRPD, "3G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_LTE, "4G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_TD_SCDMA, "3G");
		mNetworkTypeMap.put(TelephonyManager.NETWORK_TYPE_UNKNOWN, "unknown");
	}

	private void registerAirplaneMode() {
		if (!this.mRegisterAirplane) {
			IntentFilter filter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			this.mContext.registerReceiver(this.mAirplaneReceiver, filter);
			this.mRegisterAirplane = true;
		}
	}
	
	/**
	 * Listens for the custom "enhance_signal" action, whose extras carry the dBm override.
	 */
	private void registerEnhanceSignal(){
		
		if (!this.mRegisterEnhanceSignal) {
			IntentFilter filter = new IntentFilter("enhance_signal");
			this.mContext.registerReceiver(this.mEnhanceSignalReceiver, filter);
			this.mRegisterEnhanceSignal = true;
		}
	}

	/**
	 * Screen on and off drive the cell-info polling thread; user-present and close-dialogs are
	 * only logged.
	 */
	private void registerPowerkeyBroad() {
		if (!this.mRegisterPowerkey) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			this.mContext.registerReceiver(this.mPowerKeyReceiver, filter);
			this.mRegisterPowerkey = true;
		}
	}

	private void unregisterAirplaneMode() {
		if (this.mRegisterAirplane) {
			this.mContext.unregisterReceiver(this.mAirplaneReceiver);
			this.mRegisterAirplane = false;
		}
	}
	
	private void unregisterEnhanceSignal() {
		if (this.mRegisterEnhanceSignal) {
			this.mContext.unregisterReceiver(this.mEnhanceSignalReceiver);
			this.mRegisterEnhanceSignal = false;
		}
	}

	private void unregisterPowerkey() {
		if (this.mRegisterPowerkey) {
			this.mContext.unregisterReceiver(this.mPowerKeyReceiver);
			this.mRegisterPowerkey = false;
		}
	}

	/**
	 * Picks the reading by radio in this order: LTE (judged by TelephonyManager, not by the
	 * SignalStrength), then GSM, EVDO and CDMA; each branch sets mDbm and then mLevel with its own
	 * thresholds. For the three listed model strings, the GSM strength getter is tried first, and
	 * the split token at index 11 is used only when that value is non-negative. updateEvdoLevel
	 * also serves as the EVDO and CDMA test, because it returns a positive level only for readings
	 * from -112 to 0.
	 */
	@SuppressLint("NewApi")
    public void updateDbm(SignalStrength value) {
		int dBm=0;
		if( mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
		    String model = LocalInfo.getModel();
		    if(model.contains("MT7-CL00") || model.contains("NXT-AL10") 
		            ||model.contains("CHM-TL00")) {
		        dBm = value.getGsmSignalStrength();
	        if (dBm >= 0) {
	        	 dBm = getDbmBySplit(value, 11);
	        }
			
			Log.e(TAG, "LocalInfo.getModel()" + LocalInfo.getModel());
		    }else {
			dBm = getDbmBySplit(value, 9);
		    }
			// A non-negative LTE reading is stored as 0, so the level becomes 0.
			if( dBm >=0){
				this.mDbm = 0;
				}else{
			this.mDbm = dBm;}
			updateLteLevel();
		
		} else if (value.isGsm()) {
		    String model = LocalInfo.getModel();
		    if(model.contains("MT7-CL00") || model.contains("NXT-AL10") 
                    ||model.contains("CHM-TL00")) {
		         dBm = value.getGsmSignalStrength();
	        if (dBm >= 0) {
	        	 dBm = getDbmBySplit(value, 11);
	        }
			
			Log.e(TAG, "LocalInfo.getModel()" + LocalInfo.getModel());
		    }else {
		         dBm = getDbmBySplit(value, 13);
		    }
			// The ASU value wins when it is positive and not 99. For example, ASU 20 gives -113 +
			// 40 = -73 dBm, which updateGsmLevel turns into level 4. Otherwise the split reading
			// is used if it is negative, and 0 if not.
			int gsmSignalStrength = value.getGsmSignalStrength();
			if (gsmSignalStrength > 0 && gsmSignalStrength != 99) {
				this.mDbm = (-113 + (2 * gsmSignalStrength));
			} else {
				if (dBm < 0) {
					this.mDbm = dBm;
				} else {
					this.mDbm = 0;
				}
			}
			updateGsmLevel();
		} else if(updateEvdoLevel(value.getEvdoDbm()) > 0) {
            this.mDbm = value.getEvdoDbm();
            updateEvdoLevel(mDbm);
		} else if(updateEvdoLevel(value.getCdmaDbm()) > 0) {
            this.mDbm = value.getCdmaDbm();
            updateEvdoLevel(mDbm);
		} else {
			// No radio matched: report no reading and no bars.
			this.mDbm = 0;
			this.mLevel = 0;
		}
	}
	
	/**
	 * Used by the polling thread. Takes the dBm of each registered cell in list order and stops at
	 * the first one from -299 to -1. If no cell qualifies, mDbm keeps the last registered cell's
	 * value, or its previous value when no cell is registered.
	 */
	@SuppressLint("NewApi")
    public void updateDbm(List<CellInfo> list) {
	    for(CellInfo cellInfo : list) {
	        if(!cellInfo.isRegistered()) {
	            continue;
	        }
	        // Reset for each cell, so a cell of an unhandled type reads as 0 instead of keeping
	        // the previous cell's value.
	        mDbm = 0;
	        if(cellInfo instanceof CellInfoLte) {
	            mDbm = ((CellInfoLte)cellInfo).getCellSignalStrength().getDbm();
	        } else if(cellInfo instanceof CellInfoWcdma) {
	            mDbm = ((CellInfoWcdma)cellInfo).getCellSignalStrength().getDbm();
	        } else if(cellInfo instanceof CellInfoCdma) {
	            mDbm = ((CellInfoCdma)cellInfo).getCellSignalStrength().getDbm();
	        } else if(cellInfo instanceof CellInfoGsm) {
	            mDbm = ((CellInfoGsm)cellInfo).getCellSignalStrength().getDbm();
	        }
	        
	        if(mDbm < 0 && mDbm > INVALID_WEAK_DBM) {
	            break;
	        }
	    }
	}
	
	// Keeps the dBm delivered by the enhance-signal broadcast and only recomputes the level
	public void updateDbmEnhanceSignal(SignalStrength value) {
		// Same branch order as updateDbm, but mDbm stays as the broadcast set it. In the EVDO and
		// CDMA branches the platform reading only selects the branch; the level is then recomputed
		// from mDbm.
		if( mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
			updateLteLevel();
		} else if (value.isGsm()) {
			updateGsmLevel();
		} else if(updateEvdoLevel(value.getEvdoDbm()) > 0) {
			updateEvdoLevel(mDbm);
		} else if(updateEvdoLevel(value.getCdmaDbm()) > 0) {
			updateEvdoLevel(mDbm);
		} else {
			this.mDbm = 0;
			this.mLevel = 0;
		}
	}

    /**
     * Maps dBm to a level and returns it. A positive value gives 0; 5 above -64, down to 1 above
     * -113. For example, -80 dBm is above -84 but not above -74, so it gives level 3.
     */
    private int updateEvdoLevel(int value) {
        if(value > 0) {
            mLevel = 0;
        } else if(value > -64 ) {
            mLevel = 5;
        } else if(value > -74 ) {
            mLevel = 4;
        } else if(value > -84 ) {
            mLevel = 3;
        } else if(value > -94 ) {
            mLevel = 2;
        } else if(value > -113) {
            mLevel = 1;
        } else {
            mLevel = 0;
        }

        return mLevel;
    }
    
    /**
     * GSM thresholds: 0 or above gives 0; then 5 above -64, 4 above -74, 3 above -80, 2 above
     * -100, 1 above -115, and 0 below that.
     */
    private void updateGsmLevel() {
        if (mDbm >= 0) {
            this.mLevel = 0;
        } else if (mDbm > -64) {
            this.mLevel = 5;
        } else if (mDbm > -74) {
            this.mLevel = 4;
        } else if (mDbm > -80) {
            this.mLevel = 3;
        } else if (mDbm > -100) {
            this.mLevel = 2;
        } else if (mDbm > -115) {
            this.mLevel = 1;
        } else {
            this.mLevel = 0;
        }
    }

	/**
	 * LTE thresholds sit lower than GSM's. For example, -100 dBm is not above -97 but is above
	 * -106, so it gives level 3.
	 */
	private void updateLteLevel() {
		if (mDbm >= 0) {
			this.mLevel = 0;
		} else if (mDbm > -89) {
			this.mLevel = 5;
		} else if (mDbm > -97) {
			this.mLevel = 4;
		} else if (mDbm > -106) {
			this.mLevel = 3;
		} else if (mDbm > -113) {
			this.mLevel = 2;
		} else if(mDbm > -120) {
			this.mLevel = 1;
		} else {
			this.mLevel = 0;
		}
	}

	/**
	 * Reports old and new generation codes only when the type string changed. The first change
	 * away from a no-service type is swallowed once unless an airplane-mode broadcast has been
	 * seen; mFirstUpdateType stays true until that swallow happens.
	 */
	public void updateNetworkType() {
		String networkType = getNetworkType();
		if (!networkType.equals(mNetworkType)) {
			int old = conversionNetworkType(mNetworkType);
			mNetworkType = networkType;
			if (old == ServiceState.STATE_NO_SERVICE && mFirstUpdateType && !mAirplaneModeChange) {
				mFirstUpdateType = false;
			} else {
				if (mSignalMonitorListener != null) {
					mSignalMonitorListener.onServiceStateChanged(old, conversionNetworkType(networkType));
				}
			}
		}
	}

	/**
	 * Needs mDbm and mLevel to be current, so it runs after updateDbm. Level 4–5 gives 0 and level
	 * 2–3 gives 1. Level 0–1 with a valid reading gives 2, and no reading gives 0.
	 */
	public void updateRadiation() {
		if (mDbm >= 0) {
			this.mRadiationLevel = 0;
		} else if (mLevel >= 4) {
			this.mRadiationLevel = 0;
		} else if (mLevel >= 2) {
			this.mRadiationLevel = 1;
		} else {
			this.mRadiationLevel = 2;
		}
	}

	public int getLevel() {
		return this.mLevel;
	}

	/**
	 * Builds the PLMN from the primary cell's "mcc" and "mnc" entries when LocalInfo provides
	 * them, and from TelephonyManager otherwise, then returns the mapped operator string. An
	 * unmatched PLMN falls back to the platform's operator name, or to "unknown" when that is
	 * empty.
	 */
	public String getNetworkOperatorName() {
		String plmn;
		Map<String, String> cellMap = LocalInfo.getPrimaryCellInfo();
		plmn = mTelephonyManager.getNetworkOperator();
		if (cellMap != null) {
			try {
				plmn = new StringBuilder().append(cellMap.get("mcc")).append(cellMap.get("mnc")).toString();
			} catch (Exception e) {
				plmn = mTelephonyManager.getNetworkOperator();
				e.printStackTrace();
			}
		} 
		if (mNetworkOperatorMap.containsKey(plmn)) {
			return this.mContext.getString(mNetworkOperatorMap.get(plmn));
		} else {
			return mTelephonyManager.getNetworkOperatorName().isEmpty() ? "unknown" : mTelephonyManager
					.getNetworkOperatorName();
		}
	}

	/**
	 * Returns the primary cell's "networkType" entry as is when LocalInfo provides a map.
	 * Otherwise it maps the TelephonyManager type, and unlisted types give "unknown".
	 */
	public String getNetworkType() {
		Map<String, String> cellMap = LocalInfo.getPrimaryCellInfo();
		String networkType = null;
		if (cellMap != null) {
			try {
				return cellMap.get("networkType");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		networkType = mNetworkTypeMap.get(mTelephonyManager.getNetworkType());
		if (networkType == null) {
			networkType = "unknown";
		}
		return networkType;
	}

	public String getPlmn() {
		String plmn = mTelephonyManager.getNetworkOperator();
		if (TextUtils.isEmpty(plmn)) {
			plmn = "unknown";
		} 
		return plmn;
	}

	public int getRadiationLevel() {
		return this.mRadiationLevel;
	}

	public int getSubNetworkType() {
		return mTelephonyManager.getNetworkType();
	}

	public int getdBm() {
		return this.mDbm;
	}

	/**
	 * Each registration is guarded by its flag, so a repeated call only re-subscribes the phone
	 * listener.
	 */
	public void startMonitor() {
		Log.i(TAG, "startMonitor");
		this.mTelephonyManager.listen(mSignalPhoneStateListener,
				PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		registerAirplaneMode();
		registerPowerkeyBroad();
		registerEnhanceSignal();
	}

	public void stopMonitor() {
		this.mTelephonyManager.listen(this.mSignalPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		unregisterAirplaneMode();
		unregisterPowerkey();
		unregisterEnhanceSignal();
		// Clearing both fields makes a running polling thread leave its loop at its next check,
		// after its current sleep.
		mGetDbmFromCellInfo = false;
		mGetDbmFromCellInfoThread = null;
	}
	
	private class SignalPhoneStateListener extends PhoneStateListener {
		private SignalPhoneStateListener() {
		}

		public void onServiceStateChanged(ServiceState serviceState) {
			super.onServiceStateChanged(serviceState);
		}

		/**
		 * While an enhance-signal override is active, only the level is recomputed, so the
		 * broadcast dBm is kept. The listener is notified before updateNetworkType runs.
		 */
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			
			if(mEnhanceSignal){
				updateDbmEnhanceSignal(signalStrength);
			}else{
				updateDbm(signalStrength);
			}
			updateRadiation();
			if (SignalMonitor.this.mSignalMonitorListener != null) {
				SignalMonitor.this.mSignalMonitorListener.onSignalStrengthsChanged();
			}
			updateNetworkType();
		}

	}

	private class AirplaneModeBroadcastReceiver extends BroadcastReceiver {
		private AirplaneModeBroadcastReceiver() {
		}

		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
				// Marks that airplane mode changed, so the next change away from no service is
				// reported rather than swallowed.
				mAirplaneModeChange = true;
				updateNetworkType();
			}
		}
	}
	
	private class EnhanceSignalReceiver extends BroadcastReceiver{
		private EnhanceSignalReceiver() {
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts without extras are ignored. A missing "strength" extra reads as 0, which
			// means no reading.
			Bundle bun = intent.getExtras();
			if(bun!=null){
				mEnhanceSignal = true;
				mDbm = bun.getInt("strength");
				// Each broadcast restarts the 10-second window in EnhanceSignalHandler.
				mEnhanceSignalHandler.sendEmptyMessage(0);
				Log.i(TAG, "Enhance Signal, mDbm = " + mDbm);
			}
		}
	}

	private class PowerkeyBroadcastReceiver extends BroadcastReceiver {
		private PowerkeyBroadcastReceiver() {
		}

		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				Log.i(TAG, "screen on");
				// Screen on: dropping the flag and the thread reference ends polling, and the
				// listener is told that cell info is no longer the source.
				SignalMonitor.this.mGetDbmFromCellInfo = false;
				if (mGetDbmFromCellInfoThread != null) {
					mGetDbmFromCellInfoThread = null;
				}
				if (mSignalMonitorListener != null) {
					mSignalMonitorListener.onGetSignalStrengthFromCellInfo(false);
				}
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				Log.i(TAG, "screen off");
				// Screen off: starts one polling thread unless one is already referenced.
				SignalMonitor.this.mGetDbmFromCellInfo = true;
				if (mGetDbmFromCellInfoThread == null) {
					mGetDbmFromCellInfoThread = new GetDbmFromCellInfoThread();
					mGetDbmFromCellInfoThread.start();
				}
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				Log.i(TAG, "screen unlock");
			} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
				Log.i(TAG, "ACTION_CLOSE_SYSTEM_DIALOGS");
			}
		}
	}

	private class GetDbmFromCellInfoThread extends Thread {
		private GetDbmFromCellInfoThread() {
		}

		/**
		 * Polls getAllCellInfo once a second, or every 5 seconds while it returns nothing. It
		 * stops when the flag is cleared or this is no longer the current thread, and it never
		 * loops below API 18 (JELLY_BEAN_MR2). After each poll the listener hears whether a usable
		 * dBm came from cell info; only a usable one triggers onSignalStrengthsChanged. The level
		 * is not recomputed here.
		 */
		@SuppressLint("NewApi")
        public void run() {
			boolean supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
			while(SignalMonitor.this.mGetDbmFromCellInfo && mGetDbmFromCellInfoThread == this && supported) {
				List<CellInfo> list = SignalMonitor.this.mTelephonyManager.getAllCellInfo();
				if( list == null || list.size() == 0){
					if (mSignalMonitorListener != null) {
						mSignalMonitorListener.onGetSignalStrengthFromCellInfo(false);
					}
					try {
						sleep(5000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					continue;
				}
				
				try {
					updateDbm(list);
					// Usable means strictly between -300 and 0.
					if (mDbm >= 0 || mDbm <= INVALID_WEAK_DBM) {
						if (mSignalMonitorListener != null) {
							mSignalMonitorListener.onGetSignalStrengthFromCellInfo(false);
						}
					} else {
						if (mSignalMonitorListener != null) {
							mSignalMonitorListener.onGetSignalStrengthFromCellInfo(true);
							mSignalMonitorListener.onSignalStrengthsChanged();
						}
					}
					sleep(1000);
				} catch (Exception e) {
					// Exceptions, including an interrupted sleep, are printed and the loop
					// continues.
					e.printStackTrace();
				}
			}
			super.run();
		}
	}
	
	private class EnhanceSignalHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			// Drops the pending reset so the window restarts from this message. For example, with
			// broadcasts 4 seconds apart, the flag clears 10 seconds after the last one.
			removeCallbacksAndMessages(null);
			postDelayed(new Runnable() {
				@Override
				public void run() {
					mEnhanceSignal = false;
				}
			}, 10000);
			super.handleMessage(msg);
		}
		
	}
}
