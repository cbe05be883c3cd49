/*
 * Answers device and environment questions through static helpers: which vendor ROM or model
 * family is running, whether a package is a system app or installed, screen brightness settings,
 * memory and storage totals, and this app's version name. Most ROM checks read a system property
 * through MySystemProperties.get with an empty-string default and count any non-empty value as a
 * match. Many device checks pair such a property test with one exact Build.VERSION.SDK_INT level,
 * and isAdaptDevice ORs a fixed list of them. Nothing is cached, so every call reads Build,
 * properties, settings, /proc files or the package manager again.
 */
package com.ixvivel.adw.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SysUtils {
	private static final String TAG = SysUtils.class.getSimpleName();

	/**
	 * Property keys read through MySystemProperties.get; the checks below test them either for
	 * presence or for one exact value.
	 */
	static final private String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
	static final private String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
	static final private String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

	static final private String KEY_FLYME_ID = "ro.build.display.id";

	static final private String KEY_EMUI_VERSION_CODE = "ro.build.hw_emui_api_level";

	static final private String KEY_FUNTOUCHOS_NAME = "ro.vivo.os.name";
    static final private String KEY_FUNTOUCHOS_VERSION = "ro.vivo.os.version";

	static final private String KEY_YUNOS_MODEL = "ro.yunos.model";
    static final private String KEY_YUNOS_SDK_VERSION = "ro.yunos.sdk.version";

    private final static String KEY_COLOROS = "ro.build.version.opporom";

    public static boolean isMIUI() {
        // Tries three keys in turn and returns true on the first non-empty value, so a device
        // matches if any one of them is set.
        String property = MySystemProperties.get(KEY_MIUI_VERSION_CODE, "");
        if (!property.equals("")) {
            return true;
        }
        property = MySystemProperties.get(KEY_MIUI_VERSION_NAME, "");
        if (!property.equals("")) {
            return true;
        }
        property = MySystemProperties.get(KEY_MIUI_INTERNAL_STORAGE, "");
        return !property.equals("");
    }

    public static String getDeviceId(Context context) {
    	// Starts empty so that an exception from the service lookup or from getDeviceId leaves the
    	// empty string as the result.
    	String deviceId = "";
    	try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return deviceId;
	}

    public static Boolean isAdaptDevice() {
		// Tests the device checks in the order shown and returns true on the first match. Most of
		// them only pair an SDK level with a ROM property, so any device with that ROM at that
		// level counts, not just the model in the name. Checks such as isMI2_MIUI_23,
		// isHM1S_MIUI_24 and isA37m_OPPOROM_22 are not in this list and never affect the result.
		if(isA0001_OPPOROM_18()) {
			return true;
		}
		if(isSMN9100_KNOX_23()) {
			return true;
		}
		if(isA51_OPPOROM_22()) {
			return true;
		}
		if(isMI2_MIUI_21()) {
			return true;
		}
		if(isLenovoA5860_lenovo_23()) {
			return true;
		}
		if(isCoolpad5952_coolpad_18()) {
			return true;
		}
		if(isALETL00_EMUI_21()) {
			return true;
		}
		if(isgionee_F103_21()) {
			return true;
		}
		if(isHM1S_MIUI_18()) {
			return true;
		}
		if(isvivoY51_FUNTOUCH_21()) {
			return true;
		}
		if(isvivoV3MA_FUNTOUCH_22()) {
			return true;
		}
		if(isCoolpadB770_coolpad_22()) {
			return true;
		}
		if(isM040_FLYME_16()) {
			return true;
		}
		if(isOPPOR9sk_OPPOROM_23()) {
			return true;
		}
		return false;
	}

    public static Boolean isA0001_OPPOROM_18() {
		// Needs SDK_INT to equal 18 (JELLY_BEAN_MR2) exactly and KEY_COLOROS to be non-empty; the
		// model in the method name is not checked.
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.JELLY_BEAN_MR2 && !MySystemProperties.get(KEY_COLOROS, "").equals("")) {
			return true;
		}
		return false;
	}

	public static Boolean isA51_OPPOROM_22() {
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.LOLLIPOP_MR1 && !MySystemProperties.get(KEY_COLOROS, "").equals("")) {
			return true;
		}
		return false;
	}

	public static Boolean isA37m_OPPOROM_22() {
		// Requires the exact value "V3.0.0" rather than any value, so on SDK 22 every match here
		// is also a match for isA51_OPPOROM_22.
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.LOLLIPOP_MR1 && MySystemProperties.get(KEY_COLOROS, "").equals("V3.0.0")) {
			return true;
		}
		return false;
	}


	public static Boolean isSMN9100_KNOX_23() {
		// Uses a literal key rather than one of the constants above; any non-empty value on SDK 23
		// matches.
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.M && !MySystemProperties.get("ro.config.knox", "").equals("")) {
			return true;
		}
		return false;
	}

	public static Boolean isMI2_MIUI_21() {
		// Uses only the version-name key, not the three-key test in isMIUI, so a device that sets
		// only the other keys does not match.
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.LOLLIPOP && !MySystemProperties.get(KEY_MIUI_VERSION_NAME, "").equals("")) {
			return true;
		}
		return false;
	}

	public static Boolean isMI2_MIUI_23() {
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.M && !MySystemProperties.get(KEY_MIUI_VERSION_NAME, "").equals("")) {
			return true;
		}
		return false;
	}

	public static Boolean isHM1S_MIUI_18() {
		if(Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2 && !MySystemProperties.get(KEY_MIUI_VERSION_NAME, "").equals("")) {
			return true;
		}
		return false;
	}

	public static Boolean isHM1S_MIUI_24() {
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.N && !MySystemProperties.get(KEY_MIUI_VERSION_NAME, "").equals("")) {
			return true;
		}
		return false;
	}

	// lenovo a5860
	public static Boolean isLenovoA5860_lenovo_23() {
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.M && !MySystemProperties.get("ro.lenovo.series", "").equals("")) {
			return true;
		}
		return false;
	}

	public static Boolean isCoolpad5952_coolpad_18() {
		// Delegates the ROM test to isCoolpadOs, so a value made only of whitespace does not
		// count.
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.JELLY_BEAN_MR2 && isCoolpadOs()) {
			return true;
		}
		return false;
	}

	public static Boolean isCoolpadB770_coolpad_22() {
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.LOLLIPOP_MR1 && isCoolpadOs()) {
			return true;
		}
		return false;

	}
	public static Boolean isALETL00_EMUI_21() {
		// Delegates to isEMUI, so any non-empty KEY_EMUI_VERSION_CODE on SDK 21 matches.
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.LOLLIPOP && isEMUI())
			return true;
		return false;
	}

	public static Boolean isALETL00_EMUI_23() {
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.M && isEMUI())
			return true;
		return false;
	}

	public static Boolean isgionee_F103_21() {
		// Same property test as isGIONEE, written out inline, limited to SDK 21.
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.LOLLIPOP && !MySystemProperties.get("ro.gn.gnromvernumber", "").equals("")) {
			return true;
		}
		return false;

	}


	public static Boolean isGIONEE_GN5001S_22() {
		if(isGIONEE() && Build.VERSION .SDK_INT ==Build.VERSION_CODES.LOLLIPOP_MR1) {
			return true;
		}
		return false;
	}

	public static Boolean isvivoY51_FUNTOUCH_21() {
		if(isFuntouchOS() && Build.VERSION .SDK_INT ==Build.VERSION_CODES.LOLLIPOP)
			return true;
		return false;
	}

	public static Boolean isvivoV3MA_FUNTOUCH_22() {
		if(isFuntouchOS() && Build.VERSION .SDK_INT ==Build.VERSION_CODES.LOLLIPOP_MR1)
			return true;
		return false;
	}

	public static Boolean isvivoV_X9_FUNTOUCH_23() {
		if(isFuntouchOS() && Build.VERSION .SDK_INT ==Build.VERSION_CODES.M)
			return true;
		return false;
	}

	public static Boolean isvivoV_X9s_FUNTOUCH_25() {
		if(isFuntouchOS() && Build.VERSION .SDK_INT ==Build.VERSION_CODES.N_MR1)
			return true;
		return false;
	}

	public static Boolean isM1_FLYME_6_Y() {
		// Exact, case-sensitive comparison of the whole display id with no SDK check, so any other
		// build string, even one differing by a single character, fails.
		if("Flyme 6.0.2.0Y".equals(MySystemProperties.get(KEY_FLYME_ID, "")))
			return true;
		return false;
	}
	public static Boolean isM040_FLYME_16() {
		if(isFlyme() && Build.VERSION.SDK_INT ==Build.VERSION_CODES.JELLY_BEAN)
			return true;
		return false;
	}
	public static Boolean isMX5_FLYME_22() {
			if(isFlyme() && Build.VERSION.SDK_INT ==Build.VERSION_CODES.LOLLIPOP_MR1)
			return true;
		return false;
	}

