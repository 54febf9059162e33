package task;

import android.content.Context;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.lib.utils.ALog;

import app.net.BookDataApi;
import app.presenter.BaseBookDetailPresenter;
import app.util.BookmarkUtils;

/**
 * Brings a stored book's chapter list up to date with the server (new chapters of a book being
 * written): fetches the book's detail and every chapter block and stores them, keeping the
 * book's shelf state and reading position. Runs on the caller's (background) thread; a server
 * that cannot be reached leaves the stored list as it was.
 */
public class ChapterDownloadTask implements Runnable {
    private final Context context;
    private final String bookId;

    public ChapterDownloadTask(Context context, String bookId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        if (BookmarkUtils.findBookById(context, bookId) == null) {
            return;
        }
        BookInfoResBeanInfo answer = BookDataApi.getInstance(context).getBookDetail(bookId);
        if (answer == null || !answer.isSuccess() || answer.getBookInfoBean() == null) {
            return;
        }
        BookInfoResBeanInfo.BookInfoResBean bean = answer.getBookInfoBean();
        try {
            BaseBookDetailPresenter.storeBook(context, bean.getBookDetailInfoResBean(), bean, 0);
        } catch (Exception e) {
            ALog.printException(e);
        }
    }
}
