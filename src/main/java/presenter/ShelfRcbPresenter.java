/*
 * The load and each card action hand their background work to a RequestHelper under a string tag,
 * with a success callback and an error callback that update the BookRcbView. The load turns a
 * missing answer into an exception, so one error path covers both a failed request and no data. An
 * answer without books shows the empty view with no toast. destroy passes teardown to the helper
 * and should be called when the screen goes away.
 */
package presenter;

import android.content.Context;
import android.text.TextUtils;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.ShelfRcbBooksInfo;
import com.tormedex.database.bean.BookInfo;
import com.yj.xskd.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.net.BookDataApi;
import app.presenter.BaseBookDetailPresenter;
import app.presenter.MainShelfPresenterImpl;
import app.util.BookmarkUtils;
import io.reactivex.functions.Consumer;
import request.RequestHelper;
import view.BookRcbView;

/**
 * The shelf recommendation screen's presenter: asks the server for books the shelf does not hold
 * yet, and answers the cards: the cover opens the book's detail page, "add" puts the book on the
 * shelf, "read" opens it in the reader at its first chapter.
 */
public class ShelfRcbPresenter {
    private final BookRcbView view;
    private final RequestHelper requests = new RequestHelper();

    public ShelfRcbPresenter(BookRcbView view) {
        this.view = view;
    }

    /**
     * Loads the recommended books, leaving out the ones on the shelf.
     */
    public void requestData() {
        // The context is read on the calling thread before the work is handed off; the callable
        // uses only this captured value.
        final Context context = view.getContext();
        view.showRcbLoadding();
        requests.run("requestData", new Callable<ShelfRcbBooksInfo>() {
            @Override
            public ShelfRcbBooksInfo call() throws Exception {
                // Example: shelf books with ids 12 and 34 are sent as "12,34"; an empty shelf
                // sends an empty string.
                List<String> ids = new ArrayList<>();
                for (BookInfo book : BookmarkUtils.getBookList(context)) {
                    ids.add(book.bookid);
                }
                ShelfRcbBooksInfo info = BookDataApi.getInstance(context).getShelfRecommend(TextUtils.join(",", ids));
                // Throwing routes a null answer to the error callback, which shows the empty view
                // and the network toast.
                if (info == null) {
                    throw new IOException("no shelf recommendations");
                }
                return info;
            }
        }, new Consumer<ShelfRcbBooksInfo>() {
            @Override
            public void accept(ShelfRcbBooksInfo info) {
                // The loading indicator is hidden explicitly only when books arrive; the empty
                // paths call showEmptyView alone.
                if (info.isContailBooks()) {
                    view.hideRcbLoadding();
                    view.setRcbBooksData(info);
                } else {
                    view.showEmptyView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                view.showEmptyView();
                view.showToastMsg(view.getContext().getString(R.string.net_work_notcool));
            }
        });
    }

    public void onCoverClick(BookDetailInfoResBean book, int position) {
        // The detail page is launched from the view's activity, not from its context.
        BookDetailActivity.launch(view.getActivity(), book.getBookId());
    }

    /**
     * Puts the book on the shelf with its chapter list; its card then shows it is there.
     */
    public void onAddShelfClick(final BookDetailInfoResBean book, int position) {
        final Context context = view.getContext();
        // The tag carries the book id, so adds of different books get different tags.
        requests.run("addShelf" + book.getBookId(), new Callable<BookInfo>() {
            @Override
            public BookInfo call() throws Exception {
                return BaseBookDetailPresenter.addToShelf(context, book, null);
            }
        }, new Consumer<BookInfo>() {
            @Override
            public void accept(BookInfo stored) {
                // The shared bean's flag is changed first, and then the card for this id is asked
                // to update.
                book.isRcbAddShelf = false;
                view.updateShelfViewStatus(book.getBookId());
                view.showToastMsg(context.getString(R.string.add_bookshelf_success));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                view.showToastMsg(context.getString(R.string.add_bookshelf_fail));
            }
        });
    }

    /**
     * Opens the book in the reader at its first chapter, then closes the screen.
     */
    public void onSkipReaderClick(final BookDetailInfoResBean book, int position) {
        final Context context = view.getContext();
        // The dialog opened here is dismissed on both the success path and the error path.
        view.showDialogByType(2);
        requests.run("skipReader", new Callable<BaseBookDetailPresenter.ReaderTarget>() {
            @Override
            public BaseBookDetailPresenter.ReaderTarget call() throws Exception {
                return BaseBookDetailPresenter.prepareChapter(context, book, null, null);
            }
        }, new Consumer<BaseBookDetailPresenter.ReaderTarget>() {
            @Override
            public void accept(BaseBookDetailPresenter.ReaderTarget target) {
                view.dissMissDialog();
                // The recommendation view is hidden only after openInReader returns.
                MainShelfPresenterImpl.openInReader(view, target);
                view.hideShelfRcbView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                view.dissMissDialog();
                view.showToastMsg(context.getString(R.string.net_work_notcool));
            }
        });
    }

    /**
     * Teardown goes to the helper's disposeAll; call this when the screen goes away.
     */
    public void destroy() {
        requests.disposeAll();
    }
}
