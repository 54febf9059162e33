package presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dzorder.constant.RechargeAction;
import com.tormedex.activity.skits.PlayLetOrderActivity;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.PlayLetListener;
import com.tormedex.recharge.RechargeObserver;
import com.iss.app.IssActivity;
import com.yj.xskd.R;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import app.net.BookDataApi;
import app.presenter.BaseBookDetailPresenter;
import app.presenter.PlayLetRechargePresenter;
import app.recharge.RechargeManager;
import app.util.BookmarkUtils;
import app.util.FileUtils;
import contract.UserManager2;
import f0.CacheManager;
import f0.ChapterLoadResult;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;
import w0.ChapterLoadParams;

/**
 * The short-drama player's work behind its page: brings each episode the page asks for onto the
 * device (an episode's stored content is the JSON of its video sources), pays an episode that must
 * be bought first from the balance or opens the unlock page for it, keeps the watching progress
 * and the episode list, and opens the dramas, books and comics the page recommends.
 */
public class WebPlayLetPresenter {
    private final UserManager2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public WebPlayLetPresenter(UserManager2 view) {
        this.view = view;
    }

    /**
     * The page asks for the episode (type 1: the viewer chose it, 0: the player moves on to it):
     * the page gets it, paid from the balance when it must be bought first and the balance covers
     * it, else the unlock page opens.
     */
    public void pullOrder(final String bookId, final String chapterId, final int type) {
        final Context context = view.getContext().getApplicationContext();
        run(new Callable<Loaded>() {
            @Override
            public Loaded call() {
                return load(context, bookId, chapterId);
            }
        }, new Consumer<Loaded>() {
            @Override
            public void accept(Loaded loaded) {
                ChapterLoadResult result = loaded.result;
                if (result == null) {
                    ToastUtils.showToast(R.string.net_work_notcool);
                    view.orderFail(type);
                } else if (result.isSuccess()) {
                    view.orderSuccess(result.catelogInfo, type);
                } else if (result.isNeedPay()) {
                    openOrder(bookId, result.catelogInfo.catelogid, loaded.order, type);
                } else {
                    ToastUtils.showToast(result.getMessage(view.getContext()));
                    view.orderFail(type);
                }
            }
        });
    }

    /**
     * Gets the next episode ready; the page hears of it only when it could be had without buying.
     */
    public void preloadChapter(Context context, final String bookId, final String nextChapterId) {
        final Context app = context.getApplicationContext();
        run(new Callable<Loaded>() {
            @Override
            public Loaded call() {
                return load(app, bookId, nextChapterId);
            }
        }, new Consumer<Loaded>() {
            @Override
            public void accept(Loaded loaded) {
                if (loaded.result != null && loaded.result.isSuccess()) {
                    view.preLoadSuccess(loaded.result.catelogInfo);
                }
            }
        });
    }

