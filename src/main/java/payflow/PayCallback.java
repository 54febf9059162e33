package payflow;

import com.dzorder.bean.PublicResBean;

/**
 * Told by a pay helper (app.googlepay) how a payment goes: each step (onStep: 1 order, 2 order
 * failed, 3 paying in the store, 4 notifying the server, 5 notified, 6 notify failed, with the
 * step's server answer when there is one), the end result (onResult), and that the store is
 * connected and the helper's work can start (onConnected).
 */
public interface PayCallback {
    void onStep(int step, Object data);

    /**
     * The end of the payment: an error (errorType not 0) or the server's answer to the
     * notification. Returns true when the caller has finished with the helper.
     */
    boolean onResult(PublicResBean result);

    void onConnected();
}
