package app.presenter;

import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.melroro.R;
import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.recharge.order.LotOrderPageActivity;
import com.tormedex.recharge.order.SingleOrderActivity;

import java.util.HashMap;
import java.util.concurrent.Callable;

import app.net.BookDataApi;
import app.util.BookmarkUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import l2.PayKeysLoader;
import toast.ToastUtils;

/**
 * The presenter of the order page of one chapter (books): loads the order page, pays the chapter
 * from the balance through the pay library (PAY), and leads to the recharge page, the batch order,
 * the VIP page or the unlock tasks of a free-reading offer. The page's params (extra "params")
 * name the chapter: bookId, chapterId, and is_reader "1" when the reader opened it, which then
 * goes on into the chapter once it is bought.
 */
public class SingleOrderPresenter extends OrderPagePresenter<SingleOrderActivity, PaySingleOrderBeanInfo> {
    public PaySingleOrderBeanInfo orderInfo;
    /** Set from the order page and cleared by an order: leaving without one asks to retain (410013). */
    public boolean orderRetain;

    public SingleOrderPresenter(SingleOrderActivity view) {
        super(view);
    }

    @Override
    protected PaySingleOrderBeanInfo requestOrderInfo() {
        return PayKeysLoader.getInstance(view).loadSingleOrder(bookId, chapterId, "1", "1",
                params.get("market_key"), params.get("recharge_turn_time"), params.get("source"));
    }

    @Override
    protected boolean showOrderInfo(PaySingleOrderBeanInfo info) {
        if (info.orderPage == null) {
            return false;
        }
        orderInfo = info;
        orderRetain = info.needOrderRetain();
        view.setViewOrderInfo(info);
        return true;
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
        payOrder("chapterId", info.orderPage.chapterId, autoPay);
    }

    @Override
    protected void onOrdered() {
        orderRetain = false;
    }

    /**
     * Keeps the book's auto-order choice (payRemind 2 buys on while reading, 1 asks).
     */
    public final void saveBookPayRemind(boolean autoPay) {
        BookInfo bookInfo = new BookInfo();
        bookInfo.bookid = bookId;
        bookInfo.payRemind = autoPay ? 2 : 1;
        BookmarkUtils.updateBookInfo(view, bookInfo);
    }

    /**
     * The balance is too short: the recharge page, for this chapter's book. from is where the
     * recharge was asked for.
     */
    public void toRecharge(PaySingleOrderBeanInfo info, String from, boolean autoPay) {
        HashMap<String, String> rechargeParams = new HashMap<>();
        rechargeParams.put("auto_pay", autoPay ? "2" : "1");
        view.startActivity(rechargeIntent(from, rechargeParams));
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
     * The unlock tasks of the page's free-reading offer.
     */
    public void showUnlockTask() {
        final PaySingleOrderBeanInfo.OrderActiveBean offer = orderInfo != null && orderInfo.orderPage != null ? orderInfo.orderPage.openObj : null;
        if (offer == null || offer.confId == null) {
            return;
        }
        loadWithDialog(new Callable<OrderUnlockTaskInfo>() {
            @Override
            public OrderUnlockTaskInfo call() {
                return BookDataApi.getApiWithContext(view).requestUnlockTask(offer.confId, bookId, chapterId, false, null);
            }
        }, new OnLoaded<OrderUnlockTaskInfo>() {
            @Override
            public void onLoaded(OrderUnlockTaskInfo info) {
                if (info != null && info.isSuccess()) {
                    view.showTaskInfo(info);
                }
            }
        });
    }

    /**
     * Reports a task of the offer (action 2 claims it or tells a link was opened, 3 submits it),
     * then shows the tasks as they are now.
     */
    public void handleTask(final String taskId, final int action) {
        disposables.add(Observable.fromCallable(() -> BookDataApi.getApiWithContext(view).handleUnlockTask(taskId, action))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> showUnlockTask(), e -> {
                    ToastUtils.show(R.string.net_work_notcool);
                    showUnlockTask();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderRetain) {
            EventBusUtils.sendMessage(410013);
        }
    }
}
