/*
 * Opens BookRcbActivity the way the shelf's title bar does, and checks its picks against
 * BookDataApi answers from the same server. setUp empties the shelf first, because which books the
 * picks leave out depends on what is already on it. The picks are shown in a ViewPager of
 * ShelfRcbItemView cards.
 */
package com.tormedex.activity;

import static com.tormedex.fragment.main.MainShelfFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.view.shelf.shelfrcb.ShelfRcbItemView;
import com.tormedex.view.shelf.shelfrcb.ShelfRcbView;
import com.tormedex.fragment.main.MainShelfFragmentTest;
import com.yj.xskd.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.net.BookDataApi;
import app.presenter.BaseBookDetailPresenter;
import app.util.BookmarkUtils;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class BookRcbActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        MainShelfFragmentTest.clearShelf(context);
    }

    /** The picks screen as the shelf's title bar opens it. */
    private BookRcbActivity openFromShelf() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.findViewById(R.id.tv_shelf_title_rcb).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(BookRcbActivity.class, intent).setup().get();
    }

    @Test
    public void picksLeaveOutShelfBooksAndAddOneToTheShelf() throws Exception {
        // Book 1001 is put on the shelf before the screen opens, so the picks are asked for with
        // it present.
        BookInfoResBeanInfo.BookInfoResBean bean = BookDataApi.getInstance(context).getBookDetail("1001").getBookInfoBean();
        BaseBookDetailPresenter.addToShelf(context, bean.getBookDetailInfoResBean(), bean);
        BookRcbActivity picks = openFromShelf();
        final ShelfRcbView rcbView = picks.findViewById(R.id.shelfrcbview);
        final ViewPager pager = picks.findViewById(R.id.viewpager_rcb);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // The expected count is taken from getShelfRecommend("1001") rather than from a fixed
        // number. That way it follows the server's data, and the loop below confirms 1001 itself
        // is absent.
        assertEquals(BookDataApi.getInstance(context).getShelfRecommend("1001").books.size(), pager.getAdapter().getCount());
        for (int i = 0; i < rcbView.booksInfo.books.size(); i++) {
            assertFalse("1001".equals(rcbView.booksInfo.books.get(i).bookId));
        }

        final ShelfRcbItemView card = (ShelfRcbItemView) pager.getChildAt(0);
        // The first card is book 1002. Tapping its add button must disable the button, change its
        // label to the str_book_detail_menu_ytj text, mark 1002 as added and store 4 catalog
        // entries for it.
        assertEquals("1002", card.getDetailInfoResBean().bookId);
        card.addShelfView.performClick();
        waitFor(() -> !card.addShelfView.isEnabled());
        assertEquals(context.getString(R.string.str_book_detail_menu_ytj), ((TextView) card.addShelfView).getText().toString());
        assertTrue(BookmarkUtils.findBookById(context, "1002").isAddedBook());
        assertEquals(4, BookmarkUtils.getCatelogList(context, "1002").size());
    }

    @Test
    public void unreachableServerShowsTheEmptyCardAndAMessage() throws Exception {
        // Stopping the server before the screen opens makes the picks request fail. The screen
        // must then show the empty layout, show the net_work_notcool toast and hide the loading
        // view.
        server.stop();
        BookRcbActivity picks = openFromShelf();
        final ShelfRcbView rcbView = picks.findViewById(R.id.shelfrcbview);
        waitFor(() -> rcbView.emptyLayout.isShown());
        assertEquals(context.getString(R.string.net_work_notcool), ShadowToast.getTextOfLatestToast());
        assertFalse(picks.findViewById(R.id.linearlayout_loading).isShown());
    }

    @Test
    public void freeBookCardShowsItsTagsAfterTheFreeMark() throws Exception {
        // 1003 is a limited-time free book with the tags Seaside and History
        ShelfRcbItemView card = new ShelfRcbItemView(context);
        // A card built outside any activity is bound directly at position 0, without going through
        // the pager.
        card.bindData(BookDataApi.getInstance(context).getBookDetail("1003").getBookInfoBean().getBookDetailInfoResBean(), 0);
        assertEquals(context.getString(R.string.str_free), card.markViews[0].getText().toString());
        assertEquals("Seaside", card.markViews[1].getText().toString());
        assertEquals("History", card.markViews[2].getText().toString());
        // The marks are the free mark followed by the two tags, so the fourth mark view stays
        // gone.
        assertEquals(View.GONE, card.markViews[3].getVisibility());
    }
}
