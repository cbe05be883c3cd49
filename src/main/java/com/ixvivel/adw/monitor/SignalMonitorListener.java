/*
 * Callback contract for SignalMonitor: cell-info source changes, generation changes as STATE_*
 * codes, and new signal readings, plus codes 0, 2, 3 and 4 for no service, 2G, 3G and 4G.
 */
package com.ixvivel.adw.monitor;

public abstract interface SignalMonitorListener {
	public abstract void onGetSignalStrengthFromCellInfo(boolean isGetFromCellInfo);
	public abstract void onServiceStateChanged(int oldServiceState, int newServiceState);

	public abstract void onSignalStrengthsChanged();

	public static class ServiceState extends android.telephony.ServiceState {
		public static final int STATE_NO_SERVICE = 0x0;
		public static final int STATE_2G = 0x2;
		public static final int STATE_3G = 0x3;
		public static final int STATE_4G = 0x4;

	}
}
