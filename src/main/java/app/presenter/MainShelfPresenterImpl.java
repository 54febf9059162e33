package app.presenter;

import android.content.Context;
import android.os.Bundle;

import com.iss.app.IssActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.BookShelfOperation;
import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.yj.xskd.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.net.BookDataApi;
import app.util.BookmarkUtils;
import app.util.SpUtil;
import app.view.BookShelfView;
import f0.CacheManager;
import f0.ChapterLoadResult;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import request.RequestHelper;
import w0.ChapterLoadParams;

/**
 * The shelf tab's presenter: lists the books on the shelf from the local store in the chosen
 * order, opens a book in the reader (fetching its chapter first when needed), deletes books, shows
 * the sign-in state and the notices from the server, and takes the event bus messages meant for the shelf
 * (tag "MainShelfPresenterImpl"; code 30025 with "event_bookstore_type" = "store" opens the store
 * tab).
 */
public class MainShelfPresenterImpl {
    public static final String EVENT_TAG = "MainShelfPresenterImpl";
    public static final int EVENT_OPEN_STORE = 30025;
    public static final String KEY_BOOKSTORE_TYPE = "event_bookstore_type";

    /** Sort modes: most recently read or added first, or by book name. */
    public static final int SORT_TIME = 0;
    public static final int SORT_NAME = 1;
    private static final String KEY_SORT = "shelf_sort_mode";

    private final BookShelfView view;
    private final RequestHelper requests = new RequestHelper();

    public MainShelfPresenterImpl(BookShelfView view) {
        this.view = view;
        EventBusUtils.register(this);
    }

    /**
     * Reads the shelf's books from the local store and shows them in the chosen order.
     */
    public void loadBooks() {
        final Context context = view.getContext();
        final int sort = getSortMode();
        requests.run("loadBooks", new Callable<List<BookInfo>>() {
            @Override
            public List<BookInfo> call() {
                return sortBooks(BookmarkUtils.getBookList(context), sort);
            }
        }, new Consumer<List<BookInfo>>() {
            @Override
            public void accept(List<BookInfo> books) {
                view.showBooks(books);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                view.showBooks(new ArrayList<BookInfo>());
            }
        });
    }

    /**
     * The books in the sort mode's order: SORT_NAME by name (ignoring case, unnamed last), else
     * as stored (most recent first).
     */
    public static List<BookInfo> sortBooks(List<BookInfo> books, int sort) {
        List<BookInfo> sorted = new ArrayList<>(books);
        if (sort == SORT_NAME) {
            Collections.sort(sorted, new Comparator<BookInfo>() {
                @Override
                public int compare(BookInfo a, BookInfo b) {
                    if (a.bookname == null || b.bookname == null) {
                        return a.bookname == null ? (b.bookname == null ? 0 : 1) : -1;
                    }
                    return a.bookname.toLowerCase(Locale.ROOT).compareTo(b.bookname.toLowerCase(Locale.ROOT));
                }
            });
        }
        return sorted;
    }

    public int getSortMode() {
        return SpUtil.getInstance(view.getContext()).getInt(KEY_SORT, SORT_TIME);
    }

    /**
     * Keeps the sort mode and shows the shelf in it.
     */
    public void setSortMode(int sort) {
        SpUtil.getInstance(view.getContext()).putInt(KEY_SORT, sort);
        view.setSortMode(sort);
        loadBooks();
    }

