/*
 * Fetches the recommendations shown for a book on its end screen and hands them to the activity,
 * then reports and opens what the user taps there. loadData keeps the book id, which both click
 * reports send as the source book, so it should run before them.
 */
package app.presenter;

import android.text.TextUtils;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.reader.ChaseRecommendActivity;
import com.tormedex.activity.search.SearchRecommendMoreActivity;
import com.tormedex.bean.ChaseRecommendBeanInfo;

import java.util.HashMap;

import app.net.BookDataApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import statistics.StatisticsManager;

/**
 * The presenter of the screen shown at the end of a book (ChaseRecommendActivity): fetches what
 * the server recommends for the book and opens what the user picks.
 */
public class ChaseRecommendPresenter {

    public final ChaseRecommendActivity activity;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by loadData; until then the click reports carry a null source book id.
     */
    public String bookId;

    public ChaseRecommendPresenter(ChaseRecommendActivity activity) {
        this.activity = activity;
    }

    public void loadData(final String bookId) {
        this.bookId = bookId;
        // The fetch runs on the io scheduler and its result is handled on the main thread, where
        // the activity's views are touched; it is kept in disposables so destroy can stop it.
        disposables.add(Observable.fromCallable(() -> BookDataApi.getInstance(activity).getChaseRecommend(bookId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // A failed answer and a thrown error (the second handler) both end in the
                    // empty view.
                    if (info.isSuccess()) {
                        activity.bindData(info);
                    } else {
                        activity.showEmpty();
                    }
                }, e -> activity.showEmpty()));
    }

    /**
     * Reports the book's cover tapped in a module.
     */
    public void onBookClick(String clickedBookId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", clickedBookId);
        map.put("fromBid", bookId);
        StatisticsManager.getInstance().logClick("ydqzgtj", "book", clickedBookId, map, null);
    }

    public void reportMoreClick(ChaseRecommendBeanInfo.ChaseRecommendBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", bean.name);
        map.put("fromBid", bookId);
        StatisticsManager.getInstance().logClick("ydqzgtj", "more", bean.moduleId, map, null);
    }

    /**
     * The module's whole list (more) or the book tapped (its detail page).
     */
    public void showRecommendList(boolean more, String clickedBookId, ChaseRecommendBeanInfo.ChaseRecommendBean bean) {
        // With more set, only bean counts and clickedBookId is ignored; a null bean, an empty
        // module id or an empty book id opens nothing.
        if (more) {
            if (bean != null && !TextUtils.isEmpty(bean.moduleId)) {
                SearchRecommendMoreActivity.launch(activity, bean.moduleId, bean.name);
            }
        } else if (!TextUtils.isEmpty(clickedBookId)) {
            BookDetailActivity.launch(activity, clickedBookId);
        }
    }

    public void destroy() {
        // Unlike clear, dispose also disposes anything added later, so a loadData after this never
        // delivers.
        disposables.dispose();
    }
}