    /**
     * Keeps the episode as where the viewer is in the drama.
     */
    public void syncProgress(final String bookId, final String chapterId) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapterId)) {
            return;
        }
        final Context context = view.getContext().getApplicationContext();
        run(new Callable<Loaded>() {
            @Override
            public Loaded call() {
                BookInfo progress = new BookInfo();
                progress.bookid = bookId;
                progress.currentCatelogId = chapterId;
                progress.hasRead = 1;
                progress.time = String.valueOf(System.currentTimeMillis());
                BookmarkUtils.updateBook(context, progress);
                return new Loaded(null, null);
            }
        }, null);
    }

    /**
     * Brings the drama's stored episode list up to date with the server's.
     */
    public void updateCatalog(final String bookId, String catalogId) {
        final Context context = view.getContext().getApplicationContext();
        run(new Callable<Loaded>() {
            @Override
            public Loaded call() throws IOException {
                storeBook(context, bookId);
                return new Loaded(null, null);
            }
        }, null);
    }

    /**
     * Opens a drama, book or comic the page recommends at the chapter it was left at: a drama's
     * episode goes to the page, a book or comic to the view.
     */
    public void openBook(final String bookId) {
        final Context context = view.getContext().getApplicationContext();
        run(new Callable<Loaded>() {
            @Override
            public Loaded call() throws IOException {
                BookInfo book = BookmarkUtils.findBookById(context, bookId);
                if (book == null) {
                    book = storeBook(context, bookId);
                }
                return new Loaded(null, book);
            }
        }, new Consumer<Loaded>() {
            @Override
            public void accept(Loaded loaded) {
                BookInfo book = (BookInfo) loaded.order;
                if (book == null) {
                    ToastUtils.showToast(R.string.net_work_notcool);
                } else if (book.isPlayLet()) {
                    pullOrder(book.bookid, book.currentCatelogId, 0);
                } else if (book.isComic()) {
                    ComicCatalogInfo comic = BookmarkUtils.findComicCatalog(context, book.bookid, book.currentCatelogId);
                    if (comic != null) {
                        view.intoReaderComicCatelogInfo(comic);
                    }
                } else {
                    CatelogInfo chapter = BookmarkUtils.findCatalog(context, book.bookid, book.currentCatelogId);
                    if (chapter != null) {
                        view.intoReaderCatelogInfo(chapter);
                    }
                }
            }
        });
    }

    /**
     * Stops the work still running when the player goes away.
     */
    public void release() {
        disposables.clear();
    }

    /**
     * Pays the episode from the balance when the order says it covers it (action "1"), else opens
     * the unlock page with the episode's order; when the episode was paid or unlocked the page
     * gets it, and when it was not (or the unlock page closes without it) the page hears so.
     */
    private void openOrder(final String bookId, final String chapterId, Object order, final int type) {
        if (!(order instanceof JSONObject)) {
            view.orderFail(type);
            return;
        }
        IssActivity activity = view.getHostActivity();
        RechargeObserver observer = new RechargeObserver(activity, new PlayLetListener() {
            @Override
            public void onSuccess(int rechargeType, Map<String, String> extras) {
                pullOrder(bookId, chapterId, type);
            }

            @Override
            public void onFail(Map<String, String> extras) {
                view.orderFail(type);
            }
        }, RechargeAction.PAY_CHECK);
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        params.put("recharge_list_json", order.toString());
        params.put("is_reader", "1");
        JSONObject page = ((JSONObject) order).optJSONObject("order_page");
        if (page != null && "1".equals(page.optString("action"))) {
            RechargeManager.getInstance().recharge(activity, params, RechargeAction.PAY.ordinal(), observer);
            return;
        }
        PlayLetRechargePresenter.sharedObserver = observer;
        Intent intent = new Intent(activity, PlayLetOrderActivity.class);
        intent.putExtra("params", params);
        activity.startActivity(intent);
    }

    /**
     * The episode brought onto the device with its video sources, and the order to unlock it when
     * it must be bought first. Runs in the background.
     */
    private static Loaded load(Context context, String bookId, String chapterId) {
        BookInfo book = BookmarkUtils.findBookById(context, bookId);
        try {
            if (book == null) {
                book = storeBook(context, bookId);
            }
        } catch (IOException e) {
            ALog.printStackTrace(e);
            return new Loaded(null, null);
        }
        CatelogInfo chapter = BookmarkUtils.findCatalog(context, bookId, TextUtils.isEmpty(chapterId) ? book.currentCatelogId : chapterId);
        if (chapter == null) {
            return new Loaded(new ChapterLoadResult(ChapterLoadResult.STATUS_FAIL, null, null), null);
        }
        ChapterLoadResult result = CacheManager.getInstance().loadChapter(context, book, chapter, new ChapterLoadParams("1", book));
        if (result == null) {
            return new Loaded(null, null);
        }
        if (result.isNeedPay()) {
            return new Loaded(result, BookDataApi.getInstance(context).call("getSingleOrder",
                    BookDataApi.params("book_id", bookId, "chapter_id", chapter.catelogid, "market_key", "", "source", "")));
        }
        if (result.isSuccess()) {
            readSources(context, result.catelogInfo);
        }
        return new Loaded(result, null);
    }

    /**
     * Puts the episode's video sources (its stored content) on the chapter and keeps them.
     */
    private static void readSources(Context context, CatelogInfo chapter) {
        File file = CacheManager.getChapterFile(context, chapter.bookid, chapter.catelogid);
        try {
            JSONObject sources = new JSONObject(FileUtils.readFile(file.getPath()));
            chapter.mp4 = sources.optString("mp4", "");
            chapter.mp4720p = sources.optString("mp4720p", "");
            chapter.m3u8 = sources.optString("m3u8", "");
            chapter.m3u8720p = sources.optString("m3u8720p", "");
            chapter.chapter_img = sources.optString("chapter_img", "");
            chapter.duration = sources.optInt("duration");
            BookmarkUtils.updateCatelog(context, chapter);
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    /**
     * Stores the book with its chapter list from the server (keeping its shelf state).
     */
    private static BookInfo storeBook(Context context, String bookId) throws IOException {
        BookInfoResBeanInfo answer = BookDataApi.getInstance(context).getBookDetail(bookId);
        if (answer == null || !answer.isSuccess() || answer.getBookInfoBean() == null) {
            throw new IOException("no detail for book " + bookId);
        }
        BookDetailInfoResBean detail = answer.getBookInfoBean().getBookDetailInfoResBean();
        BaseBookDetailPresenter.storeBook(context, detail, answer.getBookInfoBean(), 0);
        return BookmarkUtils.findBookById(context, bookId);
    }

    private <T> void run(Callable<T> work, Consumer<T> then) {
        disposables.add(Single.fromCallable(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(then != null ? then : new Consumer<T>() {
                    @Override
                    public void accept(T t) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ALog.printStackTrace(throwable);
                    }
                }));
    }

    /** What a background step gives: the load result and the order (or book) that goes with it. */
    private static class Loaded {
        final ChapterLoadResult result;
        final Object order;

        Loaded(ChapterLoadResult result, Object order) {
            this.result = result;
            this.order = order;
        }
    }
}
