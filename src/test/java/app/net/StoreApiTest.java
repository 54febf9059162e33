package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.TempletsInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ChannelPresenter;
import server.StubServerRule;

/**
 * The rules the store pages rest on: templet types map to their sections, a page's next-page
 * templet leads to the next page until the last, the first page survives the fragment
 * arguments, and unknown pages or an unreachable server are told apart from content.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreApiTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private BookDataApi api;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        api = BookDataApi.getInstance(context);
    }

    private static List<String> types(TempletsInfo info) {
        List<String> types = new ArrayList<>();
        for (TempletInfo templet : info.getSection()) {
            types.add(templet.type + "=" + templet.viewType);
        }
        return types;
    }

    @Test
    public void storeHomeListsChannelsThenTheFirstChannelsTemplets() {
        TempletsInfo home = api.getChannelTemplets("", "", 0, "");
        assertTrue(home.isSuccess());
        assertEquals(List.of("pd0=1", "bn0=3", "sj0=10", "sj3=13", "ld0=20"), types(home));
        TempletInfo channels = home.getSection().get(0);
        assertEquals("Picks", channels.items.get(0).title);
        TempletInfo hot = home.getSection().get(2);
        // book items carry the book's id and open its detail page
        assertEquals("1004", hot.items.get(0).id);
        assertEquals("Comet Season", hot.items.get(0).title);
        assertEquals(ChannelPresenter.ACTION_BOOK, hot.items.get(0).action.type);

        // the first page is handed to the channel page in its arguments
        Parcel parcel = Parcel.obtain();
        home.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TempletsInfo copy = TempletsInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(types(home), types(copy));
    }

    @Test
    public void nextPageTempletsLeadThroughThePagesToTheLast() {
        ChannelPresenter presenter = new ChannelPresenter(null);
        TempletsInfo page = api.getChannelTemplets("", "ch_pick", 0, "1");
        String next = presenter.getNextPageTemplet(page.getSection()).action.url;
        assertTrue(next, next.endsWith("api/getChannelTemplets?channel_id=ch_pick&page=2"));
        page = api.getTempletsByUrl(server.baseUrl() + next);
        assertEquals(List.of("sj1=11", "zs0=41", "ld0=20"), types(page));
        assertEquals("", presenter.getNextPageTemplet(page.getSection()).action.url);
        // asking past the last page gives no templets
        assertFalse(api.getTempletsByUrl(server.baseUrl() + "api/getChannelTemplets?channel_id=ch_pick&page=3").isContainTemplet());
    }

    @Test
    public void unknownPagesAndAnUnreachableServerAreNotContent() {
        assertFalse(api.getTempletsInfo(null, "no_such_page", 0, "").isSuccess());
        assertFalse(api.getChannelTemplets("", "no_such_channel", 0, "").isSuccess());
        assertNull(api.getTempletsByUrl("not a page"));
        server.stop();
        assertNull(api.getFreeAreaTemplets("bs_plus_", 0));
    }
}
