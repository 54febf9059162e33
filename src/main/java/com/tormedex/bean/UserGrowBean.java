package com.tormedex.bean;

import org.json.JSONObject;

/**
 * The server's answer to a claimed growth reward: status 0 when given, with what it gave (award,
 * in unit).
 */
public class UserGrowBean extends PublicBean {
    public int award;
    public String unit;

    @Override
    public UserGrowBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        if (json != null) {
            award = json.optInt("award");
            unit = json.optString("unit", "");
        }
        return this;
    }
}
