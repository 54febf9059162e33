package com.dzorder.bean;

import java.io.Serializable;

/**
 * The user the pay library orders for: the id the server knows (pubStatus "0" when there is
 * one), and the coin balance with its unit.
 */
public class UserRegisterBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pubStatus;
    public String userId;
    public String remainSum;
    public String priceUnit;
}
