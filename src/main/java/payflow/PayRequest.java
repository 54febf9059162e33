package payflow;

import com.dzorder.constant.RechargeAction;

import java.util.HashMap;

/**
 * One request to a pay helper: the action it serves and the request's parameters.
 */
public class PayRequest {
    public final RechargeAction action;
    public final HashMap<String, String> params;

    public PayRequest(RechargeAction action, HashMap<String, String> params) {
        this.action = action;
        this.params = params;
    }
}
