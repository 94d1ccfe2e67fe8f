/*
 * Tracks every activity of the app by listening to lifecycle callbacks registered on the
 * Application, so that code anywhere can finish open screens. One shared instance holds the
 * Application and a list of live activities. Activities join the list when created and leave it
 * when destroyed. init must run once with the Application before any activity is created, or those
 * activities are missing from the list.
 */
package com.fenvibex.shanrensport.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the application and the activities that are open, so that any of them can be finished.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Eager singleton: the instance exists when the class loads, and getInstance always returns
     * this same object.
     */
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApplication;

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the application for getApplication and registers this object for every activity's
     * lifecycle; until this runs, getApplication returns null.
     */
    public void init(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return mApplication;
    }

    public void finishAllActivities() {
        finishAllActivities(new Class[0]);
    }

    /** finishes every open activity but those of the given classes */
    public void finishAllActivities(Class<?>... keep) {
        List<Class<?>> kept = Arrays.asList(keep);
        // Iterates over a copy so that the list can change while activities are being finished
        // without a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // The class is compared exactly, so a subclass of a kept class is still finished. An
            // empty keep array, as passed by finishAllActivities(), finishes every activity.
            if (!kept.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added on creation and removed only in onActivityDestroyed, so an activity that is
        // finishing stays in the list until it is actually destroyed.
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
