package com.tormedex.bean.Store;

import java.io.Serializable;

/**
 * The user's membership as the VIP store card shows it: 1 in isVip / isSuperVip for a member,
 * and the member's icon.
 */
public class VipInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int isVip;
    public int isSuperVip;
    public String vipIcon;
}
