package com.tormedex.bean.shelf;

import java.io.Serializable;

/**
 * The floating sign-in pendant of the shelf. The shelf view only passes it along; no member of it
 * is read in the app, and the server stand-in sends none.
 */
public class ShelfPendant implements Serializable {
    private static final long serialVersionUID = 1L;
}
