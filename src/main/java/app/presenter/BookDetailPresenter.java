/*
 * Runs a book detail screen. It loads the book's detail through the base class's observable on an
 * IO thread, hands the result to the view on the main thread, then builds the menu state from the
 * local shelf record and a market-status lookup. Each user action (free reading, add to shelf,
 * continue reading or download, share) first passes checkBookAvailable, logs statistics and starts
 * an observable. Each subscription is stored by key in requestManager. bookInfoBean is the shared
 * state the actions read, and onDestroy must run to unregister from EventBus and dispose every
 * pending request.
 */
package app.presenter;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.text.TextUtils;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.ShareBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import de.greenrobot.event.EventBus;
import com.tormedex.lib.utils.ALog;
import com.tormedex.model.UserGrow;
import com.tormedex.pay.mapping.UtilDzpay;
import com.yj.xskd.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.BookmarkUtils;
import app.util.ListUtils;
import app.util.StatisticsUtils;
import app.view.BookDetailView;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import request.RequestHelper;
import share.ShareUtils;
import statistics.StatisticsManager;
import toast.ToastUtils;
import util.UrlUtils;

public class BookDetailPresenter extends BaseBookDetailPresenter {

    /**
     * Set by the first constructor or replaced by a successful loadBookDetail; while it is null,
     * getBookDetailInfo returns null and every action guarded by checkBookAvailable does nothing.
     */
    public BookInfoResBeanInfo.BookInfoResBean bookInfoBean;
    public BookDetailView view;

    /**
     * Holds each subscription under a key such as "getBookDetail" or "refreshMenu", so onDestroy
     * can dispose all of them in one call.
     */
    public RequestHelper requestManager = new RequestHelper();
    /**
     * Set only by the second constructor; getBookId falls back to it while bookInfoBean or its
     * detail bean is still null.
     */
    public String bookId;
    public boolean menuEnabled = true;
    /**
     * True only after a response that reports success and carries a book bean; an empty response
     * or an error sets it back to false.
     */
    public boolean loadSuccess = false;
    /**
     * Gates the onDataLoaded call after a successful load; onDestroy clears it.
     */
    public boolean active = false;

    /**
     * Used when the book bean is already at hand, so no load is needed before the actions work;
     * registering with EventBus here pairs with the unregister in onDestroy.
     */
    public BookDetailPresenter(BookDetailView view, BookInfoResBeanInfo.BookInfoResBean bookInfoBean) {
        super(view);
        this.view = view;
        this.bookInfoBean = bookInfoBean;
        registerEventBus();
    }

    /**
     * Used when only the ID is known: bookInfoBean stays null until loadBookDetail succeeds.
     */
    public BookDetailPresenter(BookDetailView view, String bookId) {
        super(view);
        this.view = view;
        this.bookId = bookId;
        registerEventBus();
    }

    public final void onDataLoaded() {
    }

    public void setMenuEnabled(boolean menuEnabled) {
        this.menuEnabled = menuEnabled;
    }


