package com.tormedex.activity.reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.reader.model.AkDocInfo;

import app.util.BookmarkUtils;
import f0.CacheManager;
import toast.ToastUtils;

/**
 * Opening books: a text chapter in the reader (ReaderActivity), a comic chapter in the comic
 * reader and a short-drama episode in its player; and the document the reader opens for a
 * chapter.
 */
public class ReaderUtils {

    /**
     * The screens are named, not referenced, so that the shelf, the detail page and the other
     * callers do not depend on the reader screens' own classes.
     */
    private static final String READER_ACTIVITY = "com.tormedex.activity.reader.ReaderActivity";
    private static final String COMIC_ACTIVITY = "com.tormedex.activity.comic.ComicActivity";
    private static final String PLAYLET_ACTIVITY = "com.tormedex.activity.skits.WebPlayLetActivity";

    /**
     * Opens the chapter at the byte offset currentPos: a text chapter in the reader, a short-drama
     * episode in its player. Nothing happens for a chapter of a book not stored on the device.
     */
    public static void intoReader(Context context, CatelogInfo catelogInfo, long currentPos) {
        if (context == null || catelogInfo == null) {
            return;
        }
        BookInfo bookInfo = BookmarkUtils.findBookById(context, catelogInfo.bookid);
        if (bookInfo == null) {
            return;
        }
        Intent intent = new Intent();
        if (bookInfo.isPlayLet()) {
            intent.setClassName(context, PLAYLET_ACTIVITY);
            intent.putExtra("bookId", catelogInfo.bookid);
            intent.putExtra("chapterId", catelogInfo.catelogid);
        } else {
            AkDocInfo docInfo = generateDoc(context, bookInfo, catelogInfo);
            docInfo.offset = Math.max(0, currentPos);
            intent.setClassName(context, READER_ACTIVITY);
            intent.putExtra("docInfo", docInfo);
            intent.putExtra("openFrom", catelogInfo.openFrom);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the comic chapter in the comic reader.
     */
    public static void intoReader(Context context, ComicCatalogInfo catalogInfo) {
        if (context == null || catalogInfo == null) {
            return;
        }
        BookInfo bookInfo = BookmarkUtils.findBookById(context, catalogInfo.bookId);
        if (bookInfo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, COMIC_ACTIVITY);
        intent.putExtra("bookInfo", bookInfo);
        intent.putExtra("catalog", catalogInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The document the reader opens for a chapter (AkDocInfo keeps the book id in title, the
     * chapter id in chapterName, the book name in author and the chapter title in fileId). The
     * file is the chapter's stored text, or for a local book the book's own file.
     */
    public static AkDocInfo generateDoc(Context context, BookInfo bookInfo, CatelogInfo catelogInfo) {
        AkDocInfo docInfo = new AkDocInfo();
        boolean local = bookInfo != null && bookInfo.isLocalBook();
        if (local) {
            docInfo.filePath = catelogInfo.catelogid;
        } else {
            docInfo.filePath = CacheManager.getChapterFile(context, catelogInfo.bookid, catelogInfo.catelogid).getAbsolutePath();
        }
        docInfo.title = catelogInfo.bookid;
        docInfo.chapterName = catelogInfo.catelogid;
        docInfo.author = bookInfo != null ? bookInfo.bookname : "";
        docInfo.fileId = TextUtils.isEmpty(catelogInfo.catelogname) ? "" : catelogInfo.catelogname;
        docInfo.offset = catelogInfo.currentPos;
        // a local book has no detail page, comments or downloads
        docInfo.visible = !local;
        return docInfo;
    }

    /**
     * Whether the chapter opens at once, its text being on the device. False for null.
     */
    public static boolean allowOpenDirect(CatelogInfo catelogInfo) {
        return catelogInfo != null && catelogInfo.isAvailable();
    }

    /**
     * Tells the user why a book cannot be read: as a dialog whose button closes the screen (e.g.
     * the book was taken off the shelves), or as a short message.
     */
    public static void dialogOrToast(final Activity activity, String message, boolean showDialog, String bookId) {
        if (activity == null || activity.isFinishing()) {
            ToastUtils.showToast(message);
            return;
        }
        if (!showDialog) {
            ToastUtils.showToast(message);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }
}
