package app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.dzorder.constant.RechargeAction;
import com.tormedex.activity.person.PersonVipActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.recharge.order.OrderPageActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import app.recharge.RechargeManager;
import app.util.BookmarkUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the presenters of the chapter order pages (one chapter, a batch). The page's params
 * (extra "params") name the chapter: bookId, chapterId, and is_reader "1" when the reader opened
 * it, which then goes on into the chapter once it is bought. It loads the order page (T), pays
 * from the balance through the pay library (PAY), and leads to the recharge page or the VIP page.
 */
public abstract class OrderPagePresenter<V extends OrderPageActivity<?>, T> {
    private static final String RECHARGE_ACTIVITY = "com.tormedex.recharge.ui.RechargeListActivity";

    public final V view;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public HashMap<String, String> params;
    public String bookId;
    public String chapterId;
    public boolean isReader;

    protected OrderPagePresenter(V view) {
        this.view = view;
    }

    /**
     * Reads the page's params; false when there are none.
     */
    @SuppressWarnings("unchecked")
    public boolean parseIntent(Intent intent) {
        params = intent != null ? (HashMap<String, String>) intent.getSerializableExtra("params") : null;
        if (params == null) {
            return false;
        }
        bookId = params.get("bookId");
        chapterId = params.get("chapterId");
        isReader = TextUtils.equals("1", params.get("is_reader"));
        return true;
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Loads the order page; without one (nothing to order, no server) the page says so.
     */
    public void loadOrderInfo() {
        loadWithDialog(new Callable<T>() {
            @Override
            public T call() {
                return requestOrderInfo();
            }
        }, new OnLoaded<T>() {
            @Override
            public void onLoaded(T info) {
                if (info == null || !showOrderInfo(info)) {
                    view.showDataError();
                }
            }
        });
    }

    /**
     * The order page from the pay library (on the io thread); null when there is none.
     */
    protected abstract T requestOrderInfo();

    /**
     * Shows the order page loaded; false when it has nothing to order.
     */
    protected abstract boolean showOrderInfo(T info);

    /**
     * Runs request on the io thread while the loading dialog shows, then hands its answer to
     * onLoaded on the main thread: null when there is none or the request failed.
     */
    protected <R> void loadWithDialog(final Callable<R> request, final OnLoaded<R> onLoaded) {
        view.showDialogByType(2);
        disposables.add(Observable.fromCallable(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    view.dissMissDialog();
                    onLoaded.onLoaded(answer);
                }, e -> {
                    // also a null answer, which cannot be emitted
                    view.dissMissDialog();
                    onLoaded.onLoaded(null);
                }));
    }

    /**
     * Receives the answer of loadWithDialog on the main thread.
     */
    protected interface OnLoaded<R> {
        void onLoaded(R answer);
    }

    /**
     * Pays from the balance what the page's params name, with name set to value (what is bought).
     * autoPay keeps buying the next chapters of the book while reading. Bought: the reader goes
     * on into the chapter and the page closes; refused: the page says why and shows the order
     * page as it is now.
     */
    protected void payOrder(String name, String value, boolean autoPay) {
        view.showDialogByType(2);
        HashMap<String, String> request = new HashMap<>(params);
        request.put(name, value);
        request.put("confirm_pay", "2");
        request.put("auto_pay", autoPay ? "2" : "1");
        Listener listener = new Listener() {
            @Override
            public void onSuccess(int type, Map<String, String> extras) {
                view.dissMissDialog();
                onOrdered();
                EventBusUtils.sendMessage(7000002);
                openChapter();
                view.finish();
            }

            @Override
            public void onFail(Map<String, String> extras) {
                view.dissMissDialog();
                String message = extras != null ? extras.get("errdes") : null;
                if (!TextUtils.isEmpty(message)) {
                    view.showMessage(message);
                }
                loadOrderInfo();
            }
        };
        RechargeManager.getInstance().recharge(view, request, RechargeAction.PAY.ordinal(), new RechargeObserver(view, listener, RechargeAction.PAY));
    }

    /**
     * The order is paid (before the page closes).
     */
    protected void onOrdered() {
    }

    /**
     * Opened from the reader: the reader shows the chapter bought.
     */
    public void openChapter() {
        if (!isReader) {
            return;
        }
        CatelogInfo chapter = BookmarkUtils.findCatalog(view, bookId, chapterId);
        if (chapter != null) {
            ReaderUtils.intoReader(view, chapter, 0);
        }
    }

    /**
     * The recharge page, for the page's book and chapter (with rechargeParams). from is where the
     * recharge was asked for.
     */
    protected Intent rechargeIntent(String from, HashMap<String, String> rechargeParams) {
        rechargeParams.put("bookId", bookId);
        rechargeParams.put("chapterId", chapterId);
        // Named, not referenced, as the login does: the order page does not depend on the pay screens.
        Intent intent = new Intent();
        intent.setClassName(view, RECHARGE_ACTIVITY);
        intent.putExtra("action", RechargeAction.RECHARGE.ordinal());
        intent.putExtra("sourceWhere", from);
        intent.putExtra("params", rechargeParams);
        intent.putExtra("operatefrom", view.getClass().getSimpleName());
        return intent;
    }

    /**
     * The VIP page (type 1 for the SVIP offer).
     */
    public void toOpenVip(int type, String bookId) {
        PersonVipActivity.launch(view, type, bookId);
    }

    public void onDestroy() {
        disposables.dispose();
    }
}
