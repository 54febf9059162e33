package f0;

import android.content.Context;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.lib.utils.ALog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.glide.ChapterResult;
import app.net.BookDataApi;
import app.util.BookmarkUtils;
import app.util.FileUtils;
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
     * An order page names a pay code package (address and version time); nothing loads it, so
     * nothing is kept.
     */
    public void setDex(String url, long time) {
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
            FileUtils.writeFile(file, chapter.chapterContent);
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

    /**
     * The text at the first of the addresses (copies of one file on several servers) that gives
     * it, or null when none does. Blocks: call it off the main thread.
     */
    public String getContent(List<String> urls) {
        if (urls == null) {
            return null;
        }
        for (String url : urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        continue;
                    }
                    String text = BookDataApi.readAll(in);
                    if (text.length() > 0) {
                        return text;
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                ALog.printStackTrace(e);
            }
        }
        return null;
    }
}
