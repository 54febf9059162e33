/*
 * Shows an app-open ad when the whole app returns to the foreground, and keeps one loaded ad ready
 * for that moment. The constructor registers the manager with the process lifecycle, so ON_START
 * runs onMoveToForeground. That method calls showAdIfReady and then showAd only after the app has
 * been in the background long enough. showAd uses the cached appOpenAd if isAdAvailable holds, and
 * otherwise starts loadAd; both the dismiss and the show-failure paths clear the cache and load
 * again. The fields appOpenAd, isLoading, isShowingAd, loadTime and adUnitId are shared across
 * these callbacks. Callers must run loadAd once with a unit id and keep setCurrentActivity and
 * setBackgroundTime current, because later reloads reuse the stored adUnitId.
 */
package com.tormedex.utils.ad;

import app.util.SpUtil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdLoader;

import com.tormedex.activity.LogoActivity;
import com.tormedex.lib.utils.ALog;
import com.google.ads.mediation.facebook.FacebookAdapter;

import java.util.Date;

import admob.AdErrorInfo;
import admob.ContentCallback;
import admob.LoadErrorInfo;
import admob.RequestOptions;

import appopen.OpenScreenAd;

import androidx.lifecycle.LifecycleObserver;

import tracking.AdReporter;

public class AppOpenManager implements LifecycleObserver {

    private static final String LOG_TAG = "AppOpenAdManager";
    /**
     * Assigned only when a loadAd call passes its guards; showAd and the content callbacks reload
     * with this value.
     */
    public String adUnitId;

    /**
     * The foreground check skips the show while this is null or the logo screen.
     */
    public Activity currentActivity;

    /**
     * The single cached ad; cleared on dismiss or on a failed show so the next load can replace
     * it.
     */
    public OpenScreenAd appOpenAd = null;
    /**
     * Blocks a second request while one is in flight; both load callbacks reset it.
     */
    public boolean isLoading = false;
    public boolean isShowingAd = false;

    /**
     * Epoch millis of the last successful load; at 0 the age check in isLoadedWithinHours fails,
     * so no ad counts as fresh.
     */
    public long loadTime = 0;

    public Application application;
    /**
     * Epoch millis when the app went to the background; at 0 the elapsed time is very large and
     * the interval check passes.
     */
    public long backgroundTime;

