/*
 * Calls BookDataApi against the StubServerRule server. requestRewardInfo grants a reward for one
 * chapter, and loadChapter's responseCode shows whether that chapter now reads: 2 when held back,
 * 1 when delivered.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.tormedex.bean.AdMobRewardInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/**
 * The server's side of a rewarded video: it unlocks the chapter it was watched for, a few times
 * a day.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardUnlockTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private BookDataApi api;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        api = BookDataApi.getInstance(context);
    }

    @Test
    public void rewardUnlocksThePaidChapter() {
        assertEquals(2, api.loadChapter("1001", "1001_5", "", "").responseCode);
        // num is 1 when the reward is granted. Only the named chapter gains access, so "1001_6"
        // stays at 2.
        AdMobRewardInfo info = api.requestRewardInfo("1001", "1001_5");
        assertEquals(1, info.num);
        assertEquals(1, api.loadChapter("1001", "1001_5", "", "").responseCode);
        assertEquals(2, api.loadChapter("1001", "1001_6", "", "").responseCode);
    }

    @Test
    public void unknownChapterAndSpentDailyRewardsAreRefused() {
        assertNull(api.requestRewardInfo("1001", "no_such_chapter"));
        // Five grants go through; the next request, for another chapter, returns null and leaves
        // that chapter locked.
        for (int i = 0; i < 5; i++) {
            assertEquals(1, api.requestRewardInfo("1001", "1001_5").num);
        }
        assertNull(api.requestRewardInfo("1001", "1001_6"));
        assertEquals(2, api.loadChapter("1001", "1001_6", "", "").responseCode);
    }
}
