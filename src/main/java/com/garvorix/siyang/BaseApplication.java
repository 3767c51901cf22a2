package com.garvorix.siyang;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garvorix.siyang.service.LocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: reachable through {@link #getContext()}, holds the location service and
 * keeps the list of live activities for {@link #exit()}.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    /** The one location service the screens share. */
    public LocationService locationService;

    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        locationService = new LocationService(getApplicationContext());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /** Finishes every activity still open, which closes the app. */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
