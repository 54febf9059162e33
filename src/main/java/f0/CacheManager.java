package f0;

import android.content.Context;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.lib.utils.ALog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.glide.ChapterResult;
import app.net.BookDataApi;
import app.util.BookmarkUtils;
import w0.ChapterLoadParams;

/**
 * Keeps chapters' text on the device: a chapter is fetched from the server once, written to its
 * own file, and read from there by the reader.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * The file that holds the chapter's text.
     */
    public static File getChapterFile(Context context, String bookId, String chapterId) {
        return new File(new File(new File(context.getFilesDir(), "book"), bookId), chapterId + ".txt");
    }

    /**
     * Makes the chapter readable on the device: a stored chapter is ready at once, else it is
     * fetched, written to its file and marked as stored. Returns null when the server cannot be
     * reached.
     */
    public ChapterLoadResult loadChapter(Context context, BookInfo bookInfo, CatelogInfo catelogInfo, ChapterLoadParams params) {
        if (bookInfo == null || catelogInfo == null) {
            return new ChapterLoadResult(ChapterLoadResult.STATUS_FAIL, null, catelogInfo);
        }
        File file = getChapterFile(context, catelogInfo.bookid, catelogInfo.catelogid);
        if (catelogInfo.isAvailable() && file.exists()) {
            return new ChapterLoadResult(ChapterLoadResult.STATUS_SUCCESS, null, catelogInfo);
        }
        ChapterResult chapter = BookDataApi.getInstance(context).loadChapter(catelogInfo.bookid, catelogInfo.catelogid,
                params != null ? params.marketKey : null, params != null ? params.source : null);
        if (chapter == null) {
            return null;
        }
        if (chapter.isCodeTwo()) {
            return new ChapterLoadResult(ChapterLoadResult.STATUS_NEED_PAY, chapter.responseMsg, catelogInfo);
        }
        if (!chapter.isSuccess() || !chapter.hasContent()) {
            return new ChapterLoadResult(ChapterLoadResult.STATUS_FAIL, chapter.responseMsg, catelogInfo);
        }
        try {
            write(file, chapter.chapterContent);
        } catch (IOException e) {
            ALog.printStackTrace(e);
            return new ChapterLoadResult(ChapterLoadResult.STATUS_FAIL, null, catelogInfo);
        }
        CatelogInfo stored = new CatelogInfo();
        stored.bookid = catelogInfo.bookid;
        stored.catelogid = catelogInfo.catelogid;
        stored.isdownload = "0";
        stored.currentPos = catelogInfo.currentPos;
        BookmarkUtils.updateCatelog(context, stored);
        catelogInfo.isdownload = "0";
        return new ChapterLoadResult(ChapterLoadResult.STATUS_SUCCESS, null, catelogInfo);
    }

    private static void write(File file, String text) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File part = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            out.write(text.getBytes("UTF-8"));
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }
}