    public AppOpenManager(Application myApplication) {
        application = myApplication;
        // ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground,
        // not on each activity switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Load status codes used below: "1" request started, "2" loaded with the adapter name as
     * reason, "3" failed with "code;message".
     */
    public final void trackLoad(String status, String reason, String msg) {
        AdReporter.getInstance().reportLoad(status, adUnitId, msg, reason);
    }

    /**
     * Show status codes used below: "1" about to show, "2" shown, "3" failed to show, "4"
     * dismissed; fromType tags where the show started.
     */
    public final void trackShow(String status, String reason, String msg, String fromType) {
        AdReporter.getInstance().reportShow(status, adUnitId, msg, reason, fromType);
    }

    public void showAdIfReady(Activity activity) {
        // The listener is non-null with empty bodies because showAd calls its methods without a
        // null check.
        showAd(activity, "回到前台", new AdLoader() {
            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdFailedToShow(AdErrorInfo adError) {
            }

            @Override
            public void onAdShowed() {
            }
        });
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void setBackgroundTime(long backgroundTime) {
        this.backgroundTime = backgroundTime;
    }

    /**
     * Example: hours = 4 gives 14,400,000 ms, so an ad loaded 3 hours ago (10,800,000 ms) passes
     * and one loaded 5 hours ago fails.
     */
    public final boolean isLoadedWithinHours(long hours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = hours * 3600000L;
        return dateDifference < numMilliSecondsPerHour;
    }

    public void loadAd(Context context, String adUnitId, AdLoadListener listener) {
        // Skips the request when one is pending, when a fresh ad is cached, or when the id is null
        // or empty (TextUtils.isEmpty treats null as empty); showAd relies on this when adUnitId
        // was never set.
        if (isLoading || isAdAvailable() || TextUtils.isEmpty(adUnitId)) {
            return;
        }
        this.adUnitId = adUnitId;
        isLoading = true;
        trackLoad("1", "", "");

        Bundle extras = new Bundle();
        OpenScreenAd.load(context, adUnitId, new RequestOptions.Builder().addExtrasBundle(FacebookAdapter.class, extras).build(),
                1,
                new OpenScreenAd.LoadCallback() {
                    @Override
                    public void onLoaded(OpenScreenAd ad) {
                        appOpenAd = ad;
                        isLoading = false;
                        // Timestamps the ad so isAdAvailable can expire it after four hours.
                        loadTime = (new Date()).getTime();
                        ALog.d(LOG_TAG, "onAdLoaded.");
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                        trackLoad("2", ad.getResponseInfo().getAdapterName(), "");
                    }

                    @Override
                    public void onFailed(LoadErrorInfo loadAdError) {
                        isLoading = false;
                        // Joins code and message with ";", e.g. code 3 and message "No fill" give
                        // "3;No fill".
                        String error = loadAdError.getCode() + ";" + loadAdError.getMessage();

                        trackLoad("3", "", error);
                        ALog.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                }
        );
    }

    public boolean isAdAvailable() {
        // An ad counts as available only while it is cached and younger than four hours.
        return appOpenAd != null && isLoadedWithinHours(4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (currentActivity == null || currentActivity instanceof LogoActivity) {
            return;
        }
        long elapsed = System.currentTimeMillis() - this.backgroundTime;
        int intervalMinutes = SpUtil.getDefault().getAppOpenAdInterval();
        // Default gap of 15 minutes, i.e. 900,000 ms.
        long timeValue = 15 * 60 * 1000;//默认
        if (intervalMinutes > 0) {
            // A positive stored interval replaces the default, e.g. 30 minutes gives 1,800,000 ms;
            // zero or a negative value keeps 15 minutes.
            timeValue = intervalMinutes * 60 * 1000;//分钟
        }
        ALog.d(LOG_TAG, "onMoveToForeground backgroundTime=" + elapsed);

        // Shows only when the app stayed in the background longer than the gap; a quick switch
        // away and back does nothing.
        if (elapsed > timeValue) {
            showAdIfReady(currentActivity);
        }
    }

    /**
     * The listener must not be null, because each content callback calls it without a check.
     */
    public void showAd(Activity activity, final String fromType, final AdLoader listener) {
        if (isShowingAd) {
            ALog.d(LOG_TAG, "The app open ad is already showing.");
            return;
        }

        if (!isAdAvailable()) {
            ALog.d(LOG_TAG, "The app open ad is not ready yet.");
            // A missing or expired ad starts a reload with the stored unit id, and nothing is
            // shown this time.
            loadAd(activity, adUnitId, null);
            return;
        }

        ALog.d(LOG_TAG, "Will show ad.");
        // appOpenAd is non-null at this point because isAdAvailable passed.
        trackShow("1", appOpenAd != null ? appOpenAd.getResponseInfo().getAdapterName() : "", "", fromType);

        // The callback is attached before show so that no show event is missed.
        appOpenAd.setContentCallback(new ContentCallback() {
            @Override
            public void onDismissed() {
                // Clearing the cache first lets the reload below pass the isAdAvailable guard in
                // loadAd.
                appOpenAd = null;
                isShowingAd = false;
                ALog.d(LOG_TAG, "onAdDismissedFullScreenContent.");

                listener.onAdDismissed();
                trackShow("4", "", "", fromType);
                loadAd(activity, adUnitId, null);
            }

            @Override
            public void onFailedToShow(AdErrorInfo adError) {
                appOpenAd = null;
                isShowingAd = false;

                String error = adError.getCode() + ";" + adError.getMessage();
                ALog.d(LOG_TAG, "onAdFailedToShowFullScreenContent: " + error);

                trackShow("3", "", error, fromType);
                listener.onAdFailedToShow(adError);

                loadAd(activity, adUnitId, null);
            }

            @Override
            public void onShowed() {
                listener.onAdShowed();
                ALog.d(LOG_TAG, "onAdShowedFullScreenContent.");
                trackShow("2", "", "", fromType);
            }
        });
        // Set before show so that a call made during the show returns at the isShowingAd check.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    /**
     * Called only after a successful load; failures are reported to the tracker but not to this
     * listener.
     */
    public interface AdLoadListener {
        void onAdLoaded();
    }

}
