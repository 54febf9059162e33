package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.event.EventMessage;
import com.yj.xskd.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.net.BookDataApi;
import app.util.BookmarkUtils;
import app.view.BookDetailView;
import comic.ComicDataLoader;
import f0.CacheManager;
import f0.ChapterLoadResult;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import request.RequestHelper;
import w0.ChapterLoadParams;

/**
 * Base of the book detail presenters: the work behind the detail page's buttons. It fetches the
 * book from the server, stores it with its whole chapter list (BookmarkUtils), brings the chapter
 * to open onto the device (CacheManager) and hands it to the view to open in the reader.
 */
public class BaseBookDetailPresenter {
    /** The presenter's running requests by key, disposed when the page goes away. */
    public final RequestHelper disposableMap = new RequestHelper();

    private final BookDetailView detailView;

    public BaseBookDetailPresenter(BookDetailView view) {
        this.detailView = view;
    }

    /**
     * The presenters register on the event bus, which wants a receiving method.
     */
    public void onEventMainThread(EventMessage message) {
    }

    /**
     * The book's detail from the server; fails when the server cannot be reached.
     */
    public Observable<BookInfoResBeanInfo> getBookDetailObservable(final Context context, final String bookId) {
        return Observable.fromCallable(new Callable<BookInfoResBeanInfo>() {
            @Override
            public BookInfoResBeanInfo call() throws Exception {
                BookInfoResBeanInfo answer = BookDataApi.getInstance(context).getBookDetail(bookId);
                if (answer == null) {
                    throw new IOException("no answer for book " + bookId);
                }
                return answer;
            }
        });
    }

    /**
     * Stores the book and opens its first chapter.
     */
    public Observable<ReaderTarget> getFreeReadingObservable(final Activity activity, final BookInfoResBeanInfo.BookInfoResBean bookInfoBean) {
        return Observable.fromCallable(new Callable<ReaderTarget>() {
            @Override
            public ReaderTarget call() throws Exception {
                return prepareChapter(activity, bookInfoBean.getBookDetailInfoResBean(), bookInfoBean, null);
            }
        });
    }

    /**
     * Puts the book on the shelf with its chapter list and gives the stored book.
     */
    public Observable<BookInfo> getAddToShelfObservable(final Context context, final BookDetailInfoResBean detail, final BookInfoResBeanInfo.BookInfoResBean bookInfoBean) {
        return Observable.fromCallable(new Callable<BookInfo>() {
            @Override
            public BookInfo call() throws Exception {
                return addToShelf(context, detail, bookInfoBean);
            }
        });
    }

    /**
     * Stores the book and brings every free chapter onto the device (a comic's pages too), then
     * opens the chapter the reader was at (the first one for a new book).
     */
    public Observable<ReaderTarget> getDownloadObservable(final Activity activity, final BookInfoResBeanInfo.BookInfoResBean bookInfoBean) {
        return Observable.fromCallable(new Callable<ReaderTarget>() {
            @Override
            public ReaderTarget call() throws Exception {
                BookDetailInfoResBean detail = bookInfoBean.getBookDetailInfoResBean();
                List<BookInfoResBeanInfo.ChapterInfo> chapters = storeBook(activity, detail, bookInfoBean, 0);
                BookInfo book = BookmarkUtils.findBookById(activity, detail.getBookId());
                for (BookInfoResBeanInfo.ChapterInfo chapter : chapters) {
                    if ("1".equals(chapter.isCharge)) {
                        continue;
                    }
                    boolean loaded = detail.isComic()
                            ? ComicDataLoader.getInstance().downloadChapter(activity, book,
                                    BookmarkUtils.findComicCatalog(activity, detail.getBookId(), chapter.chapterId))
                            : CacheManager.getInstance().loadChapter(activity, book,
                                    BookmarkUtils.findCatalog(activity, detail.getBookId(), chapter.chapterId), new ChapterLoadParams("2", book)) != null;
                    if (!loaded) {
                        throw new IOException("server unreachable while downloading");
                    }
                }
                BookInfo stored = BookmarkUtils.findBookById(activity, detail.getBookId());
                return openStored(activity, stored, stored.currentCatelogId);
            }
        });
    }

    /**
     * Shows the dialog of the given type while the chapter is made ready, then opens it in the
     * reader, or says why it cannot be opened.
     */
    public DisposableObserver<ReaderTarget> getReaderObserver(final int dialogType) {
        return new DisposableObserver<ReaderTarget>() {
            @Override
            protected void onStart() {
                detailView.showDialogByType(dialogType);
            }

            @Override
            public void onNext(ReaderTarget target) {
                detailView.dissMissDialog();
                if (target.comicCatalog != null) {
                    detailView.intoReaderComicCatelogInfo(target.comicCatalog);
                } else if (target.chapter.isSuccess()) {
                    detailView.intoReaderCatelogInfo(target.chapter.catelogInfo);
                } else {
                    detailView.showMessage(target.chapter.getMessage(detailView.getContext()));
                }
            }

            @Override
            public void onError(Throwable e) {
                detailView.dissMissDialog();
                detailView.showMessage(R.string.net_work_notcool);
            }

            @Override
            public void onComplete() {
                detailView.dissMissDialog();
            }
        };
    }

