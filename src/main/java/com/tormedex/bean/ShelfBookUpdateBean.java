package com.tormedex.bean;

import java.io.Serializable;

/**
 * Chapter updates of the shelf's books. The shelf view only passes its items along; no member of
 * them is read in the app, and the server stand-in sends none.
 */
public class ShelfBookUpdateBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * One updated book.
     */
    public static class UpdateItem implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
