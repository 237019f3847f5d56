/*
 * Records every activity from creation to destruction in one list, fed by lifecycle callbacks once
 * the app object registers the single instance. Only the created and destroyed callbacks act.
 * finishAllActivity closes every recorded screen and empties the list. isExistMainActivity reports
 * whether a screen of the given class is alive and not already finishing.
 */
package cn.belmeria.android.base.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that are alive (fed by the app object's lifecycle callbacks), so that all of
 * them can be closed at once and the main screen's presence can be asked.
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    /**
     * Kept in creation order; each activity is held here until its onActivityDestroyed removes it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void finishAllActivity() {
        // Loops over a copy, so the loop is not disturbed if the list changes while it runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once rather than waiting for each onActivityDestroyed; those later removals
        // find nothing and change nothing.
        activities.clear();
    }

    public boolean isExistMainActivity(Class<?> mainClass) {
        for (Activity activity : activities) {
            // A screen that is already finishing counts as gone, even though it stays in the list
            // until it is destroyed.
            if (mainClass.isInstance(activity) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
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
}
