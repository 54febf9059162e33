package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.tormedex.bean.AdMobRewardInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.StubServer;

/**
 * The server's side of a rewarded video: it unlocks the chapter it was watched for, a few times
 * a day.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardUnlockTest {
    private StubServer server;
    private BookDataApi api;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty("xskd.server", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        api = BookDataApi.getInstance(context);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("xskd.server");
    }

    @Test
    public void rewardUnlocksThePaidChapter() {
        assertEquals(2, api.loadChapter("1001", "1001_5", "", "").responseCode);
        AdMobRewardInfo info = api.requestRewardInfo("1001", "1001_5");
        assertEquals(1, info.num);
        assertEquals(1, api.loadChapter("1001", "1001_5", "", "").responseCode);
        assertEquals(2, api.loadChapter("1001", "1001_6", "", "").responseCode);
    }

    @Test
    public void unknownChapterAndSpentDailyRewardsAreRefused() {
        assertNull(api.requestRewardInfo("1001", "no_such_chapter"));
        for (int i = 0; i < 5; i++) {
            assertEquals(1, api.requestRewardInfo("1001", "1001_5").num);
        }
        assertNull(api.requestRewardInfo("1001", "1001_6"));
        assertEquals(2, api.loadChapter("1001", "1001_6", "", "").responseCode);
    }
}
