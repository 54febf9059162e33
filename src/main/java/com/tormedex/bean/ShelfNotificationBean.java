package com.tormedex.bean;

import java.io.Serializable;

/**
 * Notices the server shows over the shelf (and in the H5 dialog). No member of them is read in the
 * app, and the server stand-in sends none.
 */
public class ShelfNotificationBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * One notice.
     */
    public static class ShelfNotification implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
