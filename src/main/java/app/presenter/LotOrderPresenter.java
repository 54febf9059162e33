package app.presenter;

/**
 * The presenter of the local batch picker (CmLotOrderActivity): what it shows of the book's next
 * chapters and what it does with the count chosen.
 */
public interface LotOrderPresenter {

    void showOrderInfo();

    void initStatParams();

    /**
     * The user chose to buy count chapters.
     */
    void onBuyOptionChosen(int count);

    void reportClick(String pn);

    void onCancel();

    void readIntentExtras();

    void goToPay();
}
