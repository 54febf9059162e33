package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The sign-in ways the server offers, in the order the login screen shows them. Handed to
 * LoginMainFragment as the argument "login.way.beans".
 */
public class LoginWaysBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<LoginWayBean> loginWayBeanList = new ArrayList<>();

    public LoginWaysBeanInfo parseJSON(JSONObject json) {
        loginWayBeanList = new ArrayList<>();
        JSONArray ways = json == null ? null : json.optJSONArray("login_ways");
        if (ways != null) {
            for (int i = 0; i < ways.length(); i++) {
                JSONObject way = ways.optJSONObject(i);
                if (way != null) {
                    loginWayBeanList.add(new LoginWayBean().parseJSON(way));
                }
            }
        }
        return this;
    }
}
