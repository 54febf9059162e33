package app.view;

import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;

import app.base.BaseView;

/**
 * The book detail screen as its presenters (BookDetailPresenter, BookDetailPresenter2) see it.
 */
public interface BookDetailView extends BaseView {
    void showLoadDataDialog();

    void dismissLoadDataDialog();

    /**
     * Shows the loaded book: its detail, opening chapter, chapter blocks and related books.
     */
    void setPageData(BookInfoResBeanInfo.BookInfoResBean bookInfoBean);

    /**
     * The server answered, but without the book.
     */
    void showEmptyPage();

    /**
     * The server could not be reached.
     */
    void showNoNetView();

    /**
     * Updates the bottom menu (shelf, read, download) from the detail and the locally stored book
     * (null when the book is not stored).
     */
    void refreshMenu(BookDetailInfoResBean bookDetail, int marketStatus, BookInfo bookInfo, boolean freeControl, boolean showFreeStatus);

    /**
     * Opens the reader at a text chapter that is ready on the device.
     */
    void intoReaderCatelogInfo(CatelogInfo catelogInfo);

    /**
     * Opens the comic reader at a comic chapter.
     */
    void intoReaderComicCatelogInfo(ComicCatalogInfo comicCatalogInfo);

    /**
     * true: the book can still be added to the shelf; false: it is on the shelf.
     */
    void setBookShelfMenu(boolean canAdd);

    void skipToCommentList();

    /**
     * Shows one block of chapters loaded page by page; chapterLead is the block it belongs to.
     */
    void addItem(BookInfoResBeanInfo.ChapterInfoResBeanInfo chapterInfoResBeanInfo, boolean isForward, BookInfoResBeanInfo.BlockBean chapterLead);
}
