package presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.dzorder.constant.RechargeAction;
import com.dzorder.netbean.PayLotOrderPageBeanInfo;
import com.tormedex.activity.person.PersonVipActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.recharge.order.LotOrderPageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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
 * The presenter of the batch order page: loads the batches of chapters to be bought from the
 * page's chapter on (params bookId, chapterId, is_reader), pays the batch chosen from the balance
 * through the pay library (PAY with after_num), or leads to the recharge page when the balance is
 * short. Bought from the reader: the reader goes on into the first chapter bought.
 */
public class LotOrderPresenter {
    private static final String RECHARGE_ACTIVITY = "com.tormedex.recharge.ui.RechargeListActivity";

    public final LotOrderPageActivity view;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public HashMap<String, String> params;
    public String bookId;
    public String chapterId;
    public boolean isReader;

    public LotOrderPresenter(LotOrderPageActivity view) {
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

    public void loadOrderInfo() {
        view.showDialogByType(2);
        disposables.add(Observable.create(new ObservableOnSubscribe<ArrayList<PayLotOrderPageBeanInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<PayLotOrderPageBeanInfo>> e) {
                // wrapped in a list, as a null answer cannot be emitted
                ArrayList<PayLotOrderPageBeanInfo> list = new ArrayList<>();
                list.add(PayKeysLoader.getInstance(view).loadLotOrder(bookId, chapterId));
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ArrayList<PayLotOrderPageBeanInfo>>() {
            @Override
            public void onNext(ArrayList<PayLotOrderPageBeanInfo> list) {
                view.dissMissDialog();
                PayLotOrderPageBeanInfo info = list.get(0);
                if (info == null || info.lotOrderBeans.isEmpty()) {
                    view.showDataError();
                } else {
                    view.setOrderInfo(info);
                }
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
     * The VIP page (from the VIP cell; type 1 for SVIP).
     */
    public void openRecharge(int type, String bookId) {
        PersonVipActivity.launch(view, type, bookId);
    }

    /**
     * The balance is too short for the batch: the recharge page, which shows the batch.
     */
    public void proceedOrder(PayLotOrderPageBeanInfo.LotOrderBean bean, String from) {
        HashMap<String, String> rechargeParams = new HashMap<>();
        rechargeParams.put("bookId", bookId);
        rechargeParams.put("chapterId", chapterId);
        // Named, not referenced, as the login does: the order page does not depend on the pay screens.
        Intent intent = new Intent();
        intent.setClassName(view, RECHARGE_ACTIVITY);
        intent.putExtra("action", RechargeAction.RECHARGE.ordinal());
        intent.putExtra("sourceWhere", from);
        intent.putExtra("params", rechargeParams);
        intent.putExtra("orderSelect", bean);
        intent.putExtra("operatefrom", view.getClass().getSimpleName());
        view.startActivity(intent);
    }

    /**
     * Pays the batch from the balance. Bought: the reader goes on and the page closes; refused:
     * the page says why and shows the batches as they are now.
     */
    public void submitOrder(PayLotOrderPageBeanInfo.LotOrderBean bean, boolean autoPay) {
        view.showDialogByType(2);
        HashMap<String, String> request = new HashMap<>(params);
        request.put("after_num", String.valueOf(bean.afterNum));
        request.put("confirm_pay", "2");
        request.put("auto_pay", autoPay ? "2" : "1");
        Listener listener = new Listener() {
            @Override
            public void onSuccess(int type, Map<String, String> extras) {
                view.dissMissDialog();
                EventBusUtils.sendMessage(7000002);
                if (isReader) {
                    CatelogInfo chapter = BookmarkUtils.findCatalog(view, bookId, chapterId);
                    if (chapter != null) {
                        ReaderUtils.intoReader(view, chapter, 0);
                    }
                }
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
     * Leaves the page without ordering (code 2: back).
     */
    public void exitPage(int code, String reason) {
        view.finish();
    }

    public void onDestroy() {
        disposables.dispose();
    }
}
