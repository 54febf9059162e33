package com.tormedex.bean;

import java.io.Serializable;

/**
 * The cloud shelf's sync state after login. The shelf view only passes it along; no member of it
 * is read in the app, and the server stand-in sends none.
 */
public class LoginStatuCloudSysnBookBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
