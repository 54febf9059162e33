package com.dzorder.netbean;

import java.io.Serializable;

/**
 * The server's answer for paying comic chapters, as the comic pay screen's contract
 * (app.presenter.ComicPayPresenter) hands it to its dialogs. Nothing in the app reads its fields.
 */
public class ComicPayOrderBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