//meizu
	public static Boolean isMX5_note_FLYME_23() {
		if(isFlyme() && Build.VERSION.SDK_INT ==Build.VERSION_CODES.M)
			return true;
		return false;
	}

	public static Boolean isMX5_FLYME_25_pro6s() {
		// Needs both the exact display id and SDK 25; either alone returns false.
		if("Flyme 6.7.8.22 beta".equals(MySystemProperties.get(KEY_FLYME_ID, "")) && Build.VERSION.SDK_INT ==Build.VERSION_CODES.N_MR1)
			return true;
		return false;
	}

	public static Boolean isMX5_FLYME_Note() {
		String flymeOSFlag = MySystemProperties.get(KEY_FLYME_ID, "");
		// Substring match, unlike the exact comparisons above, and no SDK level is required.
		if(flymeOSFlag !=null && flymeOSFlag.contains("6.2.0.0A"))
			return true;
		return false;
	}

	public static Boolean isOPPOR9sk_OPPOROM_23() {
		// Any non-empty KEY_COLOROS value on SDK 23 matches; the model in the name is not checked.
		if(isColorOS() && Build.VERSION.SDK_INT ==Build.VERSION_CODES.M) {
			return true;
		}
		return false;
	}
	
	///-----------------正常逻辑
	public static Boolean isFuntouchOS() {
		// Either of the two keys being non-empty is enough; the name key is read first.
		String property = MySystemProperties.get(KEY_FUNTOUCHOS_NAME, "");
        if (!property.equals("")) {
            return true;
        }
        property = MySystemProperties.get(KEY_FUNTOUCHOS_VERSION, "");
        return !property.equals("");
	}

	public static Boolean isYunOS() {
		String property = MySystemProperties.get(KEY_YUNOS_MODEL, "");
		if (!property.equals("")) {
            return true;
        }
		property = MySystemProperties.get(KEY_YUNOS_SDK_VERSION, "");
		return !property.equals("");
	}

	/**
	 * 查找是否运行在海信系统中，此类手机的SDK版本为sdk=25
	 */
	public static boolean isHisenseOS() {
		// Brand is compared ignoring case, and SDK must be exactly 25, so the same brand on any
		// other level returns false.
		if ("Hisense".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
			return true;
		}
		return false;
	}

	/**
	 * 判断是否为乐视手机(Letv)
	 */
	public static boolean isLetvOS() {
		String buildBrand = Build.BRAND;
		if ("Letv".equalsIgnoreCase(buildBrand)) {
			return true;
		}
		return false;
	}
	
	//检查是否为OPPO 的colorOS 系统
		public static Boolean isColorOS() {
			String property = MySystemProperties.get(KEY_COLOROS, "");
	        return !property.equals("");
		}

	// 判断是否是coloros2.x版本
	public static boolean isColorOs2x() {
		// Build.BRAND is lowercased before comparing, so any letter case of the brand passes this
		// guard.
		if (!"oppo".equals(Build.BRAND.toLowerCase())) {
			return false;
		}

		// Reads the value through reflection in getBuildAttribute rather than MySystemProperties;
		// an empty result, including one caused by a reflection failure, returns false.
		String romVersion = getBuildAttribute("ro.rom.different.version");
		if (!TextUtils.isEmpty(romVersion) && romVersion.toLowerCase().startsWith("coloros")) {
			try {
				// Reached only when the lowercased value starts with the ROM prefix; true only
				// when the digit 2 comes right after that prefix, so a 3 there returns false.
				return romVersion.toLowerCase().startsWith("coloros2");
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * 判断是否是小米系统
     */
	public static boolean isXiaoMi(){
		return "xiaomi".equals(Build.BRAND.toLowerCase());
	}

	/**
	 * 判断是否是华为系统
     */
	public static boolean isHuaWei(){
		// Substring test for one brand but exact match for the other, so a brand that merely
		// contains the second name does not match.
		return Build.BRAND.toLowerCase().contains("huawei") || Build.BRAND.toLowerCase().equals("honor");
	}

	/**
	 * 判断是否是vivo系统
	 */
	public static boolean isVivo(){
		return "vivo".equals(Build.BRAND.toLowerCase());
	}

	/**
	 * 判断是否是酷比系统
	 */
	public static boolean isCube(){
		return "cube".equals(Build.BRAND.toLowerCase());
	}

	/**
	 * 获取系统属性
	 */
	private static String getBuildAttribute(String property) {
		try {
			// The method is looked up as a declared, non-public member, so setAccessible(true)
			// must run before invoke; any failure along the way is logged and the empty string is
			// returned.
			Method method = Build.class.getDeclaredMethod("getString", String.class);
			method.setAccessible(true);
			return (String) method.invoke(new Build(), property);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}


	public static boolean isEMUI(){
        String property = MySystemProperties.get(KEY_EMUI_VERSION_CODE, "");
        return !property.equals("");
	}

	/**
	 * 判断手机是否是魅族系统
	 */
	public static boolean isFlyme(){
		// An empty value returns false early; otherwise the display id must contain the marker,
		// compared case-insensitively.
		String property = MySystemProperties.get(KEY_FLYME_ID, "");   //flyme os
        if (property.equals("")) {
            return false;
        }
		return property.toLowerCase().contains("flyme".toLowerCase());
	}

	public static boolean isGIONEE(){
		return !MySystemProperties.get("ro.gn.gnromvernumber", "").equals("");
	}

	public static boolean isCoolpadOs(){
		// trim() makes a value of only whitespace count as absent, unlike the other property
		// checks here.
		return !MySystemProperties.get("ro.yulong.version.software","").trim().equals("");
	}
	/**
	 * Calls each ROM detector once and discards every result, so the only effect is the property
	 * reads themselves.
	 */
	public static void test(){
		isFlyme();
		isMIUI();
		isEMUI();
		isColorOS();
		isFuntouchOS();
		isCoolpadOs();
	}

    // 判断是否为无法修改默认电话应用的机型
    public static boolean isNotCanSetDefPhone() {
        // First rule: any of the three exact ROM versions on SDK 23 or later qualifies, whatever
        // the display string says.
        if ((isColorOS30() || isColorOS31() || isColorOS32()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        // Second rule runs only when Build.DISPLAY lacks the marker: a device passing isYunOS
        // qualifies if getVersionYunOS exactly equals one of the listed strings; the property is
        // read again for each entry.
        if (!Build.DISPLAY.contains("Flyme")) {
            if (isYunOS()) {
                String[] unsupportDevice = {"3.1.0", "3.0.1", "3.0.3", "2.7.1", "2.3.0", "3.2.0"};
                for (String device : unsupportDevice) {
                    if (device.equals(getVersionYunOS())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

	public static boolean isSystemApp(ApplicationInfo ai) {
		// Bit test on the flags; a null info yields false rather than throwing.
		return ai != null && (ai.flags & (ApplicationInfo.FLAG_SYSTEM)) != 0;
	}

	public static boolean isSystemUpdateApp(ApplicationInfo ai) {
		// Same null handling, testing the flag the platform sets on a system app that has been
		// replaced by an update.
		return ai != null && (ai.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
	}

	public static boolean isSystemAppOrUpdate(ApplicationInfo ai) {
		return isSystemApp(ai) || isSystemUpdateApp(ai);
	}

	public static boolean isSystemApp(Context context, String pkgName) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_CONFIGURATIONS);
			// Any exception, including an unknown package, returns false.
			return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		} catch (Exception ignored) {
			return false;
		}
	}
	public static boolean isSystemAppOrUpdate(Context context, String packageName) {
		try {
			ApplicationInfo applicationInfo = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS).applicationInfo;
			// True if either flag is set; only NameNotFoundException is caught here, unlike the
			// overload above, which catches every Exception.
			return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 获取系统当前的亮度值
	 * 
	 * @return 返回值为0-255
	 */
	public static int getScreenBrightnessValue(Context context) {
		// Stays 0 when the setting is missing, so 0 is returned both for an absent setting and for
		// a stored zero brightness.
		int nowLightValue = 0;
		try {
			nowLightValue = Settings.System.getInt(
					context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return nowLightValue;
	}

	/**
	 * 获取当前是否为自动调节亮度模式
	 * 
	 * @return true为自动模式, false为手动模式
	 */
	public static boolean isAutoBrightnessMode(Context context) {
		// Stays false when the setting is missing, so a missing mode reads as manual.
		boolean isAutoLightMode = false;
		try {
			int autoLightValue = Settings.System.getInt(
					context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
			if (autoLightValue == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
				isAutoLightMode = true;
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return isAutoLightMode;
	}

	public static String getCpuName() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			// Only the first line of /proc/cpuinfo is used, and any failure, such as a missing
			// file, a null line or a line without a colon, falls through to the fallback string.
			String name = reader.readLine();
			// Splits on the first colon plus following whitespace with limit 2, so later colons
			// stay in the value, e.g. "Processor : ARMv7 rev 1" gives the ABI, a space and "ARMv7
			// rev 1".
			return Build.CPU_ABI + " " + name.split(":\\s+", 2)[1];
		} catch (Exception ignored) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
		}

		return "unknow";
	}

	public static long getTotalMemory(Context context) {
		// Above SDK 20 the total comes from MemoryInfo.totalMem in bytes divided twice by 1024,
		// giving MiB, e.g. 2147483648 bytes yields 2048; older levels parse /proc/meminfo instead.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
		{
			ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);
			return memoryInfo.totalMem/1024/1024;
		}else
		{
			return getTotalMemoryOld(context);
		}
	}

	private static long getTotalMemoryOld(Context context) {
		long initial_memory = 0;
		try {
			BufferedReader localBufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
			// The first line of /proc/meminfo is split on whitespace and its second token is the
			// total in kB, e.g. "MemTotal: 1939940 kB" gives 1939940.
			initial_memory = Integer.valueOf(localBufferedReader.readLine().split("\\s+")[1]);
			localBufferedReader.close();
		} catch (IOException ignored) {
		}
		// Converts kB to MiB so both paths of getTotalMemory share a unit, e.g. 1939940 / 1024 =
		// 1894; the value stays 0 after an IOException.
		return Math.abs(initial_memory) / 1024;
	}

    public static String getTotalMemorySize(Context context) {
        // Prefers the external storage total; a 0 from an unmounted volume falls back to the data
        // partition, and Formatter turns the byte count into a readable size string for the given
        // context.
        long totalExternalMemorySize = getTotalExternalMemorySize();
        if (totalExternalMemorySize == 0) {
            totalExternalMemorySize = getTotalInternalMemorySize();
        }
        return Formatter.formatFileSize(context, totalExternalMemorySize);
    }

    public static long getTotalExternalMemorySize() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Block size and block count are widened to long before the multiplication, so large
            // volumes do not overflow int.
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return 0;
        }
    }

    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

	/**
	 *  判断应用是否已安装
	 * @param context 上下文
	 * @param appPackageName 应用包名
     */
	public static boolean isAvilible(Context context, String appPackageName){
		PackageManager packageManager = context.getPackageManager();//获取packagemanager
		// Collects every installed package name and then tests membership, so cost grows with the
		// number of installed packages; a null list counts as none installed.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
		if(pinfo != null){
			for(int i = 0; i < pinfo.size(); i++){
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(appPackageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}

	public static boolean isColorOS30() {
		// Exact match only, so a value of "V3.0.0" matches isColorOS300 and not this check.
		if("V3.0".equals(MySystemProperties.get(KEY_COLOROS, ""))){
			return true;
		}
		return false;
	}

	public static boolean isColorOS31() {
		if("V3.1".equals(MySystemProperties.get(KEY_COLOROS, ""))){
			return true;
		}
		return false;
	}

	public static boolean isColorOS32() {
		if("V3.2".equals(MySystemProperties.get(KEY_COLOROS, ""))){
			return true;
		}
		return false;
	}

	//获取yunos版本号
	public static String getVersionYunOS() {
		// Returns the empty string when the property is unset, which matches none of the versions
		// listed in isNotCanSetDefPhone.
		return MySystemProperties.get("ro.yunos.version", "");
	}


	public static boolean isVivoY13iL() {
		if ("vivo Y13iL".equals(Build.MODEL)) {
			return true;
		}
		return false;

	}

	/**
	 * @Description: 判断是 nubia && sdk >= 21
	 */
	public static boolean isNubiaWithSdk21Plus() {
		// Manufacturer is lowercased, so any capitalisation matches; SDK 21 or later is required.
		return "nubia".equals(Build.MANUFACTURER.toLowerCase()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isSmart() {
		if ("smartisan".equals(Build.MANUFACTURER.toLowerCase())) {
			return true;
		}
		return false;
	}
	public static boolean isOppo(){
		// Substring test on the lowercased brand, unlike the exact equality used by isVivo and
		// isXiaoMi.
		return Build.BRAND.toLowerCase().contains("oppo");
	}
	public static boolean isMeiZu() {
		if (Build.BRAND.toLowerCase().contains("meizu")) {
			return true;
		}
		return false;
	}

	public static boolean isNubia() {
		if ("nubia".equals(Build.MANUFACTURER.toLowerCase())) {
			return true;
		}
		return false;
	}

	public static float parseRomVersion(String romVersion){
		// Empty or null input gives 0 without parsing.
		if (TextUtils.isEmpty(romVersion)){
			return 0f;
		}

		// Keeps the text before the second dot and then parses it as a float, e.g. "9.1.0" becomes
		// "9.1" and 9.1f, while "10" stays 10f; unparsable text leaves the result at 0.
		if (romVersion.contains(".")){
			StringBuffer sb = new StringBuffer();
			boolean pointUsed = false;
			for (int i = 0; i < romVersion.length(); i++){
				char c = romVersion.charAt(i);
				if (c == '.'){
					// Stop at the second dot so that the float parser sees at most one decimal
					// point.
					if (pointUsed){
						break;
					}else {
						pointUsed = true;
					}
				}
				sb.append(c);
			}
			romVersion = sb.toString();
		}

		float version = 0f;
		try {
			version = Float.parseFloat(romVersion);
		} catch (Exception e) {
		}
		return version;
	}

	public static String fetchSpecialVersion(String source){

		// Finds the first run that starts with a nonzero digit followed by digits and dots, e.g.
		// "abc_4.1.3" gives "4.1.3" and "0.5" gives "5"; null when there is no nonzero digit.
		Pattern p = Pattern.compile("[1-9]+[\\.\\d]*");
		Matcher m = p.matcher(source);
		if (m.find()){
			return m.group();
		}else {
			return null;
		}
	}

	public static final float getEmuiVersion(){
		float emuiVersion = 0;
		try {
			// Chains the two helpers: the property value, then its first version run, then a float
			// with one decimal point, e.g. "x_5.0.1" gives "5.0.1" and then 5.0f; a null run is
			// mapped to 0 by parseRomVersion.
			emuiVersion = parseRomVersion(fetchSpecialVersion(MySystemProperties.get("ro.build.version.emui", "")));
		} catch (Exception e) {
		}
		return emuiVersion;

	}

	public static boolean isLenovoP1c58() {
		if ("Lenovo P1c58".equals(Build.MODEL))
			return true;

		return false;
	}

	public static boolean isSamsungManu(){
		// Case-sensitive manufacturer comparison, unlike the lowercasing checks above.
		if ("samsung".equals(android.os.Build.MANUFACTURER)){
			return true;
		}
		return false;
	}

    public static boolean isColorOS300(){
		if ("V3.0.0".equals(MySystemProperties.get(KEY_COLOROS, ""))) {
			return true;
		}
		return false;
    }

	public static boolean isMIUI8System() {
		// Lowercased before comparing, so "V8" and "v8" both match but "v8.5" does not.
		String value = MySystemProperties.get(KEY_MIUI_VERSION_NAME, "").toLowerCase();
		if ("v8".equals(value)) {
			return true;
		}
		return false;
	}

	public static ApplicationInfo getApplicationInfo(Context context, String pkgName) {
		try {
			// Returns null for an unknown package or any other failure, so callers must check the
			// result.
			return context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取当前版本号
	 */
	public static String getVerName(Context context) {
		String verName = "";
		try {
			// Version name of this app's own package; the empty string stays when the lookup
			// fails.
			verName = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verName;
	}

}