    /**
     * 查询书籍详情
     *
     * @param bookId 书籍ID
     */
    public void loadBookDetail(final String bookId) {
        // The upstream work runs on an IO thread and every callback runs on the main thread, so
        // the view methods below are called on the UI thread.
        Disposable disposable = getBookDetailObservable(view.getContext(), bookId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<BookInfoResBeanInfo>() {
                    @Override
                    public void onStart() {
                        // Runs from onSubscribe, before any upstream work, so the loading dialog
                        // shows before the request starts.
                        view.showLoadDataDialog();
                    }

                    @Override
                    public void onNext(BookInfoResBeanInfo bookInfoResBeanInfo) {
                        view.dismissLoadDataDialog();
                        // Success needs both the flag and a non-null bean; otherwise the empty
                        // page shows, while the no-network view is kept for onError.
                        if (bookInfoResBeanInfo.isSuccess() && bookInfoResBeanInfo.getBookInfoBean() != null) {
                            //请求成功
                            bookInfoBean = bookInfoResBeanInfo.getBookInfoBean();
                            view.setPageData(bookInfoBean);
                            loadSuccess = true;
                            if (active) {
                                onDataLoaded();
                            }
                            // The page still shows when the chapter list is empty; only a toast
                            // warns. Comics are checked against getComicChapters and text books
                            // against getBookChapterBeanList.
                            if (bookInfoBean.getBookDetailInfoResBean() != null) {
                                if (bookInfoBean.getBookDetailInfoResBean().isComic()) {
                                    if (ListUtils.isEmpty(bookInfoBean.getComicChapters())) {
                                        ToastUtils.showToast(R.string.chapter_list_error);
                                    }
                                } else {
                                    if (ListUtils.isEmpty(bookInfoBean.getBookChapterBeanList())) {
                                        ToastUtils.showToast(R.string.chapter_list_error);
                                    }
                                }
                            }
                            // Called after bookInfoBean has been replaced, because refreshMenu
                            // reads that field on the IO thread.
                            refreshMenu();
                        } else {
                            view.showEmptyPage();
                            loadSuccess = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadDataDialog();
                        view.showNoNetView();
                        loadSuccess = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        requestManager.addDisposable("getBookDetail", disposable);
    }

    /**
     * 刷新菜单
     */
    public void refreshMenu() {
        // Builds a MenuState off the main thread from the detail bean, the shelf record, its two
        // free flags and the market status computed by UtilDzpay. When there is no detail bean,
        // nothing reaches view.refreshMenu.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<MenuState>() {
            @Override
            public void subscribe(ObservableEmitter<MenuState> emitter) throws Exception {
                BookDetailInfoResBean bookInfoDetailBean = null;
                if (bookInfoBean != null) {
                    bookInfoDetailBean = bookInfoBean.getBookDetailInfoResBean();
                }
                if (bookInfoDetailBean == null) {
                    emitter.onNext(null);
                } else {
                    // The record is null when the book is not on the local shelf; both free flags
                    // then stay false.
                    BookInfo bookInfo = BookmarkUtils.findByBookId(view.getHostActivity(), bookInfoDetailBean.getBookId());
                    boolean hasFreeBook = false;
                    boolean showFreeStatus = false;
                    if (bookInfo != null) {
                        hasFreeBook = bookInfo.isFreeControl(view.getHostActivity());
                        showFreeStatus = bookInfo.isShowFreeStatus(view.getHostActivity(), true);
                    }

                    // The book ID and the server's market status go to UtilDzpay under these keys.
                    // The int it returns, not the raw server value, is what the menu receives.
                    Map<String, Object> nameValueMap = new HashMap<>();
                    nameValueMap.put("melroro.bookid", bookInfoDetailBean.getBookId());
                    nameValueMap.put("melroro.marketstatus", bookInfoDetailBean.getMarketStatus());
                    int marketStatus = UtilDzpay.getDefault().getMarketStatus(view.getHostActivity(), nameValueMap);

                    emitter.onNext(new MenuState(bookInfoDetailBean, bookInfo, hasFreeBook, showFreeStatus, marketStatus));
                }
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<MenuState>() {
                    @Override
                    public void onNext(MenuState value) {
                        if (value != null) {
                            view.refreshMenu(value.bookDetail, value.marketStatus, value.bookInfo, value.freeControl, value.showFreeStatus);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        requestManager.addDisposable("refreshMenu", disposable);
    }

    /**
     * Returns null either when no book bean is loaded or when the bean has no detail part.
     */
    public final BookDetailInfoResBean getBookDetailInfo() {
        if (bookInfoBean != null) {
            BookDetailInfoResBean bookInfoDetailBean = bookInfoBean.getBookDetailInfoResBean();
            return bookInfoDetailBean;
        }
        return null;
    }

    /**
     * Carries the values computed on the IO thread to the main thread in one object, which is
     * passed field by field to view.refreshMenu.
     */
    public class MenuState {
        public BookInfo bookInfo;
        public BookDetailInfoResBean bookDetail;
        public boolean freeControl;
        public boolean showFreeStatus;

        public int marketStatus;

        public MenuState(BookDetailInfoResBean bookDetail, BookInfo bookInfo, boolean freeControl, boolean showFreeStatus, int marketStatus) {
            this.bookDetail = bookDetail;
            this.bookInfo = bookInfo;
            this.freeControl = freeControl;
            this.showFreeStatus = showFreeStatus;
            this.marketStatus = marketStatus;
        }
    }

    /**
     * 书籍是否上下架，失效等不可用的状态
     *
     * @return true可用， false 不可用
     */
    public final boolean checkBookAvailable(BookDetailInfoResBean bookDetailInfoResBean) {
        // The checks run in order and only the market check shows a message. A null bean or an
        // empty ID returns false silently. Status 2 or 10 shows the off-shelf toast and returns
        // false, and any other status, for example 1, returns true.
        if (bookDetailInfoResBean == null) {
            return false;
        }
        if (TextUtils.isEmpty(bookDetailInfoResBean.getBookId())) {
            return false;
        }
        int marketStatus = bookDetailInfoResBean.getMarketStatus();
        //2、10 按下架处理
        if (marketStatus == 2 || marketStatus == 10) {
            ToastUtils.showMessage(view.getHostActivity().getString(R.string.book_down_shelf));
            return false;
        }
        return true;
    }

    /**
     * 从第几章开始阅读
     *
     * @param startChapterIndex 开始章节
     */
    public void openChapterByIndex(int startChapterIndex) {
        if (null == bookInfoBean) {
            return;
        }
        List<BookInfoResBeanInfo.ChapterInfo> bookChapterBeanList = bookInfoBean.getBookChapterBeanList();
        BookDetailInfoResBean bookDetailInfoResBean = getBookDetailInfo();
        // The index is 1-based, so index 3 reads list element 2. Calls with an index below 1 or
        // above the list size return silently; with 10 chapters 1 to 10 pass.
        if (null == bookChapterBeanList || null == bookDetailInfoResBean || bookChapterBeanList.size() < startChapterIndex || startChapterIndex < 1) {
            return;

        }
        // Only the text-book chapter list is used here, even for comics. The chosen chapter goes
        // to the base class's openChapter together with the full list and the detail bean.
        BookInfoResBeanInfo.ChapterInfo chapterInfo = bookChapterBeanList.get(startChapterIndex - 1);
        openChapter(bookChapterBeanList, bookDetailInfoResBean, chapterInfo);
    }

    /**
     * 立刻开始阅读
     */
    public void startFreeReading() {
        // Statistics are logged only once the book passes the availability check, so an off-shelf
        // book logs nothing.
        BookDetailInfoResBean bookDetailInfoResBean = getBookDetailInfo();
        if (checkBookAvailable(bookDetailInfoResBean)) {
            StatisticsManager.getInstance().logClick("sjxq", "mfsd", bookDetailInfoResBean.getBookId(), null, "");
            StatisticsUtils.onEvent(view.getHostActivity(), "d003");
            StatisticsUtils.onEventValue(view.getHostActivity(), "b_detail", "book_detail_start_reader_value", 1L);

            // The base class supplies both the free-reading observable and the reader observer
            // that opens the result.
            Disposable disposable = getFreeReadingObservable(view.getHostActivity(), bookInfoBean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(getReaderObserver(2));
            requestManager.addDisposable("freeReading", disposable);
        }
    }

    /**
     * 加入书架
     *
     * @param StatParamsMap map
     */
    public void addToShelf(HashMap<String, String> StatParamsMap) {
        // Same guard-then-log pattern as startFreeReading. The store itself runs through the base
        // class's getAddToShelfObservable.
        BookDetailInfoResBean bookDetailInfoResBean = getBookDetailInfo();
        if (checkBookAvailable(bookDetailInfoResBean)) {
            StatisticsManager.getInstance().logClick("sjxq", "jrsj", bookDetailInfoResBean.getBookId(), StatParamsMap, null);
            StatisticsUtils.onEvent(view.getHostActivity(), "d004");
            StatisticsUtils.onEventValue(view.getHostActivity(), "b_detail", "book_detail_join_bookshelf_value", 1L);

            Disposable disposable = getAddToShelfObservable(view.getContext(), bookDetailInfoResBean, bookInfoBean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new DisposableObserver<BookInfo>() {
                        @Override
                        public void onNext(BookInfo value) {
                            // A non-null record means the book is stored: the add-to-shelf menu is
                            // turned off, a success toast shows and a user-growth entry is added.
                            // A null record only shows the failure toast.
                            if (value != null) {
                                view.setBookShelfMenu(false);
                                ToastUtils.showToast(R.string.add_bookshelf_success);
                                //用户成长体系-加入书架
                                UserGrow.addGrowth(view.getHostActivity(), "3");
                            } else {
                                ToastUtils.showToast(R.string.add_bookshelf_fail);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed store (no server, no chapters) is the null result above.
                            ToastUtils.showToast(R.string.add_bookshelf_fail);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

            requestManager.addDisposable("addToShelf", disposable);
        }
    }

    /**
     * 下载菜单点击：继续阅读或下载全本书籍
     *
     * @param downloadMenuName 菜单名称
     */
    public void onDownloadMenuClick(String downloadMenuName) {
        // One menu item serves two actions. Its label is compared with the continue-reading string
        // resource, and any other label starts a full-book download.
        BookDetailInfoResBean bookDetailInfoResBean = getBookDetailInfo();
        if (!checkBookAvailable(bookDetailInfoResBean)) {
            return;
        }
        StatisticsManager.getInstance().logClick("sjxq", "plxz", bookDetailInfoResBean.getBookId(), null, "");
        StatisticsUtils.onEvent(view.getHostActivity(), "d002");
        StatisticsUtils.onEventValue(view.getHostActivity(), "b_detail", "book_detail_download_value", 1L);

        if (TextUtils.equals(downloadMenuName, view.getContext().getResources().getString(R.string.str_book_detail_menu_jxyd))) {
            // Continue reading resumes from the chapter stored as currentCatelogId in the local
            // shelf record.
            BookInfo bookInfo = BookmarkUtils.findByBookId(view.getContext(), bookDetailInfoResBean.getBookId());
            if (bookInfo.isComic()) {
                ComicCatalogInfo catalog = BookmarkUtils.findComicCatalog(view.getContext(), bookInfo.bookid, bookInfo.currentCatelogId);
                // A comic resumes at any catalog entry that is found. A text book's entry must
                // also be available, and either way a miss falls back to startFreeReading, which
                // runs its own checks and logging.
                if (catalog != null) {
                    view.intoReaderComicCatelogInfo(catalog);
                } else {
                    startFreeReading(); //找不到当前章节时走免费阅读
                }
            } else {
                CatelogInfo catalogInfo = BookmarkUtils.findCatalog(view.getContext(), bookInfo.bookid, bookInfo.currentCatelogId);
                if (catalogInfo != null && catalogInfo.isAvailable()) {
                    view.intoReaderCatelogInfo(catalogInfo);
                } else {
                    startFreeReading();
                }
            }

        } else {
            // Uses the same reader observer and argument as startFreeReading, so the downloaded
            // result opens the same way.
            Disposable disposable = getDownloadObservable(view.getHostActivity(), bookInfoBean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(getReaderObserver(2));
            requestManager.addDisposable("downloadBook", disposable);
        }
    }

    /**
     * 分享
     */
    public void shareBook() {
        BookDetailInfoResBean bookDetailInfoResBean = getBookDetailInfo();
        if (checkBookAvailable(bookDetailInfoResBean)) {
            StatisticsManager.getInstance().logClick("sjxq", "fx", bookDetailInfoResBean.getBookId(), null, "");
            StatisticsUtils.onEventValue(view.getHostActivity(), "b_detail", "book_detail_share_value", 1L);
            // The share URL comes from the outer book bean, while the name, covers and
            // introduction come from its detail bean. The introduction is passed through
            // UrlUtils.formatText first.
            String shareUrl = bookInfoBean.getShareUrl();

            String introduction = UrlUtils.formatText(bookDetailInfoResBean.getIntroduction());
            String bookName = bookDetailInfoResBean.getBookName();
            String coverWap = bookDetailInfoResBean.getCoverWap();
            String bookId = bookDetailInfoResBean.getBookId();
            String launcherCover = bookDetailInfoResBean.getLauncherCover();
            ShareBeanInfo beanInfo = new ShareBeanInfo();
            beanInfo.setShareParam(bookName, introduction, shareUrl, coverWap, bookId, launcherCover);
            ALog.debug("分享参数：" + beanInfo.toString());
            ShareUtils.share(view.getHostActivity(), beanInfo, 1);
        }
    }

    /**
     * 打开评论列表
     */
    public void openCommentList() {
        view.skipToCommentList();
    }

    /**
     * Dereferences the detail bean without a check, so callers must only call this once details
     * are loaded. It returns true only when isSuperVip equals 1.
     */
    public boolean isSuperVip() {
        int superVipCode = getBookDetailInfo().isSuperVip;
        boolean isVipBook = superVipCode == 1;
        return isVipBook;
    }

    /**
     * Same precondition as isSuperVip. Both isVip and isVipBook must equal 1.
     */
    public boolean isVipFreeBook() {
        BookDetailInfoResBean bookDetailInfoResBean = getBookDetailInfo();
        return bookDetailInfoResBean.isVip == 1 && bookDetailInfoResBean.isVipBook == 1;
    }

    /**
     * Updates the local shelf record when the server's unit, market status or market ID differs
     * from it. It does nothing when the book is not on the shelf or the server sent no unit.
     */
    public void updateLocalBookInfo(BookDetailInfoResBean beanInfo) {
        if (beanInfo != null) {
            BookInfo bookinfo = BookmarkUtils.findByBookId(view.getHostActivity(), beanInfo.getBookId());
            if (bookinfo != null && beanInfo.getUnit() != null) {

                // Unit "1" maps to 1 and anything else to 2. For example, "0" gives bookstatus 2.
                int unit = 2;
                if ("1".equals(beanInfo.getUnit())) {
                    unit = 1;
                }

                int marketStatus = beanInfo.getMarketStatus();
                // A locked local record keeps its own market status, so the server value cannot
                // change it.
                if (bookinfo.isLockStatus(view.getHostActivity())) {
                    marketStatus = bookinfo.getMarketStatus(view.getHostActivity());
                }

                // A null market ID from the server does not count as a change.
                String newMarketId = beanInfo.getMarketId();
                if (unit != bookinfo.bookstatus
                        || marketStatus != bookinfo.getMarketStatus(view.getHostActivity())
                        || (newMarketId != null && !newMarketId.equals(bookinfo.marketId))) {

                    // A fresh BookInfo carries the new values and the existing bookid to
                    // updateBook. Status "0" sets isEnd to 1 and "1" sets it to 2; any other
                    // status leaves isEnd unset.
                    BookInfo newBookInfo = new BookInfo();
                    newBookInfo.bookstatus = unit;
                    newBookInfo.marketStatus = marketStatus;
                    newBookInfo.marketId = newMarketId;
                    newBookInfo.bookid = bookinfo.bookid;
                    if ("0".equals(beanInfo.getStatus())) {
                        newBookInfo.isEnd = 1;
                    } else if ("1".equals(beanInfo.getStatus())) {
                        newBookInfo.isEnd = 2;
                    }
                    BookmarkUtils.updateBook(view.getHostActivity(), newBookInfo);
                }
            }
        }
    }

    /**
     * Logs the click against the current book with the other book's ID, then opens a new detail
     * screen for that other book.
     */
    public void onRecommendClick(BookInfoResBeanInfo.OtherBook book) {
        StatisticsUtils.onEventValue(view.getHostActivity(), "b_detail", "book_detail_recommend_value", 1L);

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("other_bid", book.getOtherId());
        String bookId1 = getBookId();
        StatisticsManager.getInstance().logClick("sjxq", "hzk", bookId1, stringHashMap, null);

        BookDetailActivity.launch(view.getHostActivity(), book.getOtherId());
    }

    public String getBookId() {
        // Prefers the loaded detail bean's ID; before a load, or when the bean lacks details, it
        // returns the ID given to the constructor.
        String bookId1 = bookInfoBean == null || bookInfoBean.getBookDetailInfoResBean() == null ? bookId : bookInfoBean.getBookDetailInfoResBean().getBookId();
        return bookId1;
    }

    /**
     * Only logs a page event, marking "double" as "1" when isLottery is true and "0" otherwise.
     * With no book ID nothing is logged.
     */
    public void openDoubleBuy(boolean isLottery, String requestFrom) {
        String bookId1 = getBookId();
        if (!TextUtils.isEmpty(bookId1)) {
            HashMap<String, String> nameValueMap = new HashMap<>();
            nameValueMap.put("bid", bookId1);
            nameValueMap.put("double", isLottery ? "1" : "0");
            StatisticsManager.getInstance().logPageEvent(view.getHostActivity(), nameValueMap, null);
        }
    }

    /**
     * Both constructors call this, and it pairs with the unregister in onDestroy.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Clearing active first stops a late load from calling onDataLoaded. Disposing all requests
     * keeps callbacks from reaching a destroyed view.
     */
    public void onDestroy() {
        active = false;
        EventBus.getDefault().unregister(this);
        requestManager.disposeAll();
    }

    /**
     * Same flow as onRecommendClick but logged under a different click tag, and with no value
     * event.
     */
    public void onOtherBookClick(BookInfoResBeanInfo.OtherBook book) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("other_bid", book.getOtherId());
        String bookId1 = getBookId();
        StatisticsManager.getInstance().logClick("sjxq", "qtsj", bookId1, stringHashMap, null);

        BookDetailActivity.launch(view.getHostActivity(), book.getOtherId());
    }
}
