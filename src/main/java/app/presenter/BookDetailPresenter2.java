/*
 * Backs a book detail screen. The constructor takes the book record from the local database, or
 * builds a default one, and then registers on the default EventBus. A chapter tap is passed, with
 * the detail bean, to openChapter from the base presenter. loadMoreChapters fetches another page
 * of the chapter list on an IO thread and hands it to the view on the main thread. Only release()
 * undoes the bus registration and the stored request, so the owner must call it when the screen
 * goes away.
 */
package app.presenter;

import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import de.greenrobot.event.EventBus;
import com.yj.xskd.R;
import app.util.BookmarkUtils;
import app.view.BookDetailView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.net.BookDataApi;

import java.util.List;

/**
 * 书籍详情页面的Presenter
 */
public class BookDetailPresenter2 extends BaseBookDetailPresenter {
    public BookDetailInfoResBean bookDetailBean;
    public BookDetailView view;
    public String marketId;
    /**
     * Book record used as an argument of the chapter-list request; after construction it is never
     * null.
     */
    public BookInfo bookInfo;

    public BookDetailPresenter2(BookDetailView view, BookDetailInfoResBean bookDetailInfoResBean) {
        super(view);
        this.view = view;
        this.bookDetailBean = bookDetailInfoResBean;
        this.marketId = this.bookDetailBean.getMarketId();
        /* 先在本地数据库查找bookInfo，没有则新建一个并设置bookid */
        this.bookInfo = BookmarkUtils.findBookInfo(view.getHostActivity(), bookDetailInfoResBean.getBookId());
        // When no record is saved, a new one is built from the detail bean's book id and pay tips
        // and flagged with isdefautbook = 1.
        if (this.bookInfo == null) {
            this.bookInfo = new BookInfo();
            this.bookInfo.bookid = bookDetailInfoResBean.getBookId();
            this.bookInfo.setRechargeParams(bookDetailInfoResBean.getPayTips());
            this.bookInfo.isdefautbook = 1;
        }
        registerEventBus();
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }



    public void release() {
        EventBus.getDefault().unregister(this);
        // Runs after unregistering; disposableMap holds the chapter request saved by
        // loadMoreChapters under its key.
        disposableMap.disposeAll();
    }

    /**
     * 点击某某章节索引
     *
     * @param catalogList       章节列表
     * @param chapterInfoSelect 选中的章节
     */
    public void onChapterSelected(List<BookInfoResBeanInfo.ChapterInfo> catalogList, BookInfoResBeanInfo.ChapterInfo chapterInfoSelect) {
        openChapter(catalogList, this.bookDetailBean, chapterInfoSelect);
    }

    /**
     * 更多章节
     *
     * @param sourceId    源id
     * @param isForward   加载方向
     * @param dialogType  dialog类型
     * @param chapterLead 章节分块信息
     */
    public void loadMoreChapters(final String sourceId, final boolean isForward, final int dialogType, final BookInfoResBeanInfo.BlockBean chapterLead) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<BookInfoResBeanInfo.ChapterInfoResBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BookInfoResBeanInfo.ChapterInfoResBeanInfo> e) throws Exception {
                // A forward load sends block flag "50" with order "1"; a backward load sends "51"
                // with an empty order.
                String blockFlag = "";
                String levelFlag = "";
                String order = "";
                if (isForward) {
                    blockFlag = "50";
                    order = "1";
                } else {
                    blockFlag = "51";
                }
                String blockId = "";
                //更多的章节加上区分是哪一块的 就将blockId传递上去
                if (chapterLead != null) {
                    blockId = chapterLead.endId;
                    blockFlag = levelFlag;
                }
                // This is a blocking network call, so it runs on the IO scheduler chosen below and
                // must not move to the main thread.
                BookInfoResBeanInfo.ChapterInfoResBeanInfo chapterInfoResBeanInfo = BookDataApi.getInstance(view.getHostActivity()).getChapterList(bookInfo, marketId, sourceId, blockFlag, blockId, order);
                if (chapterInfoResBeanInfo != null && chapterInfoResBeanInfo.isAvailable()) {
                    e.onNext(chapterInfoResBeanInfo);
                } else {
                    e.onNext(null);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BookInfoResBeanInfo.ChapterInfoResBeanInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                // Runs inside subscribeWith on the calling thread, before the IO work starts, so
                // the dialog of the given type appears first.
                view.showDialogByType(dialogType);
            }

            @Override
            public void onNext(BookInfoResBeanInfo.ChapterInfoResBeanInfo chapterInfoResBeanInfo) {
                if (chapterInfoResBeanInfo != null) {
                    // The view gets the page with its direction and block, which it needs to place
                    // the new chapters.
                    view.addItem(chapterInfoResBeanInfo, isForward, chapterLead);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Both the error path and the completion path dismiss the dialog, so it does not
                // stay open after either outcome.
                view.dissMissDialog();
                view.showMessage(R.string.net_work_notcool);
            }

            @Override
            public void onComplete() {
                view.dissMissDialog();
            }
        });
        // Stored under a fixed key so that release() can dispose it with the other requests in the
        // map.
        disposableMap.put("getMoreChapters", disposable);
    }
}