    /**
     * Stores the book and opens the chosen chapter of the list shown on the page.
     */
    public void openChapter(final List<BookInfoResBeanInfo.ChapterInfo> catalogList, final BookDetailInfoResBean detail, final BookInfoResBeanInfo.ChapterInfo chapter) {
        if (detail == null || chapter == null) {
            return;
        }
        final Context context = detailView.getContext();
        Disposable disposable = Observable.fromCallable(new Callable<ReaderTarget>() {
            @Override
            public ReaderTarget call() throws Exception {
                return prepareChapter(context, detail, null, chapter.chapterId);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getReaderObserver(2));
        disposableMap.put("openChapter", disposable);
    }

    /**
     * The book as the local store keeps it, from the server's detail.
     */
    public static BookInfo toBookInfo(BookDetailInfoResBean detail) {
        BookInfo book = new BookInfo();
        book.bookid = detail.getBookId();
        book.bookname = detail.getBookName();
        book.coverurl = detail.getCoverWap();
        book.marketId = detail.getMarketId();
        book.bookfrom = 1;
        book.bookstatus = "1".equals(detail.getUnit()) ? 1 : 2;
        if ("0".equals(detail.getStatus())) {
            book.isEnd = 1;
        } else if ("1".equals(detail.getStatus())) {
            book.isEnd = 2;
        }
        book.marketStatus = detail.getMarketStatus();
        book.bookType = detail.bookType;
        book.direction = detail.direction;
        book.setRechargeParams(detail.getPayTips());
        return book;
    }

    /**
     * Puts the book on the shelf (isAddBook 2) with its whole chapter list.
     */
    public static BookInfo addToShelf(Context context, BookDetailInfoResBean detail, BookInfoResBeanInfo.BookInfoResBean bookInfoBean) throws IOException {
        storeBook(context, detail, bookInfoBean, 2);
        return BookmarkUtils.findBookById(context, detail.getBookId());
    }

    /**
     * Writes the book and its whole chapter list to the local store and gives the chapters.
     * addBook 2 puts it on the shelf; 0 keeps the shelf state of a stored book and marks a new
     * one "ask to add on leaving the reader" (1). A new book counts as not read yet (hasRead 2); a
     * stored locked market status is kept.
     */
    public static List<BookInfoResBeanInfo.ChapterInfo> storeBook(Context context, BookDetailInfoResBean detail, BookInfoResBeanInfo.BookInfoResBean bookInfoBean, int addBook) throws IOException {
        List<BookInfoResBeanInfo.ChapterInfo> chapters = fetchAllChapters(context, detail, bookInfoBean);
        if (chapters.isEmpty()) {
            throw new IOException("book " + detail.getBookId() + " has no chapters");
        }
        BookInfo old = BookmarkUtils.findBookById(context, detail.getBookId());
        BookInfo book = toBookInfo(detail);
        if (old != null && old.isLockStatus(context)) {
            book.marketStatus = old.getMarketStatus(context);
        }
        if (addBook == 2) {
            book.isAddBook = 2;
            book.time = String.valueOf(System.currentTimeMillis());
        } else if (old == null) {
            book.isAddBook = 1;
        }
        if (old == null) {
            book.hasRead = 2;
        }
        if (old == null || TextUtils.isEmpty(old.currentCatelogId)) {
            book.currentCatelogId = chapters.get(0).chapterId;
        }
        BookmarkUtils.insertBook(context, book);
        if (detail.isComic()) {
            List<ComicCatalogInfo> comics = new ArrayList<>();
            for (BookInfoResBeanInfo.ChapterInfo c : chapters) {
                ComicCatalogInfo comic = new ComicCatalogInfo();
                comic.bookId = detail.getBookId();
                comic.catalogId = c.chapterId;
                comic.catalogName = c.chapterName;
                comics.add(comic);
            }
            BookmarkUtils.saveComicCatalogs(context, detail.getBookId(), comics);
        } else {
            List<CatelogInfo> catelogs = new ArrayList<>();
            for (BookInfoResBeanInfo.ChapterInfo c : chapters) {
                CatelogInfo catelog = new CatelogInfo();
                catelog.bookid = detail.getBookId();
                catelog.catelogid = c.chapterId;
                catelog.catelogname = c.chapterName;
                catelog.ispay = c.isCharge;
                catelogs.add(catelog);
            }
            for (int i = 0; i < catelogs.size(); i++) {
                catelogs.get(i).previous = i > 0 ? catelogs.get(i - 1).catelogid : null;
                catelogs.get(i).next = i + 1 < catelogs.size() ? catelogs.get(i + 1).catelogid : null;
            }
            BookmarkUtils.saveCatelogs(context, detail.getBookId(), catelogs);
        }
        return chapters;
    }

    /**
     * Every chapter of the book, in order: the first block from the detail answer (fetched when
     * not given), then each further block from the chapter list request.
     */
    public static List<BookInfoResBeanInfo.ChapterInfo> fetchAllChapters(Context context, BookDetailInfoResBean detail, BookInfoResBeanInfo.BookInfoResBean bookInfoBean) throws IOException {
        if (bookInfoBean == null) {
            BookInfoResBeanInfo answer = BookDataApi.getInstance(context).getBookDetail(detail.getBookId());
            if (answer == null || !answer.isSuccess() || answer.getBookInfoBean() == null) {
                throw new IOException("no detail for book " + detail.getBookId());
            }
            bookInfoBean = answer.getBookInfoBean();
        }
        List<BookInfoResBeanInfo.ChapterInfo> chapters = new ArrayList<>(detail.isComic()
                ? bookInfoBean.getComicChapters() : bookInfoBean.getBookChapterBeanList());
        BookInfo query = toBookInfo(detail);
        for (int i = 1; i < bookInfoBean.blockList.size(); i++) {
            BookInfoResBeanInfo.ChapterInfoResBeanInfo block = BookDataApi.getInstance(context).getChapterList(query,
                    detail.getMarketId(), "", "", bookInfoBean.blockList.get(i).endId, "");
            if (block == null || !block.isAvailable()) {
                throw new IOException("chapter block " + i + " of book " + detail.getBookId() + " not loaded");
            }
            chapters.addAll(block.chapterList);
        }
        return chapters;
    }

    /**
     * Stores the book (keeping its shelf state) and makes the chapter ready to open: chapterId, or
     * the chapter the reader was at, or the first one.
     */
    public static ReaderTarget prepareChapter(Context context, BookDetailInfoResBean detail, BookInfoResBeanInfo.BookInfoResBean bookInfoBean, String chapterId) throws IOException {
        storeBook(context, detail, bookInfoBean, 0);
        BookInfo book = BookmarkUtils.findBookById(context, detail.getBookId());
        return openStored(context, book, TextUtils.isEmpty(chapterId) ? book.currentCatelogId : chapterId);
    }

    /**
     * Fetches the book's detail from the server, then stores the book and makes the chapter ready
     * as {@link #prepareChapter} does; fails when the detail cannot be had.
     */
    public static ReaderTarget fetchAndPrepareChapter(Context context, String bookId, String chapterId) throws IOException {
        BookInfoResBeanInfo answer = BookDataApi.getInstance(context).getBookDetail(bookId);
        if (answer == null || !answer.isSuccess() || answer.getBookInfoBean() == null) {
            throw new IOException("no detail for book " + bookId);
        }
        return prepareChapter(context, answer.getBookInfoBean().getBookDetailInfoResBean(), answer.getBookInfoBean(), chapterId);
    }

    /**
     * The stored chapter to open, brought onto the device first for a text book.
     */
    private static ReaderTarget openStored(Context context, BookInfo book, String chapterId) throws IOException {
        BookInfo opened = new BookInfo();
        opened.bookid = book.bookid;
        opened.hasRead = 1;
        opened.currentCatelogId = chapterId;
        opened.time = String.valueOf(System.currentTimeMillis());
        BookmarkUtils.updateBook(context, opened);
        ReaderTarget target = new ReaderTarget();
        if (book.isComic()) {
            target.comicCatalog = BookmarkUtils.findComicCatalog(context, book.bookid, chapterId);
            if (target.comicCatalog == null) {
                throw new IOException("comic chapter " + chapterId + " not stored");
            }
            return target;
        }
        CatelogInfo catelog = BookmarkUtils.findCatalog(context, book.bookid, chapterId);
        target.chapter = CacheManager.getInstance().loadChapter(context, book, catelog, new ChapterLoadParams("1", book));
        if (target.chapter == null) {
            throw new IOException("server unreachable for chapter " + chapterId);
        }
        return target;
    }

    /**
     * What the reader opens: a text chapter's load result, or a comic chapter.
     */
    public static class ReaderTarget {
        public ChapterLoadResult chapter;
        public ComicCatalogInfo comicCatalog;
    }
}
