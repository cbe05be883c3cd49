/*
 * Runs periodic location updates through one shared LocationUtils and, while the user is in a
 * warning state, reports each position to the presenter. Call initLocation before startLocation:
 * initLocation injects the presenter, builds the client and registers the listener, and
 * startLocation fails while the client is still null. Each successful fix is saved to shared
 * preferences and converted by MapUtils.bdEncrypt, and a stored non-empty warnCode puts the user
 * into the warning state.
 */
package com.ixvivel.adw.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixvivel.adw.App;
import com.ixvivel.adw.main.di.component.DaggerActivityComponent;
import com.ixvivel.adw.main.mvp.ui.mine.UserManager;
import com.ixvivel.adw.main.mvp.ui.mine.presenter.MinePresenter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LocationUtils {
    public static String warnCode = "";
    @Inject
    protected MinePresenter mPresenter;
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static LocationUtils instance = new LocationUtils();
    public AMapLocationClient mLocationClient = null;

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Runs before the error check, so the warn state is requested on every callback,
            // including failed fixes.
            mPresenter.getWarnStates();
            // A failed fix carries no position: nothing is saved or sent.
            if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) return;
            SharedPreferencesUtil.setString(App.getInstance(), "location", aMapLocation.toStr());
            Map<String, String> params = new HashMap<>();
            Map<String, Float> maps = MapUtils.bdEncrypt(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            params.put("longitude", String.valueOf(maps.get("lon")));
            params.put("latitude", String.valueOf(maps.get("lat")));
            // String.valueOf turns a null address into the text "null".
            params.put("position", String.valueOf(aMapLocation.getAddress()));
            params.put("warnCode", SharedPreferencesUtil.getString(App.getInstance(), "warnCode", ""));
            Log.i("location-", maps.toString());
            if (!TextUtils.isEmpty(SharedPreferencesUtil.getString(App.getInstance(), "warnCode", ""))) {
                UserManager.getInstance().setWarnStatue(UserManager.WARNING);
            }
            // Tests the status rather than the stored code, so a WARNING set elsewhere also sends
            // the report.
            if (UserManager.getInstance().getWarnStatue() == UserManager.WARNING) {
                mPresenter.onWarning(params);
            }

        }
    };
    public AMapLocationClientOption mLocationOption = null;

    private LocationUtils() {
    }


    public static LocationUtils getInstance() {
        return instance;
    }

    public void initLocation(Context context) {
        // Fills mPresenter before the listener is registered below, because every callback uses
        // it.
        DaggerActivityComponent.builder().appComponent(App.getInstance().getAppComponent()).build().inject(this);
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a fix every 30 seconds, with the value in milliseconds; the option reaches the
        // client only in startLocation.
        mLocationOption.setInterval(30 * 1000);
    }

    public void startLocation() {
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
}
