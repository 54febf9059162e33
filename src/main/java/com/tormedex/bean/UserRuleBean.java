package com.tormedex.bean;

/**
 * The user rules the server sends, kept in AppState.
 */
public class UserRuleBean {
}
