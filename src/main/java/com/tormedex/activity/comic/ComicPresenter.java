/*
 * Drives the comic reader screen by keeping one flat list of picture items, with a header
 * placeholder (type 2) in front when an earlier chapter exists and a footer placeholder (type 3)
 * at the end when a later one exists, and telling the view to redraw as that list changes.
 * processIntent reads the book and starting chapter, then initComic loads that chapter and
 * initItem builds the list. As the view reports visible positions through setCurrentPageIndex, the
 * presenter loads the previous chapter, or preloads or loads the next one, and splices it in with
 * addItemBefore or addItemBehind. Scroll-triggered loads use three slots of loadTasks, one for the
 * previous chapter, one for preload and one for the next chapter, so each kind runs at most once
 * at a time. Back navigation, bookmarks, reading time and cloud reading progress are handled here
 * as well.
 */
package com.tormedex.activity.comic;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.BookmarkUtils;
import app.util.NetworkUtils;
import app.util.SpUtil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.activity.reader.BookToShelfDialog;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.model.UserGrow;
import com.yj.xskd.R;

import comic.ComicDataLoader;
import comic.ComicLoadResult;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.SingleEmitter;

import io.reactivex.schedulers.Schedulers;

import base.BooleanValue;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import reader.BackgroundWorker;
import util.ThreadUtils;
import toast.ToastUtils;
import scheduler.ThreadScheduler;
import app.stat.RechargeParams;
import helper.QuitAppHelper;
import app.net.BookDataApi;
import task.ChapterDownloadTask;
import task.ComicLoadParams;

/**
 * 漫画阅读
 */
public class ComicPresenter extends BooleanValue<ComicContract.View> implements ComicContract.Presenter {

    /**
     * When the last visible position is below the final item but within this many items of the
     * list end, setCurrentPageIndex starts a preload of the next chapter. With 20 items, position
     * 14 triggers it (14 + 6 >= 20) while position 13 does not.
     */
    private static final int PRE_LOAD_PAGE_RANGE = 6;
    /**
     * Number of chapter-load slots in loadTasks; resetData and destroy walk all of them.
     */
    private static final int LOAD_TASK_SIZE = 3;

    /**
     * Book being read. After each successful chapter load it is re-read from BookmarkUtils, so
     * flags such as isUpdate stay current.
     */
    private BookInfo mBook;
    /**
     * startReadTime is set in onResume and endReadTime in onPause; their difference is added to
     * the stored total read time.
     */
    private long startReadTime;
    private long endReadTime;
    /**
     * Chapter to open first, taken from the intent or from the book's saved chapter.
     * getCurrentCatalog falls back to it when no item is at the current position.
     */
    private ComicCatalogInfo initCatalog;
    private String openFrom;

    /**
     * Index into beanList, so it counts the header placeholder when one is present, not just
     * pictures.
     */
    private int currentIndex; //当前页
    /**
     * Index of the first visible item as last reported; changing to 0 triggers loading the
     * previous chapter.
     */
    private int firstIndex;

    /**
     * A slot is filled in onSubscribe and cleared on success or error. While a slot is non-null,
     * the matching load method will not start another request.
     */
    private Disposable[] loadTasks = new Disposable[LOAD_TASK_SIZE]; //正在进行的章节加载任务：0前翻章；1预加载；2后翻章
    /**
     * Holds picture items (type 1) in reading order, optionally preceded by one header (type 2)
     * and followed by one footer (type 3). containsHeader and containsFooter only look at the two
     * ends.
     */
    private LinkedList<ComicCatalogPic> beanList;
    public boolean isMenuShow;
    /**
     * Created once in processIntent and passed to BookToShelfDialog on exit.
     */
    private HashMap<String, String> logMap;

    /**
     * Public flags that the view reads and sets through the contract methods. While
     * isWifiDialogShow is true, checkNotWifiLoad does not show its dialog again.
     */
    public boolean enableLoadNotWifi;
    public boolean isWifiDialogShow;

    /**
     * Set once a cloud progress check gets past the auto-sync test, so later calls do nothing. It
     * is never cleared in this class.
     */
    private boolean isCheckNetProgress = false;
    /**
     * Time of the first attempt in showCloudChapter; retries give up once more than 6 s have
     * passed since then.
     */
    private long loadChapterProgressTime = 0;

    public ComicPresenter(ComicContract.View view) {
        super(view);
        this.beanList = new LinkedList<>();
    }

