/*
 * Holds the process-wide Application instance, a lazily built Dagger root component and a set of
 * tracked activities. onCreate stores the instance and installs the Android log adapter, so
 * getInstance returns null until onCreate has run. getAppComponent builds the component on its
 * first call, wiring an AppModule made from this application with a new RetrofitModule, and
 * returns the same one afterwards.
 */
package com.ixvivel.adw;

import android.app.Activity;
import android.app.Application;

import com.ixvivel.adw.main.di.component.AppComponent;
import com.ixvivel.adw.main.di.component.DaggerAppComponent;
import com.ixvivel.adw.main.di.modul.AppModule;
import com.ixvivel.adw.main.di.modul.RetrofitModule;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * 应用入口：持有Dagger根组件和打开的Activity
 */
public class App extends Application {
    private static App instance;
    private AppComponent appComponent;
    private Set<Activity> allActivities;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .retrofitModule(new RetrofitModule())
                    .build();
        }
        return appComponent;
    }

    public void addActivity(Activity act) {
        // The set is created on the first add, and removeActivity does nothing when no activity
        // has been added yet.
        if (allActivities == null) {
            allActivities = new HashSet<>();
        }
        allActivities.add(act);
    }

    public void removeActivity(Activity act) {
        if (allActivities != null) {
            allActivities.remove(act);
        }
    }
}
