/*
 * Application singleton set up at process start. It publishes itself and its context through
 * static fields, runs version and update checks once the user agreement is accepted, and restarts
 * WinService when AppSettings.isXfq is true. It also counts started activities so it can stop
 * ShareService when the app returns from the background.
 */
package com.tordevik.voice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.tordevik.voice.service.ShareService;
import com.tordevik.voice.service.WinService;

import app.ads.AdConfig;
import app.ads.NetworkTime;
import app.ads.UpdateChecker;
import app.storage.AppSettings;

public class MyApplication extends Application {


    /**
     * Number of activities started but not yet stopped, changed only by onActivityStarted and
     * onActivityStopped.
     */
    public int activityCount = 0;
    public boolean inBackground = false;

    public static Context getAppContext() {
        return appContext;
    }

    public static Context appContext;

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other step, so code run below or later can call getAppContext and
        // getInstance.
        appContext = this;
        instance = this;

        MultiDex.install(this);

        //是否已点击同意用户协议
        if (AdConfig.isRuleAccepted(this)) {
            String lastVersionName = NetworkTime.getStringPref(this, "LastVersionName");
            // Only an empty stored LastVersionName triggers decrementVersionName; any stored value
            // skips it.
            if (lastVersionName.equals("")){
                NetworkTime.decrementVersionName(appContext);
            }
            UpdateChecker.checkUpdate(this);
        }

        //跟踪活动页面
        registerActivityCallbacks();
        if(AppSettings.isXfq()) {
            // Stopping before starting makes the service start anew. From Android O a service must
            // be started with startForegroundService, and any exception from the start call is
            // printed while startup continues.
            stopService(new Intent(this, WinService.class));
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    appContext.startForegroundService(new Intent(appContext, WinService.class));
                } else {
                    startService(new Intent(this, WinService.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                // Example: A starts (1), B starts (2), A stops (1), B stops (0, inBackground set),
                // B starts again (1 while in background), so ShareService is stopped and the flag
                // reset; the first launch never stops it, since inBackground starts false.
                if (activityCount == 1 && inBackground) {
                    inBackground = false;
                    Intent intent = new Intent(MyApplication.this, ShareService.class);
                    stopService(intent);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount <= 0 && !inBackground) {
                    inBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }
}