    /**
     * Fetches the server's saved progress for the current chapter and, when the reply is complete,
     * asks the view to offer a jump to it. isCloudlist is true when the reader was opened from the
     * cloud bookshelf, which lets books with isAddBook 2 and hasRead other than 2 still be
     * checked.
     */
    private void cloudUpdateReadProgress(final BookInfo bookInfo, boolean isCloudlist) {
        if (isCheckNetProgress) {
            return;
        }
        if (!SpUtil.getInstance(mUI.getContext()).isAutoSyncProgress()) {
            return;
        }

        // The flag is set before the book checks, so a book rejected below also blocks any later
        // check. Only the auto-sync setting being off leaves the flag unset.
        isCheckNetProgress = true;

        boolean isUpdateProgress = true;
        if (bookInfo.isAddBook == 2 && bookInfo.hasRead != 2 && !isCloudlist) {
            //参数异常不处理
            isUpdateProgress = false;
        } else if (bookInfo.isLocalBook()) {
            //本地链接书籍不处理
            isUpdateProgress = false;
        }
        if (!isUpdateProgress) {
            return;
        }

        // Runs on an io thread (see subscribeOn below). If there is no current chapter it
        // completes without emitting, so no dialog is shown.
        Observable<BookReadProgressBeanInfo> clientObservable = Observable.create(new ObservableOnSubscribe<BookReadProgressBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BookReadProgressBeanInfo> e) throws Exception {
                ComicCatalogInfo catalogInfo = getCurrentCatalog();
                if (catalogInfo != null) {
                    BookReadProgressBeanInfo infoB = BookDataApi.getInstance(mUI.getContext()).getReadProgress("1", catalogInfo.bookId, catalogInfo.catalogId, -10);

                    e.onNext(infoB);
                }
                e.onComplete();
            }
        });

        Observable<BookReadProgressBeanInfo> reqObservable = clientObservable;
        // Registered with addAndDisposeOldByKey under a fixed key, and results are delivered on
        // the main thread. The dialog appears only when status is "0", both ids are non-empty and
        // listTips has entries.
        addAndDisposeOldByKey("cloudUpdateReadProgress", reqObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<BookReadProgressBeanInfo>() {
            @Override
            public void onNext(BookReadProgressBeanInfo info) {
                if (info == null) {
                    return;
                }
                if (info.publicBean == null) {
                    return;
                }
                if (info.publicBean.getStatus() == null) {
                    return;
                }
                if (!TextUtils.equals(info.publicBean.getStatus(), "0")) {
                    return;
                }
                if (TextUtils.isEmpty(info.bookId) || TextUtils.isEmpty(info.chapterId)) {
                    return;
                }
                if (info.listTips == null || info.listTips.size() <= 0) {
                    return;
                }
                mUI.showCloudProgressDialog(info);
            }

            // Request failures are ignored, so they produce no dialog and no message.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Empties the list and cancels every slot in loadTasks, so a chapter from a disposed load is
     * never spliced into the new list. The view is then redrawn with no page info.
     */
    private void resetData() {
        beanList.clear();
        for (int i = 0; i < LOAD_TASK_SIZE; i++) {
            if (loadTasks[i] != null) {
                if (!loadTasks[i].isDisposed()) {
                    loadTasks[i].dispose();
                }
                loadTasks[i] = null;
            }
        }
        currentIndex = 0;
        mUI.notifyDataSetChanged();
        mUI.resetPageInfo(null);
    }

    /**
     * Refreshes the chapter list in the background when the device is online, for books whose
     * bookfrom is not 2.
     */
    private void updateCatelog() {
        if (mBook == null || mBook.bookfrom == 2) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(mUI.getContext())) {//没网络，不更新目录
            mBook = BookmarkUtils.getBook(mUI.getContext(), mBook.bookid);
            // hasRead 2 or isUpdate 2 starts a download task right away. isUpdate 3 waits 3 s and
            // then polls the stored book.
            if (mBook.hasRead == 2 || mBook.isUpdate == 2) {//后台创建线程
                BackgroundWorker.getDefault().post(new ChapterDownloadTask(mUI.getContext(), mBook.bookid));
            } else if (mBook.isUpdate == 3 && NetworkUtils.isNetworkAvailable(mUI.getContext())) {
                BackgroundWorker.getDefault().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs three passes. A pass that sees isUpdate 2 posts a download task,
                        // and any other pass sleeps 1.5 s; per the inline note, isUpdate 3 means
                        // the book is only being read from the database.
                        for (int i = 0; i < 3; i++) {
                            BookInfo bookInfo = BookmarkUtils.getBook(mUI.getContext(), mBook.bookid);
                            if (bookInfo != null && bookInfo.isUpdate == 2) {
                                BackgroundWorker.getDefault().post(new ChapterDownloadTask(mUI.getContext(), mBook.bookid));
                            } else {
                                try { //isUpdate为3时只读数据库，稍后重试
                                    Thread.sleep(1500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }, 3000);
            }
        }
    }


    /**
     * Sends the elapsed time and current chapter to the server, but only for books with bookfrom 1
     * and only when auto-sync is on.
     */
    private void uploadBookReadProgressIfNeed(final BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        if (bookInfo.bookfrom != 1) {
            return;
        }
        //判断是否开启自动同步
        if (!SpUtil.getInstance(mUI.getContext()).isAutoSyncProgress()) {
            return;
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Elapsed time is now minus bookInfo.time, in milliseconds. If that field is null
                // or not a number, the parse failure is logged and 0 is sent.
                long useTimeMilliSecond = 0;
                try {
                    useTimeMilliSecond = System.currentTimeMillis() - Long.parseLong(bookInfo.time);
                } catch (Exception e) {
                    ALog.printException(e);
                }
                try {
                    BookDataApi.getInstance(mUI.getContext()).uploadReadProgress(bookInfo.bookid, bookInfo.currentCatelogId, "" + useTimeMilliSecond);
                } catch (Exception e) {
                    ALog.printException(e);
                }
            }
        });
    }

    /**
     * Handles back in this order: a landscape screen is first turned to portrait, then an open
     * menu is closed, and only after that is progress saved and the screen left.
     */
    @Override
    public void onBackPress(boolean isMenuHide) {
        if (((ComicActivity) mUI.getContext()).isScreenLandscape()) {
            mUI.applyScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }

        //隐藏菜单
        if (isMenuShow) {
            mUI.hideMenu();
            // isMenuHide true means the same press goes on to exit after the menu is hidden.
            if (!isMenuHide) return;
        }

        // Copies the current chapter id into mBook before uploading, so the server gets the
        // chapter on screen rather than the one the book was opened with.
        if (mBook != null) {
            ComicCatalogInfo comicCatalogInfo = getCurrentCatalog();
            if (comicCatalogInfo != null) {
                mBook.currentCatelogId = comicCatalogInfo.catalogId;
            }
            uploadBookReadProgressIfNeed(mBook);
            // isAddBook 1 shows the add-to-shelf dialog instead of finishing here. Otherwise
            // fullscreen mode 1 is applied, QuitAppHelper runs and the activity finishes.
            if (mBook.isAddBook == 1) {//提示加入书架
                new BookToShelfDialog(mUI.getHostActivity(), mBook, openFrom, logMap).show();
            } else {
                mUI.applyFullscreen(1);
                QuitAppHelper.handleQuit(mUI.getHostActivity());
                mUI.getHostActivity().finish();
            }
        }
    }

    /**
     * Cancels any chapter load still running, then detaches the view through the superclass.
     */
    @Override
    public void destroy() {
        for (int i = 0; i < LOAD_TASK_SIZE; i++) {
            if (loadTasks[i] != null) {
                if (!loadTasks[i].isDisposed()) {
                    loadTasks[i].dispose();
                }
                loadTasks[i] = null;
            }
        }
        detach();
    }

    /**
     * Reads the book and starting chapter from the intent and closes the screen when either cannot
     * be found. The order matters because initComic and the cloud check both rely on mBook and
     * initCatalog being set.
     */
    @Override
    public void processIntent(Intent intent) {
        if (intent == null) {
            mUI.finishActivity();
            return;
        }
        this.mBook = (BookInfo) intent.getSerializableExtra("bookInfo");
        if (mBook == null) {
            mUI.finishActivity();
            return;
        }
        if (logMap == null) {
            logMap = RechargeParams.createLogMap();
        }
        this.openFrom = intent.getStringExtra("openFrom");

        // Falls back to the book's saved chapter id when the intent carries no chapter.
        this.initCatalog = (ComicCatalogInfo) intent.getSerializableExtra("catalog");
        if (initCatalog == null) {
            initCatalog = BookmarkUtils.getComicCatalog(mUI.getContext(), mBook.bookid, mBook.currentCatelogId);
        }
        if (initCatalog == null) {
            mUI.finishActivity();
            return;
        }

        updateCatelog();

        mBook.hasRead = 1;

        // Writes a new BookInfo carrying only the id, the starting chapter, the open time and
        // hasRead 1, rather than the full mBook.
        BookInfo info = new BookInfo();
        info.bookid = mBook.bookid;
        info.currentCatelogId = initCatalog.catalogId;
        info.time = System.currentTimeMillis() + "";
        info.hasRead = 1;
        BookmarkUtils.updateBook(mUI.getContext(), info);

        // Orientation 1 is used for vertical books and 0 otherwise; addItemBefore and
        // addItemBehind later branch on isLayoutVertical.
        if (mBook.isVertical()) {
            mUI.setLayoutOrientation(1);
        } else {
            mUI.setLayoutOrientation(0);
        }
        initComic();
        // isCloudlist is true only when openFrom equals the simple name of CloudBookShelfActivity.
        cloudUpdateReadProgress(mBook, TextUtils.equals(openFrom, CloudBookShelfActivity.class.getSimpleName()));
    }

    /**
     * 初始化漫画内容
     */
    @Override
    public void initComic() {
        // Loads the starting chapter and rebuilds the list. The init state goes to 1 when the load
        // starts, 0 on success and 2 on a failure, while an off-shelf book shows a dialog or toast
        // instead.
        Single.create(new SingleOnSubscribe<ComicLoadResult>() {
            @Override
            public void subscribe(SingleEmitter<ComicLoadResult> emitter) {
                ComicLoadParams loadParams = new ComicLoadParams("1", null);
                ComicLoadResult loadResult = ComicDataLoader.getInstance().loadInitComic((Activity) mUI.getContext(), mBook, initCatalog, loadParams);
                emitter.onSuccess(loadResult);
            }
        }).compose(ThreadScheduler.singleSchedulers()).subscribe(new SingleObserver<ComicLoadResult>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // resetData runs as the load starts, so any earlier list and pending chapter loads
                // are dropped.
                resetData();
                addAndDisposeOldByKey("initComic", disposable);
                mUI.setInitState(initCatalog, 1);
            }

            @Override
            public void onError(Throwable e) {
                mUI.setInitState(initCatalog, 2);
            }

            @Override
            public void onSuccess(ComicLoadResult data) {
                if (data == null) {
                    mUI.setInitState(initCatalog, 2);
                    mUI.showMessage(mUI.getContext().getString(R.string.load_data_failed));
                    return;
                }
                if (data.isSuccess()) {
                    // Re-reads the stored book so that mBook reflects its record after the load.
                    mBook = BookmarkUtils.getBook(mUI.getContext(), mBook.bookid);

                    mUI.setInitState(initCatalog, 0);
                    // An empty preCatalogId or nextCatalogId means there is no chapter in that
                    // direction, so no header or footer is added.
                    boolean first = TextUtils.isEmpty(data.preCatalogId);
                    boolean last = TextUtils.isEmpty(data.nextCatalogId);
                    initItem(data.picList, first, last, initCatalog.currentPage);
                } else if (data.isBookOffShelf()) {
                    if (mBook != null)
                        ReaderUtils.dialogOrToast(mUI.getHostActivity(), mUI.getContext().getString(R.string.book_down_shelf), true, mBook.bookid);
                } else {
                    mUI.showMessage(data.getErrorMessage(mUI.getContext()));
                    mUI.setInitState(initCatalog, 2);
                }
            }
        });
    }

    /**
     * Builds the list from one chapter and moves to the picture at index within it. A header
     * shifts every picture by one: with 10 pictures, a header and index 3, the list is header,
     * pictures 0 to 9, footer, and the view goes to list position 4.
     */
    public void initItem(List<ComicCatalogPic> beans, boolean first, boolean last, int index) {
        if (beans == null) {
            return;
        }
        beanList.clear();
        if (!first) {
            index++;
            beanList.add(new ComicCatalogPic(2));
        }
        beanList.addAll(beans);
        if (!last) {
            beanList.add(new ComicCatalogPic(3));
        }
        mUI.notifyDataSetChanged();
        mUI.setCurrentPage(index);

        // Passing the same value as first and last visible position lets the preload and
        // chapter-edge checks run for the starting page.
        setCurrentPageIndex(index, index);
    }

    /**
     * Headers are type 2 and footers type 3; an empty list has neither.
     */
    public boolean containsHeader() {
        return beanList.size() > 0 && beanList.getFirst().type == 2;
    }

    public boolean containsFooter() {
        return beanList.size() > 0 && beanList.getLast().type == 3;
    }

    /**
     * Returns an empty string rather than null when there is no book or no id.
     */
    public String getBookId() {
        return mBook == null || TextUtils.isEmpty(mBook.bookid) ? "" : mBook.bookid;
    }

    @Override
    public BookInfo getBookInfo() {
        return mBook;
    }

    /**
     * A picture saves its own chapter and page index. On a placeholder or with no item, the
     * chapter from getCurrentCatalog is saved at page 0, which for a header or footer is the
     * neighbouring chapter.
     */
    @Override
    public void saveBookMark() {
        ComicCatalogPic currentItem = getCurrentPic();
        if (currentItem != null && currentItem.type == 1) {
            BookmarkUtils.saveComicBookMark(mUI.getContext(), currentItem.bookId, currentItem.catalogId, currentItem.index);
        } else {
            ComicCatalogInfo currentCatalog = getCurrentCatalog();
            if (currentCatalog != null) {
                BookmarkUtils.saveComicBookMark(mUI.getContext(), currentCatalog.bookId, currentCatalog.catalogId, 0);
            }
        }
    }

    /**
     * 获取当前页对应的章节信息
     */
    @Override
    public ComicCatalogInfo getCurrentCatalog() {
        // A picture maps to its own chapter, a header to the chapter before the loaded ones and a
        // footer to the one after. For a header or footer, a null from that lookup is returned as
        // is; initCatalog is used only when no item is at currentIndex.
        ComicCatalogPic currentItem = getItem(currentIndex);
        if (currentItem != null) {
            int type = currentItem.type;
            if (type == 1) {
                return BookmarkUtils.getComicCatalog(mUI.getContext(), currentItem.bookId, currentItem.catalogId);
            } else if (type == 2) {
                return getPreComic();
            } else if (type == 3) {
                return getNextComic();
            }
        }
        return initCatalog;
    }

    /**
     * 获取当前页在List中的位置
     */
    public int getCurrentPageIndex() {
        return currentIndex;
    }

    /**
     * 获取当前页对应的图片实体
     */
    @Override
    public ComicCatalogPic getCurrentPic() {
        return getItem(currentIndex);
    }

    /**
     * 获取index位置的图片实体
     */
    public ComicCatalogPic getItem(int position) {
        // Any position outside 0 to size - 1 gives null, so callers can pass -1 or a stale index.
        if (beanList.size() == 0 || position < 0 || position > beanList.size() - 1) {
            return null;
        }
        return beanList.get(position);
    }

    /**
     * 获取图片实体总数
     */
    public int getItemSize() {
        return beanList.size();
    }

    /**
     * 获取当前页对应的上一话
     */
    public ComicCatalogInfo getPreComic() {
        // With a header, position 1 holds the first picture of the earliest loaded chapter, and
        // the chapter before that one is looked up from the catalog.
        ComicCatalogPic preComic = null;
        if (containsHeader()) {
            preComic = beanList.get(1);
        }
        if (preComic != null && preComic.type == 1) {
            ComicCatalogInfo curCatelog = BookmarkUtils.getComicCatalog(mUI.getContext(), preComic.bookId, preComic.catalogId);
            return BookmarkUtils.getPreComicCatalog(mUI.getContext(), curCatelog);
        }
        return null;
    }

    /**
     * 获取当前页对应的下一话
     */
    public ComicCatalogInfo getNextComic() {
        // With a footer, position size - 2 holds the last picture of the latest loaded chapter,
        // and the chapter after it is looked up from the catalog.
        ComicCatalogPic nextComic = null;
        if (containsFooter()) {
            nextComic = beanList.get(beanList.size() - 2);
        }
        if (nextComic != null && nextComic.type == 1) {
            ComicCatalogInfo curCatelog = BookmarkUtils.getComicCatalog(mUI.getContext(), nextComic.bookId, nextComic.catalogId);
            return BookmarkUtils.getNextComicCatalog(mUI.getContext(), curCatelog);
        }
        return null;
    }

    /**
     * 当前显示的第一页和最后一页在List中的位置
     *
     * @param index     第一页位置
     * @param lastIndex 最后一页位置
     */
    public void setCurrentPageIndex(int index, int lastIndex) {
        // Runs only when the last visible position changes. Near the end it preloads, and on the
        // final item it loads the next chapter right away.
        if (currentIndex != lastIndex) {
            currentIndex = lastIndex;
            mUI.resetPageInfo(getItem(lastIndex));
            // The first test keeps preload from firing on the final item, which loadChapterBehind
            // handles instead.
            if (currentIndex < getItemSize() - 1 && currentIndex + PRE_LOAD_PAGE_RANGE >= getItemSize()) {
                checkPreLoad();
            }
            if (currentIndex == getItemSize() - 1) {
                loadChapterBehind();
            }
        }
        // Position 0 is the header when one exists, so showing it asks for the previous chapter.
        // firstIndex starts at 0, so the view must report another first position before 0 can
        // trigger this again.
        if (firstIndex != index) {
            firstIndex = index;
            if (firstIndex == 0) {
                loadChapterBefore();
            }
        }
    }

    /**
     * 检查是否需要加载下一话
     */
    @Override
    public void checkPreLoad() {
        ALog.debug("检查预加载，position：" + currentIndex);
        // Starts only when a footer is present and no preload is running. The worker re-reads the
        // list and fails with a RuntimeException when the item before the footer is not a picture.
        if (containsFooter() && loadTasks[1] == null) {
            Single.create(new SingleOnSubscribe<ComicLoadResult>() {
                @Override
                public void subscribe(SingleEmitter<ComicLoadResult> emitter) throws Exception {
                    ComicCatalogPic nextComic = null;
                    if (containsFooter()) {
                        nextComic = beanList.get(beanList.size() - 2);
                    }
                    if (nextComic == null || nextComic.type != 1) {
                        emitter.onError(new RuntimeException());
                        return;
                    }
                    // preloadNextComic takes the last loaded chapter's id. On success its pictures
                    // are appended, just as a full next-chapter load would append them.
                    ComicLoadResult loadResult = ComicDataLoader.getInstance().preloadNextComic(mUI.getContext(), mBook, nextComic.catalogId);
                    emitter.onSuccess(loadResult);
                }
            }).compose(ThreadScheduler.singleSchedulers()).subscribe(new SingleObserver<ComicLoadResult>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    loadTasks[1] = disposable;
                }

                @Override
                public void onError(Throwable e) {
                    loadTasks[1] = null;
                }

                @Override
                public void onSuccess(ComicLoadResult data) {
                    loadTasks[1] = null;
                    // A failed preload is dropped without any message; loadChapterBehind still
                    // runs when the last item is reached.
                    if (!data.isSuccess()) {//加载失败，不进行处理
                        return;
                    }
                    mBook = BookmarkUtils.getBook(mUI.getContext(), mBook.bookid);
                    boolean last = TextUtils.isEmpty(data.nextCatalogId);
                    addItemBehind(data.picList, last);
                }
            });
        }
    }

    /**
     * 加载下一话
     */
    @Override
    public void loadChapterBehind() {
        ALog.debug("触发后翻章，last：" + currentIndex);
        // Slot 2 guards this load, and EventBusUtils messages tell the view when it starts, fails
        // or succeeds. An off-shelf result shows a dialog or toast and sends no further event.
        if (containsFooter() && loadTasks[2] == null) {
            Single.create(new SingleOnSubscribe<ComicLoadResult>() {
                @Override
                public void subscribe(SingleEmitter<ComicLoadResult> emitter) {
                    ComicCatalogPic nextComic = null;
                    if (containsFooter()) {
                        nextComic = beanList.get(beanList.size() - 2);
                    }
                    if (nextComic == null || nextComic.type != 1) {
                        emitter.onError(new RuntimeException());
                        return;
                    }
                    ComicLoadParams loadParams = new ComicLoadParams("1", null);
                    ComicLoadResult loadResult = ComicDataLoader.getInstance().loadNextComic((Activity) mUI.getContext(), mBook, nextComic.catalogId, loadParams);
                    emitter.onSuccess(loadResult);
                }
            }).compose(ThreadScheduler.singleSchedulers()).subscribe(new SingleObserver<ComicLoadResult>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    loadTasks[2] = disposable;
                    EventBusUtils.sendMessage("event_comic_next_start");
                }

                @Override
                public void onError(Throwable e) {
                    loadTasks[2] = null;
                    EventBusUtils.sendMessage("event_comic_next_error");
                }

                @Override
                public void onSuccess(ComicLoadResult data) {
                    loadTasks[2] = null;
                    // A null result counts as a failure: it sends an error event and shows a
                    // load-failed message.
                    if (data == null) {
                        EventBusUtils.sendMessage("event_comic_next_error");
                        mUI.showMessage(mUI.getContext().getString(R.string.load_data_failed));
                        return;
                    }
                    if (data.isSuccess()) {
                        mBook = BookmarkUtils.getBook(mUI.getContext(), mBook.bookid);
                        EventBusUtils.sendMessage("event_comic_next_success");
                        boolean last = TextUtils.isEmpty(data.nextCatalogId);
                        addItemBehind(data.picList, last);
                    } else if (data.isBookOffShelf()) {
                        if (mBook != null)
                            ReaderUtils.dialogOrToast(mUI.getHostActivity(), mUI.getContext().getString(R.string.book_down_shelf), true, mBook.bookid);
                    } else {
                        mUI.showMessage(data.getErrorMessage(mUI.getContext()));
                        EventBusUtils.sendMessage("event_comic_next_error");
                    }
                }
            });
        }
    }

    /**
     * 加载上一话
     */
    @Override
    public void loadChapterBefore() {
        ALog.debug("触发前翻章，first：" + firstIndex);
        // Slot 0 guards this load. Unlike the next-chapter load there is no off-shelf branch, so
        // any unsuccessful result takes the error message branch.
        if (containsHeader() && loadTasks[0] == null) {
            Single.create(new SingleOnSubscribe<ComicLoadResult>() {
                @Override
                public void subscribe(SingleEmitter<ComicLoadResult> emitter) {
                    ComicCatalogPic preComic = null;
                    if (containsHeader()) {
                        // Position 1 holds the earliest loaded picture, and its chapter id is what
                        // the loader steps back from.
                        preComic = beanList.get(1);
                    }
                    if (preComic == null || preComic.type != 1) {
                        emitter.onError(new RuntimeException());
                        return;
                    }
                    ComicLoadParams loadParams = new ComicLoadParams("1", null);
                    ComicLoadResult loadResult = ComicDataLoader.getInstance().loadPreComic((Activity) mUI.getContext(), mBook, preComic.catalogId, loadParams);
                    emitter.onSuccess(loadResult);
                }
            }).compose(ThreadScheduler.singleSchedulers()).subscribe(new SingleObserver<ComicLoadResult>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    loadTasks[0] = disposable;
                    EventBusUtils.sendMessage("event_comic_pre_start");
                }

                @Override
                public void onError(Throwable e) {
                    loadTasks[0] = null;
                    EventBusUtils.sendMessage("event_comic_pre_error");
                }

                @Override
                public void onSuccess(ComicLoadResult data) {
                    loadTasks[0] = null;
                    if (data == null) {
                        EventBusUtils.sendMessage("event_comic_pre_error");
                        mUI.showMessage(mUI.getContext().getString(R.string.load_data_failed));
                        return;
                    }
                    if (data.isSuccess()) {
                        mBook = BookmarkUtils.getBook(mUI.getContext(), mBook.bookid);
                        EventBusUtils.sendMessage("event_comic_pre_success");
                        boolean first = TextUtils.isEmpty(data.preCatalogId);
                        addItemBefore(data.picList, first);
                    } else {
                        mUI.showMessage(data.getErrorMessage(mUI.getContext()));
                        EventBusUtils.sendMessage("event_comic_pre_error");
                    }
                }
            });
        }
    }

    /**
     * 向前加载
     */
    public void addItemBefore(List<ComicCatalogPic> beans, boolean isFirst) {
        // Replaces the old header with the new chapter's pictures and, unless that chapter is the
        // first one, a new header. Vertical layout reports a removal at 0 and one range insert at
        // 0. Horizontal layout redraws everything and moves to the last new picture, the page
        // right before the old first picture.
        if (beans == null) {
            return;
        }
        if (mUI.isLayoutVertical()) {
            if (containsHeader()) {
                beanList.removeFirst();
                mUI.notifyItemRemoved(0);
            }
            beanList.addAll(0, beans);
            int size = beans.size();
            if (!isFirst) {
                size++;
                beanList.addFirst(new ComicCatalogPic(2));
            }
            mUI.notifyItemInsert(0, size);
        } else {
            if (containsHeader()) {
                beanList.removeFirst();
            }
            beanList.addAll(0, beans);
            int size = beans.size();
            if (!isFirst) {
                beanList.addFirst(new ComicCatalogPic(2));
                size++;
            }
            mUI.notifyDataSetChanged();
            // size counts the new pictures plus any new header, so size - 1 is the last new
            // picture. With 8 pictures and a header, the header sits at 0 and the pictures at 1 to
            // 8, so the page goes to 8.
            mUI.setCurrentPage(size - 1);
        }
    }

    /**
     * 向后加载
     */
    public void addItemBehind(List<ComicCatalogPic> beans, boolean isLast) {
        // Mirror of addItemBefore at the end of the list. No page change is needed because items
        // before the current one do not move.
        if (beans == null) {
            return;
        }
        if (mUI.isLayoutVertical()) {
            // position is where the new items start. With 21 items ending in a footer, the footer
            // at 20 is removed, and 15 pictures plus a new footer are reported as 16 items
            // inserted at 20.
            int position = beanList.size();
            if (containsFooter()) {
                beanList.removeLast();
                mUI.notifyItemRemoved(position - 1);
                position--;
            }
            beanList.addAll(beans);
            int size = beans.size();
            if (!isLast) {
                size++;
                beanList.addLast(new ComicCatalogPic(3));
            }
            mUI.notifyItemInsert(position, size);
        } else {
            if (containsFooter()) {
                beanList.removeLast();
            }
            beanList.addAll(beans);
            if (!isLast) {
                beanList.addLast(new ComicCatalogPic(3));
            }
            mUI.notifyDataSetChanged();
        }
    }

    /**
     * 跳转阅读进度
     */
    @Override
    public void jump(String catalogId, int pageIndex) {
        // Scans the whole list and keeps the last picture that matches both chapter id and page
        // index; with no match the reader goes to position 0.
        int index = 0;
        for (int i = 0; i < beanList.size(); i++) {
            ComicCatalogPic comicCatalogPic = beanList.get(i);
            if (comicCatalogPic.type != 1) {
                continue;
            }
            if (!TextUtils.equals(comicCatalogPic.catalogId, catalogId)) {
                continue;
            }
            if (pageIndex != comicCatalogPic.index) {
                continue;
            }
            index = i;
        }
        mUI.setCurrentPage(index);
        // Repeats the position update the view would send, so edge loads and page info follow the
        // jump.
        setCurrentPageIndex(index, index);
    }

    /**
     * Adds this session's time, from onResume to now, to the stored total. onResume must run first
     * for startReadTime to hold the session start.
     */
    public void onPause() {
        UserGrow.onAction(UserGrow.EnumUserGrowAction.PAUSE, "");
        //计算阅读时长
        endReadTime = System.currentTimeMillis();
        long thisReadTime = endReadTime - startReadTime;
        long totalTime = SpUtil.getInstance(mUI.getContext()).getTotalReadTime() + thisReadTime;
        SpUtil.getInstance(mUI.getContext()).setTotalReadTime(totalTime);
    }

    public void onResume() {
        startReadTime = System.currentTimeMillis();
        UserGrow.onAction(UserGrow.EnumUserGrowAction.RESUME, "");
    }

    @Override
    public boolean isLoadNotWifiEnable() {
        return enableLoadNotWifi;
    }

    @Override
    public void setLoadNotWifiEnable(boolean enable) {
        this.enableLoadNotWifi = enable;
    }

    /**
     * Shows the not-on-Wi-Fi dialog at most once while isWifiDialogShow stays true.
     */
    @Override
    public void checkNotWifiLoad() {
        if (isWifiDialogShow) {
            return;
        }
        isWifiDialogShow = true;
        mUI.showNotWifiDialog();
    }

    /**
     * Opens the reader at the cloud chapter once it exists locally, retrying while the chapter
     * list downloads. A call with isfirstTry starts the 6 s window, and later calls come from the
     * retries below.
     */
    public void showCloudChapter(final BookReadProgressBeanInfo beanInfo, boolean isfirstTry) {
        if (mBook == null || beanInfo == null) {
            return;
        }

        mUI.showDialogByType(2);
        if (isfirstTry) {
            loadChapterProgressTime = System.currentTimeMillis();
        }

        final ComicCatalogInfo catalogInfo = BookmarkUtils.getComicCatalog(mUI.getContext(), mBook.bookid, beanInfo.chapterId);
        if (catalogInfo != null) {
            mUI.dissMissDialog();
            ReaderUtils.intoReader(mUI.getContext(), catalogInfo);//前往Catalog
            ALog.info(getClass().getSimpleName() + "->>showReadProgressOperate->toReaderChapter");
        } else {
            // This is the time limit. A first try at 0 with isUpdate 3 retries near 3 s, and a
            // retry arriving after more than 6 s gives up with a toast.
            if (System.currentTimeMillis() - loadChapterProgressTime > 6 * 1000) {
                mUI.dissMissDialog();
                ToastUtils.showToast("进度跳转失败，请手动重试");
                return;
            }
            mBook = BookmarkUtils.getBook(mUI.getContext(), mBook.bookid);
            // isUpdate 3 is treated as a wait state, as in updateCatelog, so it retries after 3 s
            // on the main thread.
            if (mBook.isUpdate == 3) {
                ALog.info(getClass().getSimpleName() + "->>showReadProgressOperate->mBookInfo.isUpdate==3");
                BackgroundWorker.getDefault().postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCloudChapter(beanInfo, false);
                    }
                }, 3000);
            } else {
                // Otherwise only the first try downloads the chapter list, then retries when the
                // task's callback runs. A second miss after that ends with the failure toast.
                if (isfirstTry) {
                    ChapterDownloadTask task = new ChapterDownloadTask(mUI.getContext(), mBook.bookid);
                    BackgroundWorker.getDefault().postWithCallback(task, new Runnable() {
                        @Override
                        public void run() {
                            showCloudChapter(beanInfo, false);
                        }
                    });
                } else {
                    mUI.dissMissDialog();
                    ToastUtils.showToast("进度跳转失败，请手动重试");
                }
            }
        }

    }
}