    /**
     * Asks the server for the user's sign-in state and shows it in the operation bar.
     */
    public void loadOperation() {
        final Context context = view.getContext();
        requests.run("loadOperation", new Callable<BookShelfOperation>() {
            @Override
            public BookShelfOperation call() throws Exception {
                BookShelfOperation operation = BookDataApi.getInstance(context).getShelfOperation();
                if (operation == null) {
                    throw new IOException("no shelf operation");
                }
                return operation;
            }
        }, new Consumer<BookShelfOperation>() {
            @Override
            public void accept(BookShelfOperation operation) {
                view.showOperation(operation, false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // The bar keeps the state it shows.
            }
        });
    }

    /**
     * Asks the server for the notices shown over the shelf and hands them to the shelf.
     */
    public void loadNotifications() {
        final Context context = view.getContext();
        requests.run("loadNotifications", new Callable<ShelfNotificationBean>() {
            @Override
            public ShelfNotificationBean call() throws Exception {
                ShelfNotificationBean bean = BookDataApi.getInstance(context).getShelfNotifications();
                if (bean == null) {
                    throw new IOException("no shelf notifications");
                }
                return bean;
            }
        }, new Consumer<ShelfNotificationBean>() {
            @Override
            public void accept(ShelfNotificationBean bean) {
                if (!bean.notifications.isEmpty()) {
                    view.showNotifications(bean.notifications, bean.isBottom());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // No notices this time.
            }
        });
    }

    /**
     * Removes the books from the local store (with their chapters and bookmarks) and shows the
     * shelf without them.
     */
    public void deleteBooks(final List<BookInfo> books) {
        final Context context = view.getContext();
        Disposable disposable = Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                for (BookInfo book : books) {
                    BookmarkUtils.deleteBook(context, book.bookid);
                }
                return books.size();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer count) {
                        view.hideEditMode();
                        loadBooks();
                    }
                });
        requests.put("deleteBooks", disposable);
    }

    /**
     * Opens the book in the reader at the chapter it was read to: a local file directly; an
     * online book once its chapter is on the device (its chapter list is fetched first when the
     * store has none).
     */
    public void openBook(final BookInfo book) {
        final Context context = view.getContext();
        if (book.isLocalBook()) {
            CatelogInfo file = BookmarkUtils.getCatelogInfo(context, book.bookid, book.bookid);
            if (file != null) {
                ReaderUtils.intoReader(context, file, file.currentPos);
            } else {
                view.showMessage(R.string.str_shelf_open_fail);
            }
            return;
        }
        view.showDialogByType(2);
        requests.run("openBook", new Callable<BaseBookDetailPresenter.ReaderTarget>() {
            @Override
            public BaseBookDetailPresenter.ReaderTarget call() throws Exception {
                return prepareBook(context, book);
            }
        }, new Consumer<BaseBookDetailPresenter.ReaderTarget>() {
            @Override
            public void accept(BaseBookDetailPresenter.ReaderTarget target) {
                view.dissMissDialog();
                openInReader(view, target);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                view.dissMissDialog();
                view.showMessage(R.string.net_work_notcool);
            }
        });
    }

    /**
     * The stored book's chapter, made ready on the device; a book whose chapter is not stored is
     * fetched and stored first.
     */
    public static BaseBookDetailPresenter.ReaderTarget prepareBook(Context context, BookInfo book) throws IOException {
        String chapterId = book.currentCatelogId;
        boolean stored = book.isComic()
                ? BookmarkUtils.findComicCatalog(context, book.bookid, chapterId) != null
                : BookmarkUtils.findCatalog(context, book.bookid, chapterId) != null;
        if (!stored) {
            return BaseBookDetailPresenter.fetchAndPrepareChapter(context, book.bookid, null);
        }
        BaseBookDetailPresenter.ReaderTarget target = new BaseBookDetailPresenter.ReaderTarget();
        if (book.isComic()) {
            target.comicCatalog = BookmarkUtils.findComicCatalog(context, book.bookid, chapterId);
            return target;
        }
        CatelogInfo chapter = BookmarkUtils.findCatalog(context, book.bookid, chapterId);
        target.chapter = CacheManager.getInstance().loadChapter(context, book, chapter, new ChapterLoadParams("1", book));
        if (target.chapter == null) {
            throw new IOException("server unreachable for chapter " + chapterId);
        }
        return target;
    }

    /**
     * Opens the prepared chapter in the reader, or says why it cannot be opened.
     */
    public static void openInReader(app.base.BaseView view, BaseBookDetailPresenter.ReaderTarget target) {
        Context context = view.getContext();
        if (target.comicCatalog != null) {
            ReaderUtils.intoReader(context, target.comicCatalog);
        } else if (target.chapter != null && target.chapter.isSuccess()) {
            ReaderUtils.intoReader(context, target.chapter.catelogInfo, target.chapter.catelogInfo.currentPos);
        } else {
            ChapterLoadResult result = target.chapter;
            view.showMessage(result != null ? result.getMessage(context) : context.getString(R.string.str_shelf_open_fail));
        }
    }

    /**
     * Messages for the shelf: 30025 with "event_bookstore_type" = "store" switches to the store
     * tab.
     */
    public void onEventMainThread(EventMessage message) {
        if (message == null || !EVENT_TAG.equals(message.getType())) {
            return;
        }
        if (message.getRequestCode() == EVENT_OPEN_STORE) {
            Bundle bundle = message.getBundle();
            if (bundle != null && "store".equals(bundle.getString(KEY_BOOKSTORE_TYPE))) {
                IssActivity host = view.getHostActivity();
                if (host instanceof Main2Activity) {
                    ((Main2Activity) host).selectTab(Main2Activity.TAB_STORE);
                } else {
                    Main2Activity.launch(view.getContext(), Main2Activity.TAB_STORE);
                }
            }
        }
    }

    /**
     * Stops the running work and the event bus messages; the page is gone.
     */
    public void destroy() {
        EventBusUtils.unregister(this);
        requests.disposeAll();
    }
}
