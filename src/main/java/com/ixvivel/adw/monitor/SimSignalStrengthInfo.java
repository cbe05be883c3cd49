/*
 * Plain data holder for one SIM's signal state: an active flag and a SimData snapshot with level,
 * dBm, ASU, network generation, operator and technology-specific blocks. All fields are public and
 * mutable, with no copying or locking, so a reader sees whatever was last assigned.
 */
package com.ixvivel.adw.monitor;

/**
 * 一张SIM卡的信号信息，由 SignalMonitor2 在每次信号回调时填写。
 * simData 为 null 表示该卡未激活或还没有数据。
 */
public class SimSignalStrengthInfo {
    public boolean isActive;
    public SimData simData;

    /**
     * 某次回调时的信号快照，按网络制式只填写 cdma/evdo/wcdma、gsm 或 lte 之一
     */
    public static class SimData {
        public int level;
        public int dbm;
        public int asuLevel;
        /**
         * "2G"、"3G" 或 "4G"
         */
        public String networktype;
        public String netOperator;
        /**
         * The technology blocks not filled for a snapshot stay null, so check the block matching
         * networktype for null before reading it.
         */
        public CDMA cdma;
        public EVDO evdo;
        public WCDMA wcdma;
        public GSM gsm;
        public LTE lte;
    }

    public static class CDMA {
        public int cdmaDbm;
        public int cdmaEcio;
    }

    public static class EVDO {
        public int evdoDbm;
        public int evdoEcio;
        public int evdoSnr;
    }

    public static class WCDMA {
        public int wcdmaSignalStrength;
    }

    public static class GSM {
        public int gsmSignalStrength;
        public int gsmBitErrorRate;
    }

    public static class LTE {
        public int lteSignalStrength;
        public int lteRsrp;
        public int lteRsrq;
        public int lteRssnr;
        public int lteCqi;
    }
}
