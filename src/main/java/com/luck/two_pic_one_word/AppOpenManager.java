/*
 * Keeps at most one preloaded app-open ad and shows it when the process returns to the foreground.
 * The constructor registers this object for per-activity callbacks, which track the activity to
 * show over, and for process lifecycle events, then starts the first load. appOpenAd and
 * isShowingAd are the shared state. A start with no ad, no activity or an ad already on screen
 * only triggers a fetch. A dismissal clears the ad and fetches the next one.
 */
package com.luck.two_pic_one_word;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad over the current activity each time the app comes to the foreground;
 * ON_START reaches onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final MainApplication myApplication;
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    /**
     * Package-visible: set just before show and cleared only when the ad is dismissed.
     */
    boolean isShowingAd;

    public AppOpenManager(MainApplication myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        fetchAd();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Example: if the first load has not finished by the first foreground, appOpenAd is null,
        // so this only asks again and the ad waits for the next foreground.
        if (appOpenAd == null || isShowingAd || currentActivity == null) {
            fetchAd();
            return;
        }
        isShowingAd = true;
        appOpenAd.show(currentActivity, new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // appOpenAd must be cleared before fetchAd, which returns early while an ad is
                // still held.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
    }

    private void fetchAd() {
        // A held ad is kept, so a new load is requested only after a show has cleared the field.
        if (appOpenAd != null)
            return;
        // The load uses the application as its context, so it does not depend on any activity
        // being alive.
        AppOpenAd.load(myApplication, myApplication.getString(R.string.appOpenUnitID), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed set the target, so it is the activity that most recently came
        // on screen.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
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
        // Only the tracked activity clears the field, so destroying some other activity keeps the
        // target; once it is null, the next onStart fetches instead of showing.
        if (currentActivity == activity)
            currentActivity = null;
    }
}
