/*
 * Each server or database step of the cloud shelf runs off the main thread through one helper,
 * run, and that helper always hands its callback a value: the step's result, or the step's
 * fallback when the result is null or the step throws. The callbacks then update the activity on
 * the main thread. Every pending step is held in one CompositeDisposable, so destroy must be
 * called when the screen goes away. readBook does its lookups directly on the calling thread
 * instead.
 */
package presenter;

import android.text.TextUtils;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.CloudShelfReadingRecordBookInfoBean;
import com.tormedex.bean.PublicBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

import app.net.BookDataApi;
import app.util.BookmarkUtils;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;

/**
 * The cloud shelf's presenter: loads the books the account read on any device, takes one off,
 * puts one on this device's shelf, or opens one already there where the reader left it.
 */
public class PersonCloudShelfPresenter {
    private final CloudBookShelfActivity view;
    /**
     * Holds every subscription made by run; clear in destroy disposes them all but leaves the
     * container usable.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public PersonCloudShelfPresenter(CloudBookShelfActivity view) {
        this.view = view;
    }

    /**
     * The work runs on the io scheduler and done runs on the main thread. A null result and an
     * error both become fallback, so done is the one place each caller reacts, even when the
     * server call throws.
     */
    private <T> void run(final Callable<T> work, final T fallback, final Consumer<T> done) {
        requests.add(Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                T result = work.call();
                emitter.onSuccess(result != null ? result : fallback);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(done, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                // The error itself is dropped here: the caller sees only the fallback, not what
                // failed.
                done.accept(fallback);
            }
        }));
    }

    /** Background work that may give null. */
    private interface Callable<T> {
        T call();
    }

    public void loadBooks() {
        view.showDialog();
        // The fallback is null, so a failed or empty load reaches showBooks as null; the dialog is
        // dismissed either way.
        run(new Callable<List<CloudShelfReadingRecordBookInfoBean>>() {
            @Override
            public List<CloudShelfReadingRecordBookInfoBean> call() {
                return BookDataApi.getInstance(view).getCloudShelf();
            }
        }, null, new Consumer<List<CloudShelfReadingRecordBookInfoBean>>() {
            @Override
            public void accept(List<CloudShelfReadingRecordBookInfoBean> books) {
                view.dissMissDialog();
                view.showBooks(books);
            }
        });
    }

    public void deleteBook(final CloudShelfReadingRecordBookInfoBean bean) {
        // The fallback is a fresh PublicBean, so a failed request is judged by that bean's
        // isSuccess and message. An empty message shows the generic network string.
        run(new Callable<PublicBean>() {
            @Override
            public PublicBean call() {
                return BookDataApi.getInstance(view).deleteCloudBook(bean.bookId);
            }
        }, new PublicBean(), new Consumer<PublicBean>() {
            @Override
            public void accept(PublicBean answer) {
                if (answer.isSuccess()) {
                    // Only this bean's row leaves the list; nothing is reloaded.
                    view.removeBook(bean);
                } else {
                    ToastUtils.showToast(TextUtils.isEmpty(answer.message) ? view.getString(R.string.net_work_notcool) : answer.message);
                }
            }
        });
    }

    /**
     * Opens a book on this device's shelf at the chapter the reader left it; without a stored
     * chapter, its detail page.
     */
    public void readBook(BookInfo bookInfo) {
        // A comic opens only at its stored chapter. It has no first-chapter fallback, so a missing
        // comic chapter leads to the detail page.
        if (bookInfo.isComic()) {
            ComicCatalogInfo catalog = BookmarkUtils.findComicCatalog(view, bookInfo.bookid, bookInfo.currentCatelogId);
            if (catalog != null) {
                ReaderUtils.intoReader(view, catalog);
                return;
            }
        } else {
            CatelogInfo catalog = BookmarkUtils.findCatalog(view, bookInfo.bookid, bookInfo.currentCatelogId);
            // Example: currentCatelogId names a chapter that is no longer stored, so the first
            // stored chapter is used. A null or empty list leaves catalog null.
            if (catalog == null) {
                List<CatelogInfo> all = BookmarkUtils.getCatelogList(view, bookInfo.bookid);
                catalog = all == null || all.isEmpty() ? null : all.get(0);
            }
            if (catalog != null) {
                ReaderUtils.intoReader(view, catalog, 0);
                return;
            }
        }
        // Reached when no chapter was found for either kind of book.
        BookDetailActivity.launch(view, bookInfo.bookid);
    }

    /**
     * Puts the book on this device's shelf with its first chapters, as the server gives them.
     */
    public void addToShelf(final CloudShelfReadingRecordBookInfoBean bean) {
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                BookInfoResBeanInfo answer = BookDataApi.getInstance(view).getBookDetail(bean.bookId);
                // A null or failed detail answer ends the step with false, which shows the network
                // toast.
                if (answer == null || !answer.isSuccess()) {
                    return false;
                }
                // If the answer has no book bean, this line throws, and run turns that into false
                // as well.
                BookDetailInfoResBean detail = answer.getBookInfoBean().getBookDetailInfoResBean();
                BookInfo book = new BookInfo();
                book.bookid = detail.getBookId();
                book.bookname = detail.getBookName();
                // The id and name come from the server's detail, while the cover and type come
                // from the cloud record.
                book.coverurl = bean.coverWap;
                book.bookType = bean.bookType;
                book.isAddBook = 2;
                BookmarkUtils.insertBook(view, book);
                List<CatelogInfo> chapters = new ArrayList<>();
                for (BookInfoResBeanInfo.ChapterInfo c : answer.getBookInfoBean().getBookChapterBeanList()) {
                    CatelogInfo chapter = new CatelogInfo();
                    chapter.bookid = c.bookId;
                    chapter.catelogid = c.chapterId;
                    chapter.catelogname = c.chapterName;
                    chapter.ispay = c.isCharge;
                    chapters.add(chapter);
                }
                // The chapters are saved under the cloud record's id, the id the rows were built
                // from.
                BookmarkUtils.saveCatelogs(view, bean.bookId, chapters);
                return true;
            }
        }, false, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean added) {
                ToastUtils.showToast(added ? R.string.str_cloud_added : R.string.net_work_notcool);
                // The rows refresh after success and failure alike.
                view.refreshRows();
            }
        });
    }

    /**
     * Call this from the activity's teardown; results that arrive later are dropped rather than
     * delivered.
     */
    public void destroy() {
        requests.clear();
    }
}
