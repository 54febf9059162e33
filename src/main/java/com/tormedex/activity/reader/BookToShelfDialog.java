/*
 * A confirm dialog whose texts are set in init. Confirm stores a new BookInfo for the same book
 * id, shows a toast and logs the click, while cancel skips all of that. Both then run the quit
 * handling and finish the activity.
 */
package com.tormedex.activity.reader;

import android.app.Activity;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.yj.xskd.R;

import java.util.HashMap;

import app.util.BookmarkUtils;
import helper.QuitAppHelper;
import statistics.StatisticsManager;
import toast.ToastUtils;

/**
 * Asked when leaving a book that is not on the shelf: "add it to the shelf?". Either answer
 * closes the reading screen; adding puts the stored book on the shelf first.
 */
public class BookToShelfDialog extends CustomDialogNew {
    private final Activity activity;
    private final BookInfo bookInfo;
    private final String openFrom;
    private final HashMap<String, String> logMap;

    public BookToShelfDialog(Activity activity, BookInfo bookInfo, String openFrom, HashMap<String, String> logMap) {
        super(activity);
        this.activity = activity;
        this.bookInfo = bookInfo;
        this.openFrom = openFrom;
        this.logMap = logMap;
    }

    @Override
    public void init() {
        super.init();
        setContent(getContext().getString(R.string.str_comic_add_shelf_ask));
        setConfirmTxt(getContext().getString(R.string.str_comic_add_shelf));
        setCancelTxt(getContext().getString(R.string.str_comic_not_add_shelf));
    }

    @Override
    public void onConfirm() {
        // Only the id, isAddBook and time are filled in, and this new record, not the bookInfo
        // passed in, goes to BookmarkUtils.updateBook.
        BookInfo added = new BookInfo();
        added.bookid = bookInfo.bookid;
        added.isAddBook = 2;
        // The current time in milliseconds since the epoch, as a decimal string.
        added.time = String.valueOf(System.currentTimeMillis());
        BookmarkUtils.updateBook(activity, added);
        ToastUtils.showToast(R.string.add_bookshelf_success);
        StatisticsManager.getInstance().logClick("reader", "add_shelf", bookInfo.bookid, logMap, openFrom);
        // The dialog is dismissed before leave finishes the activity beneath it.
        dismiss();
        leave();
        super.onConfirm();
    }

    @Override
    public void onCancel() {
        // Cancel calls super first, while onConfirm calls it last, after leaving.
        super.onCancel();
        leave();
    }

    private void leave() {
        QuitAppHelper.handleQuit(activity);
        activity.finish();
    }
}
