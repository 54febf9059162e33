/*
 * Shows a book's stored catalogue and bookmarks on the catalogue activity, extends that catalogue
 * by one server block at a time, and downloads paid chapters not yet on the device. init must
 * succeed before the other methods, because getBookId reads docInfo. Background work runs on io
 * threads and reports on the main thread. Each subscription is held in disposables, so destroy
 * stops it. Both background jobs end by calling loadChapters, which redraws the list and
 * recomputes the download row.
 */
package app.presenter;

import com.tormedex.activity.reader.ReaderCatelogActivity;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.BookMark;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.reader.model.AkDocInfo;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

import app.net.BookDataApi;
import app.util.BookmarkUtils;
import f0.CacheManager;
import f0.ChapterLoadResult;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;
import w0.ChapterLoadParams;

/**
 * The catalogue's presenter: the book's stored chapters and bookmarks, the next blocks of
 * chapters from the server, and downloading the bought chapters not yet on the device.
 */
public class ReaderCatelogPresenter {

    /** Purchased-chapters row: 1 hidden, 3 download offered, 4 nothing to download, 5 downloading. */
    public static final int DOWNLOAD_HIDDEN = 1;
    public static final int DOWNLOAD_OFFERED = 3;
    public static final int DOWNLOAD_NONE = 4;
    public static final int DOWNLOAD_RUNNING = 5;

    public final ReaderCatelogActivity activity;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public AkDocInfo docInfo;
    public BookInfo bookInfo;
    /**
     * Stops a second block fetch from starting while one runs. It is cleared on the main thread in
     * onNext and onError.
     */
    public boolean loadingMore;

    public ReaderCatelogPresenter(ReaderCatelogActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes the document being read; false when there is none.
     */
    public boolean init(AkDocInfo docInfo) {
        if (docInfo == null) {
            return false;
        }
        this.docInfo = docInfo;
        // May stay null when no stored book matches. More chapters then never load, and the
        // download reports nothing to download.
        bookInfo = BookmarkUtils.findBookById(activity, docInfo.title);
        return true;
    }

    public String getBookId() {
        return docInfo.title;
    }

    public void loadChapters() {
        ArrayList<CatelogInfo> chapters = BookmarkUtils.getCatelogList(activity, getBookId());
        activity.showChapters(chapters, docInfo.chapterName);
        // The row is offered only when at least one paid chapter is missing. The two counts are 0
        // because nothing is in progress.
        activity.updateDownloadState(countUnstoredPaid(chapters) > 0 ? DOWNLOAD_OFFERED : DOWNLOAD_HIDDEN, 0, 0);
    }

    public void loadBookMarks() {
        activity.showBookMarks(BookmarkUtils.getBookMarks(activity, getBookId()));
    }

    public void deleteBookMark(BookMark mark) {
        BookmarkUtils.deleteBookMark(activity, mark);
    }

    private static int countUnstoredPaid(List<CatelogInfo> chapters) {
        int count = 0;
        for (CatelogInfo c : chapters) {
            // Counts chapters that are not free and not available. For three chapters (free; paid
            // and available; paid and missing), the count is 1.
            if (!c.isFree() && !c.isAvailable()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fetches the first block of chapters not yet stored (the blocks are those of the book's
     * detail page) and shows the longer list. A local book has no more chapters.
     */
    public void loadMoreChapters() {
        if (loadingMore || bookInfo == null || bookInfo.isLocalBook()) {
            return;
        }
        loadingMore = true;
        disposables.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) {
                // Any exception thrown by fetchNextBlock reaches onError, which only clears the
                // flag.
                e.onNext(fetchNextBlock());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer added) {
                loadingMore = false;
                // The list is reloaded only when rows were added, so a fetch that adds nothing
                // leaves the screen as it was.
                if (added > 0) {
                    loadChapters();
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingMore = false;
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * How many chapters the next missing block added (0: none missing or no server).
     */
    public int fetchNextBlock() {
        BookDataApi api = BookDataApi.getInstance(activity);
        // The block list comes from the book's detail, fetched again on each call.
        BookInfoResBeanInfo detail = api.getBookDetail(getBookId());
        if (detail == null || detail.getBookInfoBean() == null) {
            return 0;
        }
        for (BookInfoResBeanInfo.BlockBean block : detail.getBookInfoBean().blockList) {
            // A block counts as stored when its start chapter is already in the catalogue.
            if (BookmarkUtils.findCatelog(activity, getBookId(), block.startId) != null) {
                continue;
            }
            BookInfoResBeanInfo.ChapterInfoResBeanInfo list = api.getChapterList(bookInfo, bookInfo.marketId, "", "", block.startId, "0");
            if (list == null || list.chapterList.isEmpty()) {
                // An empty or failed answer ends the call with 0; later blocks are not tried.
                return 0;
            }
            List<CatelogInfo> chapters = new ArrayList<>();
            for (BookInfoResBeanInfo.ChapterInfo c : list.chapterList) {
                CatelogInfo chapter = new CatelogInfo();
                chapter.bookid = c.bookId;
                chapter.catelogid = c.chapterId;
                chapter.catelogname = c.chapterName;
                chapter.ispay = c.isCharge;
                chapters.add(chapter);
            }
            BookmarkUtils.saveCatelogs(activity, getBookId(), chapters);
            // Only one block is saved per call. With blocks starting at A, B and C and only A
            // stored, B is fetched and C waits for the next call.
            return chapters.size();
        }
        return 0;
    }

    /**
     * Fetches every chapter to be paid for that is not on the device; the server gives only those
     * bought. The row shows the progress.
     */
    public void downloadPurchasedChapters() {
        final ArrayList<CatelogInfo> todo = new ArrayList<>();
        for (CatelogInfo c : BookmarkUtils.getCatelogList(activity, getBookId())) {
            if (!c.isFree() && !c.isAvailable()) {
                todo.add(c);
            }
        }
        if (todo.isEmpty() || bookInfo == null) {
            activity.updateDownloadState(DOWNLOAD_NONE, 0, 0);
            return;
        }
        // The row starts with all chapters remaining, e.g. 4 of 4.
        activity.updateDownloadState(DOWNLOAD_RUNNING, todo.size(), todo.size());
        disposables.add(Observable.create(new ObservableOnSubscribe<int[]>() {
            @Override
            public void subscribe(ObservableEmitter<int[]> e) {
                int stored = 0;
                for (int i = 0; i < todo.size(); i++) {
                    // A failed or null result is not counted, and the loop goes on to the next
                    // chapter.
                    ChapterLoadResult result = CacheManager.getInstance().loadChapter(activity, bookInfo, todo.get(i), new ChapterLoadParams("2", bookInfo));
                    if (result != null && result.isSuccess()) {
                        stored++;
                    }
                    // The pair is chapters still to do and chapters stored so far. With 4 to do,
                    // the first pass emits {3, stored} and the last emits {0, stored}.
                    e.onNext(new int[]{todo.size() - i - 1, stored});
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<int[]>() {
            // Holds the last reported stored count for the closing toast.
            int stored;

            @Override
            public void onNext(int[] progress) {
                stored = progress[1];
                activity.updateDownloadState(DOWNLOAD_RUNNING, progress[0], todo.size());
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list is refreshed without a toast, so the row reflects whatever
                // did get stored.
                loadChapters();
            }

            @Override
            public void onComplete() {
                ToastUtils.showShort(activity.getString(R.string.reader_downloaded, stored));
                loadChapters();
            }
        }));
    }

    public void destroy() {
        // Disposing the composite also disposes any subscription added to it later.
        disposables.dispose();
    }
}
