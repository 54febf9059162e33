/*
 * Checks the path from the manifest's launcher entry to Main2Activity, and the state of its tab
 * bar. startFromLauncher asserts that the launch intent targets LogoActivity and adds goBookId.
 * After two seconds of main loop, it asserts that LogoActivity finished itself after starting
 * Main2Activity with the same goBookId, and builds Main2Activity from that intent. The last test
 * builds Main2Activity directly and looks at its pages after the activity is recreated.
 */
package com.tormedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tormedex.activity.LogoActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.view.navigation.NavigationTabView;
import com.yj.xskd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import app.glide.AppState;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Main2Activity startFromLauncher(String goBookId) {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LogoActivity.class.getName(), launch.getComponent().getClassName());
        // A null goBookId also works here: the extra is stored as null, getStringExtra returns
        // null, and the equality check passes.
        launch.putExtra("goBookId", goBookId);
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(goBookId, next.getStringExtra("goBookId"));
        assertTrue(logo.isFinishing());
        return Robolectric.buildActivity(Main2Activity.class, next).setup().get();
    }

    @Test
    public void launcherReachesMainScreenWithItsTabBar() {
        Main2Activity main = startFromLauncher("11000001");
        // AppState must be enabled and must hold the application context once the main screen is
        // up.
        assertTrue(AppState.isEnabled());
        assertEquals(main.getApplicationContext(), AppState.getAppContext());
        ViewGroup tabs = main.findViewById(R.id.layout_tab);
        assertEquals(5, tabs.getChildCount());
        String[] titles = {"Shelf", "Store", "Category", "Rank", "Me"};
        for (int i = 0; i < titles.length; i++) {
            NavigationTabView tab = (NavigationTabView) tabs.getChildAt(i);
            assertEquals(titles[i], tab.titleView.getText().toString());
            // On start only the first tab, Shelf, is selected.
            assertEquals(i == 0, tab.titleView.isSelected());
        }
    }

    @Test
    public void clickingATabSelectsItAlone() {
        Main2Activity main = startFromLauncher(null);
        ViewGroup tabs = main.findViewById(R.id.layout_tab);
        // Index 3 is the Rank tab. After the click, no other tab may stay selected.
        tabs.getChildAt(3).performClick();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals(i == 3, ((NavigationTabView) tabs.getChildAt(i)).titleView.isSelected());
        }
    }

    @Test
    public void recreatedMainScreenShowsOneTabPage() {
        // Built without an intent, so this path does not go through LogoActivity.
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.layout_tab)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // a turn of the screen: the pages come back from the saved state
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts pages tagged "tab…" that are added and not hidden. String.valueOf turns a null
        // tag into "null", so untagged fragments are skipped instead of throwing. A count of
        // exactly 1 means restoring state left no second page visible.
        int shown = 0;
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (String.valueOf(page.getTag()).startsWith("tab") && page.isAdded() && !page.isHidden()) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
