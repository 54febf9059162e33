/*
 * Checks that an app-open ad is loaded ahead through the placeholder ad service, is shown when the
 * app returns after a long absence, is dropped once it is closed, and that a fresh load starts at
 * once.
 */
package com.tormedex.utils.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app-open ad: loaded ahead, shown when the app comes back after a long absence, used once.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void loadedAdShowsOnReturnOnceAndTheNextIsLoaded() {
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.loadAd(activity, "open-unit", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(manager.isAdAvailable());

        manager.setCurrentActivity(activity);
        // 16 × 60 × 1000 = 960000 ms back, an absence the test expects to count as long enough to
        // show the ad.
        manager.setBackgroundTime(System.currentTimeMillis() - 16 * 60 * 1000L);
        manager.onMoveToForeground();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing() && manager.isShowingAd);
        ad.dismiss();
        // Idling runs whatever the dismissal posted to the main looper before the state is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(manager.isShowingAd);
        assertNull(manager.appOpenAd);
        assertTrue("the next ad is on its way", manager.isLoading);
    }
}
