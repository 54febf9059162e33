package helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Process;
import android.text.TextUtils;

import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.database.bean.CatelogInfo;
import com.yj.xskd.R;

import java.util.concurrent.Callable;

import app.presenter.BaseBookDetailPresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;

import com.tormedex.activity.Main2Activity;

/**
 * Leaving screens and the app: quitting finishes every screen of the app's task, and leaving the
 * last screen of a task brings the main screen back.
 */
public final class QuitAppHelper {

    private QuitAppHelper() {
    }

    /**
     * Exits the app from the quit dialogs: finishes the context's activity with every screen below it
     * in the task. With killProcess the process is ended as well.
     */
    public static void quitApp(Context context, boolean killProcess) {
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.finishAffinity();
        }
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Called just before a screen finishes on back: when it is the only screen of its task (opened
     * from a push or a shortcut), the main screen is opened so the user lands there, not outside the app.
     */
    public static void handleQuit(Activity activity) {
        if (activity == null || !activity.isTaskRoot()) {
            return;
        }
        Main2Activity.launch(activity, Main2Activity.TAB_SHELF);
    }

    /**
     * Opens a recommended book in the reader (a comic in the comic reader): its detail is fetched
     * and stored, then chapterId (or the chapter read last, or the first) is made ready and opened
     * at currentPos. openFrom says which screen recommended it; traceInfo carries the statistics'
     * page info. A book that cannot be opened gives a message.
     */
    public static void openBook(Activity activity, int type, int index, String bookId, String chapterId, long currentPos,
                                boolean showAnim, int openFrom) {
        openBook(activity, type, index, bookId, chapterId, currentPos, showAnim, openFrom, null);
    }

    public static void openBook(final Activity activity, int type, int index, final String bookId, final String chapterId,
                                final long currentPos, boolean showAnim, final int openFrom, String traceInfo) {
        if (activity == null || TextUtils.isEmpty(bookId)) {
            return;
        }
        final Context context = activity.getApplicationContext();
        Observable.fromCallable(new Callable<BaseBookDetailPresenter.ReaderTarget>() {
            @Override
            public BaseBookDetailPresenter.ReaderTarget call() throws Exception {
                return BaseBookDetailPresenter.fetchAndPrepareChapter(context, bookId, chapterId);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBookDetailPresenter.ReaderTarget>() {
                    @Override
                    public void accept(BaseBookDetailPresenter.ReaderTarget target) {
                        if (target.comicCatalog != null) {
                            ReaderUtils.intoReader(activity, target.comicCatalog);
                        } else if (target.chapter != null && target.chapter.isSuccess()) {
                            CatelogInfo chapter = target.chapter.catelogInfo;
                            chapter.openFrom = String.valueOf(openFrom);
                            ReaderUtils.intoReader(activity, chapter, currentPos > 0 ? currentPos : chapter.currentPos);
                        } else {
                            ToastUtils.showToast(target.chapter != null ? target.chapter.getMessage(context)
                                    : context.getString(R.string.open_book_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        ToastUtils.showToast(context.getString(R.string.open_book_fail));
                    }
                });
    }

    // Dialog contexts may wrap the activity.
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
