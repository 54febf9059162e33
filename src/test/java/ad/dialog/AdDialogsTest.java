/*
 * Robolectric tests of the sign-in ad dialog that AdDialogs.showAdDialog builds. Each test records
 * the rewarded-video callback's calls as words in steps, taps the dialog's video button, moves the
 * main looper forward by set amounts of virtual time and compares the recorded order. The first
 * test also checks that the dialog preloads a native ad and that the next sign dialog shows it in
 * its ad frame.
 */
package ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.ads.nativetemplates.AdmobFlowView;
import com.tormedex.activity.Main2Activity;
import com.yj.xskd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import admob.AdErrorInfo;
import admob.AdReward;
import app.util.AdManager;

/**
 * The sign-in ad dialog: its native ad, and its video button playing a rewarded video through
 * the ad service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDialogsTest {
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> steps = new ArrayList<>();
    private final AdManager.RewardVideoCallback callback = new AdManager.RewardVideoCallback() {
        @Override
        public void onSuccess() {
            steps.add("shown");
        }

        @Override
        public void onReward(AdReward reward) {
            steps.add("reward");
        }

        @Override
        public void onClose() {
            steps.add("closed");
        }

        @Override
        public void onError(AdErrorInfo error) {
            steps.add("error");
        }
    };
    private Main2Activity activity;

    @Before
    public void setUp() {
        // AdManager's static ad slots and loading flag outlive a single test, so they are cleared
        // first; otherwise an ad from an earlier test could pass the preload check.
        AdManager.nativeAd = null;
        AdManager.pendingAd = null;
        AdManager.getInstance().setLoading(false);
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    private AdSignDialog showSignDialog() {
        return (AdSignDialog) AdDialogs.showAdDialog(activity, 1, "10", "3", "20", "video-unit", "Admob", "Admob",
                "sign", "签到", "", "native-unit", "native-unit", callback);
    }

    /**
     * Advances the main looper's clock and runs the tasks that fall due, so timed steps happen
     * without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void videoPlayedToItsEndRewardsAndTheNextDialogShowsTheNativeAd() {
        AdSignDialog dialog = showSignDialog();
        idle(500);
        assertNotNull("the dialog preloads a native ad", AdManager.nativeAd);

        dialog.findViewById(R.id.videoLayout).performClick();
        idle(500);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertEquals(Arrays.asList("shown"), steps);
        // Six more seconds let the video play to its end, which must add the reward while the
        // video dialog is still showing.
        idle(6000);
        assertEquals(Arrays.asList("shown", "reward"), steps);
        video.dismiss();
        idle(100);
        assertEquals(Arrays.asList("shown", "reward", "closed"), steps);

        // Dismissing the first dialog leaves the preloaded ad in AdManager, so the second dialog's
        // frame must hold an AdmobFlowView as its first child.
        dialog.dismiss();
        idle(500);
        FrameLayout adFrame = showSignDialog().findViewById(R.id.adFrame);
        assertTrue(adFrame.getChildAt(0) instanceof AdmobFlowView);
    }

    @Test
    public void videoClosedBeforeItsEndGivesNoRewardAndAnotherMayPlay() {
        AdSignDialog dialog = showSignDialog();
        dialog.findViewById(R.id.videoLayout).performClick();
        idle(500);
        // The video is closed before six seconds pass, so the long idle that follows must add no
        // reward step.
        ShadowDialog.getLatestDialog().dismiss();
        idle(6000);
        assertEquals(Arrays.asList("shown", "closed"), steps);

        // After the early close, a second tap must show a new video again.
        dialog.findViewById(R.id.videoLayout).performClick();
        idle(500);
        assertEquals(Arrays.asList("shown", "closed", "shown"), steps);
    }
}
