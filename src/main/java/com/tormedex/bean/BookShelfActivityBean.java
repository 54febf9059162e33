package com.tormedex.bean;

import java.io.Serializable;

/**
 * An activity the server promotes on the shelf. The shelf view only passes it along; no member of it
 * is read in the app, and the server stand-in sends none.
 */
public class BookShelfActivityBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
