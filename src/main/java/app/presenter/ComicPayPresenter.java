/*
 * Contract for a comic payment presenter, covering statistics setup, order and batch-order
 * display, the pay dialog and order result, error display, load outcomes and teardown.
 */
package app.presenter;

import com.dzorder.netbean.ComicPayOrderBeanInfo;

import java.util.HashMap;

public interface ComicPayPresenter {

    void initStatParams();

    void showOrderInfo();

    void showLotOrderInfo();

    void showErrorMessage(int code, String message);

    HashMap<String, String> getParams();

    boolean isFreeControl();

    void showPayDialog(ComicPayOrderBeanInfo comicPayOrderBeanInfo, String msg, boolean istry);

    void showOrderResult(ComicPayOrderBeanInfo comicPayOrderBeanInfo, boolean isSSoBuy);

    void onPayOptionSelected();

    void onDestroy();

    void onLoadSuccess();

    void onLoadFailed();

}
