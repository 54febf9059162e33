package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The reader's bottom cell as the server gives it: an activity entry (cellActivity) or a recharge
 * offer (cellRecharge); either may be absent.
 */
public class CellRechargeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public CellActivityBean cellActivity;
    public CellRechargeBean cellRecharge;

    public CellRechargeInfo parseJSON(JSONObject json) {
        JSONObject activity = json.optJSONObject("cell_activity");
        cellActivity = activity == null ? null : new CellActivityBean().parseJSON(activity);
        JSONObject recharge = json.optJSONObject("cell_recharge");
        cellRecharge = recharge == null ? null : new CellRechargeBean().parseJSON(recharge);
        return this;
    }
}
