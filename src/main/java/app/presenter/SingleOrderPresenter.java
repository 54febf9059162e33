package app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.dzorder.constant.RechargeAction;
import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.tormedex.activity.person.PersonVipActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.recharge.order.LotOrderPageActivity;
import com.tormedex.recharge.order.SingleOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.net.BookDataApi;
import app.recharge.RechargeManager;
import app.util.BookmarkUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import l2.PayKeysLoader;

/**
 * The presenter of the order page of one chapter (books): loads the order page, pays the chapter
 * from the balance through the pay library (PAY), and leads to the recharge page, the batch order,
 * the VIP page or the unlock tasks of a free-reading offer. The page's params (extra "params")
 * name the chapter: bookId, chapterId, and is_reader "1" when the reader opened it, which then
 * goes on into the chapter once it is bought.
 */
public class SingleOrderPresenter {
    private static final String RECHARGE_ACTIVITY = "com.tormedex.recharge.ui.RechargeListActivity";

    public final SingleOrderActivity view;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public HashMap<String, String> params;
    public String bookId;
    public String chapterId;
    public boolean isReader;
    public PaySingleOrderBeanInfo orderInfo;
    /** Set from the order page and cleared by an order: leaving without one asks to retain (410013). */
    public boolean orderRetain;

    public SingleOrderPresenter(SingleOrderActivity view) {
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

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Loads the order page; without one (nothing to order, no server) the page says so.
     */
    public void loadOrderInfo() {
        view.showDialogByType(2);
        disposables.add(Observable.create(new ObservableOnSubscribe<ArrayList<PaySingleOrderBeanInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<PaySingleOrderBeanInfo>> e) {
                // wrapped in a list, as a null answer cannot be emitted
                ArrayList<PaySingleOrderBeanInfo> list = new ArrayList<>();
                list.add(PayKeysLoader.getInstance(view).loadSingleOrder(bookId, chapterId, "1", "1",
                        params.get("market_key"), params.get("recharge_turn_time"), params.get("source")));
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ArrayList<PaySingleOrderBeanInfo>>() {
            @Override
            public void onNext(ArrayList<PaySingleOrderBeanInfo> list) {
                view.dissMissDialog();
                PaySingleOrderBeanInfo info = list.get(0);
                if (info == null || info.orderPage == null) {
                    view.showDataError();
                    return;
                }
                orderInfo = info;
                orderRetain = info.needOrderRetain();
                view.setViewOrderInfo(info);
            }

            @Override
            public void onError(Throwable e) {
                view.dissMissDialog();
                view.showDataError();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Pays the chapter from the balance. autoPay keeps buying the next chapters of the book while
     * reading. Bought: the reader goes on into it and the page closes; refused: the page says why
     * and shows the balance as it is now.
     */
    public void confirmOrder(PaySingleOrderBeanInfo info, final boolean autoPay) {
        if (info == null || info.orderPage == null) {
            return;
        }
        saveBookPayRemind(autoPay);
        view.showDialogByType(2);
        HashMap<String, String> request = new HashMap<>(params);
        request.put("chapterId", info.orderPage.chapterId);
        request.put("confirm_pay", "2");
        request.put("auto_pay", autoPay ? "2" : "1");
        Listener listener = new Listener() {
            @Override
            public void onSuccess(int type, Map<String, String> extras) {
                view.dissMissDialog();
                orderRetain = false;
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
     * Keeps the book's auto-order choice (payRemind 2 buys on while reading, 1 asks).
     */
    public final void saveBookPayRemind(boolean autoPay) {
        if (BookmarkUtils.findBookById(view, bookId) == null) {
            return;
        }
        BookInfo bookInfo = new BookInfo();
        bookInfo.bookid = bookId;
        bookInfo.payRemind = autoPay ? 2 : 1;
        BookmarkUtils.updateBookInfo(view, bookInfo);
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
     * The balance is too short: the recharge page, for this chapter's book. from is where the
     * recharge was asked for.
     */
    public void toRecharge(PaySingleOrderBeanInfo info, String from, boolean autoPay) {
        HashMap<String, String> rechargeParams = new HashMap<>();
        rechargeParams.put("bookId", bookId);
        rechargeParams.put("chapterId", chapterId);
        rechargeParams.put("auto_pay", autoPay ? "2" : "1");
        // Named, not referenced, as the login does: the order page does not depend on the pay screens.
        Intent intent = new Intent();
        intent.setClassName(view, RECHARGE_ACTIVITY);
        intent.putExtra("action", RechargeAction.RECHARGE.ordinal());
        intent.putExtra("sourceWhere", from);
        intent.putExtra("params", rechargeParams);
        intent.putExtra("operatefrom", view.getClass().getSimpleName());
        view.startActivity(intent);
    }

    /**
     * The batch order from this chapter on, in place of this page.
     */
    public void toLotOrder() {
        LotOrderPageActivity.launch(view, new HashMap<>(params));
        orderRetain = false;
        view.finish();
    }

    /**
     * The VIP page (type 1 for the SVIP offer).
     */
    public void toOpenVip(int type, String bookId) {
        PersonVipActivity.launch(view, type, bookId);
    }

    /**
     * The unlock tasks of the page's free-reading offer.
     */
    public void showUnlockTask() {
        final PaySingleOrderBeanInfo.OrderActiveBean offer = orderInfo != null && orderInfo.orderPage != null ? orderInfo.orderPage.openObj : null;
        if (offer == null || offer.confId == null) {
            return;
        }
        view.showDialogByType(2);
        disposables.add(Observable.create(new ObservableOnSubscribe<ArrayList<OrderUnlockTaskInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<OrderUnlockTaskInfo>> e) {
                ArrayList<OrderUnlockTaskInfo> list = new ArrayList<>();
                list.add(BookDataApi.getApiWithContext(view).requestUnlockTask(offer.confId, bookId, chapterId, false, null));
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ArrayList<OrderUnlockTaskInfo>>() {
            @Override
            public void onNext(ArrayList<OrderUnlockTaskInfo> list) {
                view.dissMissDialog();
                OrderUnlockTaskInfo info = list.get(0);
                if (info != null && info.isSuccess()) {
                    view.showTaskInfo(info);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dissMissDialog();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Reports a task of the offer (action 2 claims it or tells a link was opened, 3 submits it),
     * then shows the tasks as they are now.
     */
    public void handleTask(final String taskId, final int action) {
        disposables.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                e.onNext(BookDataApi.getApiWithContext(view).handleUnlockTask(taskId, action));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean done) {
                showUnlockTask();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Leaves the page without ordering. code 1 is the page's close button, 2 the back key.
     */
    public void cancelOrder(int code, String reason, boolean close) {
        if (close) {
            view.finish();
        }
    }

    public void onDestroy() {
        disposables.dispose();
        if (orderRetain) {
            EventBusUtils.sendMessage(410013);
        }
    }
}
