package view;

import android.app.Activity;

import com.tormedex.bean.ShelfRcbBooksInfo;

import app.base.BaseView;

/**
 * The shelf recommendation screen (BookRcbActivity) as its presenter sees it.
 */
public interface BookRcbView extends BaseView {
    Activity getActivity();

    void setRcbBooksData(ShelfRcbBooksInfo shelfRcbBooksInfo);

    /**
     * The book was put on the shelf: its card shows it.
     */
    void updateShelfViewStatus(String bookId);

    void showRcbLoadding();

    void hideRcbLoadding();

    void showEmptyView();

    void showToastMsg(String msg);

    /**
     * Closes the screen shortly after a book was opened from it.
     */
    void hideShelfRcbView();
}
