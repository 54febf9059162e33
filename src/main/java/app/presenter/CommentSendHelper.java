package app.presenter;

import android.content.Context;

import com.tormedex.activity.comment.BookCommentMoreActivity;

/**
 * Opens a book's comments, where readers' words on it are shown.
 */
public class CommentSendHelper {

    /**
     * type says where it was opened from (1: the end of a book in the reader).
     */
    public static void openCommentSend(Context context, String bookId, String bookName, int type) {
        BookCommentMoreActivity.launch(context, bookId, bookName, null);
    }
}
