package com.zalletia.hobay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zalletia.hobay.data.response.ListProductIconResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The application: a singleton reached under several names (getInstance, getsInstance, getContext,
 * instance), the list of live activities and the caches the screens share.
 */
public class App extends Application {
    public static App instance;
    /**
     * The page in front, set by the home screen for the notifier.
     */
    public static String currentPage = "";
    /**
     * Set when the server marks the newest version as a forced update.
     */
    public boolean forceUpdate;
    private boolean loggedOut;
    private ListProductIconResp productIcon;
    private final Stack<Activity> activityStack = new Stack<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity moves to the top, so getCurrentActivity names the one in front.
                activityStack.remove(activity);
                activityStack.add(activity);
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
                activityStack.remove(activity);
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    public static App getsInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public List<Activity> getActivityList() {
        return activityStack;
    }

    public List<Activity> getActivities() {
        return new ArrayList<>(activityStack);
    }

    public Activity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    public ListProductIconResp getProductIcon() {
        return productIcon;
    }

    public void setProductIcons(ListProductIconResp productIcon) {
        this.productIcon = productIcon;
    }
}
