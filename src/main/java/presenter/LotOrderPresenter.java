package presenter;

import android.content.Intent;

import com.dzorder.netbean.PayLotOrderPageBeanInfo;
import com.tormedex.recharge.order.LotOrderPageActivity;

import java.util.HashMap;

import app.presenter.OrderPagePresenter;
import l2.PayKeysLoader;

/**
 * The presenter of the batch order page: loads the batches of chapters to be bought from the
 * page's chapter on (params bookId, chapterId, is_reader), pays the batch chosen from the balance
 * through the pay library (PAY with after_num), or leads to the recharge page when the balance is
 * short. Bought from the reader: the reader goes on into the first chapter bought.
 */
public class LotOrderPresenter extends OrderPagePresenter<LotOrderPageActivity, PayLotOrderPageBeanInfo> {

    public LotOrderPresenter(LotOrderPageActivity view) {
        super(view);
    }

    @Override
    protected PayLotOrderPageBeanInfo requestOrderInfo() {
        return PayKeysLoader.getInstance(view).loadLotOrder(bookId, chapterId);
    }

    @Override
    protected boolean showOrderInfo(PayLotOrderPageBeanInfo info) {
        if (info.lotOrderBeans.isEmpty()) {
            return false;
        }
        view.setOrderInfo(info);
        return true;
    }

    /**
     * The VIP page (from the VIP cell; type 1 for SVIP).
     */
    public void openRecharge(int type, String bookId) {
        toOpenVip(type, bookId);
    }

    /**
     * The balance is too short for the batch: the recharge page, which shows the batch.
     */
    public void proceedOrder(PayLotOrderPageBeanInfo.LotOrderBean bean, String from) {
        Intent intent = rechargeIntent(from, new HashMap<String, String>());
        intent.putExtra("orderSelect", bean);
        view.startActivity(intent);
    }

    /**
     * Pays the batch from the balance. Bought: the reader goes on and the page closes; refused:
     * the page says why and shows the batches as they are now.
     */
    public void submitOrder(PayLotOrderPageBeanInfo.LotOrderBean bean, boolean autoPay) {
        payOrder("after_num", String.valueOf(bean.afterNum), autoPay);
    }

    /**
     * Leaves the page without ordering (code 2: back).
     */
    public void exitPage(int code, String reason) {
        view.finish();
    }
}
