package com.dzorder.bean;

/**
 * A server answer about one order, carrying the order's number.
 */
public class OrderBase extends PublicResBean {
    private static final long serialVersionUID = 1L;

    public String orderNum;
}
