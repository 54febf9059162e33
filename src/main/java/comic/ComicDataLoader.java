package comic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.lib.utils.ALog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.net.BookDataApi;
import app.util.BookmarkUtils;
import app.util.FileUtils;
import task.ChapterDownloadTask;
import task.ComicLoadParams;

/**
 * Loads comic chapters for the comic reader: a chapter's pages from the server (kept on the
 * device, so a chapter read before opens without the server), with the chapters before and after
 * it from the book's stored chapter list. Calls block: callers run them off the main thread.
 */
public class ComicDataLoader {
    private static final ComicDataLoader INSTANCE = new ComicDataLoader();

    private ComicDataLoader() {
    }

    public static ComicDataLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The chapter the reader opens with.
     */
    public ComicLoadResult loadInitComic(Activity activity, BookInfo bookInfo, ComicCatalogInfo catalog, ComicLoadParams params) {
        if (catalog == null) {
            return new ComicLoadResult(ComicLoadResult.STATUS_FAIL, null);
        }
        return loadChapter(activity, book(bookInfo, params), catalog);
    }

    /**
     * The chapter after catalogId (the last chapter loaded so far).
     */
    public ComicLoadResult loadNextComic(Activity activity, BookInfo bookInfo, String catalogId, ComicLoadParams params) {
        return loadNeighbour(activity, book(bookInfo, params), catalogId, true);
    }

    /**
     * The chapter before catalogId (the first chapter loaded so far).
     */
    public ComicLoadResult loadPreComic(Activity activity, BookInfo bookInfo, String catalogId, ComicLoadParams params) {
        return loadNeighbour(activity, book(bookInfo, params), catalogId, false);
    }

    /**
     * The chapter after catalogId, loaded ahead while the reader nears the end of the pages.
     */
    public ComicLoadResult preloadNextComic(Context context, BookInfo bookInfo, String catalogId) {
        return loadNeighbour(context, bookInfo, catalogId, true);
    }

    /**
     * The picture address of a page: known from its loaded chapter, else from the chapter as
     * loaded now; "" when it cannot be had.
     */
    public String findImageUrl(Context context, ComicCatalogPic pic) {
        String url = ComicUrlHelper.getInstance().getImageUrl(pic);
        if (TextUtils.isEmpty(url) && pic != null && pic.type == 1) {
            ComicCatalogInfo catalog = BookmarkUtils.getComicCatalog(context, pic.bookId, pic.catalogId);
            if (catalog != null) {
                loadChapter(context, BookmarkUtils.getBook(context, pic.bookId), catalog);
                url = ComicUrlHelper.getInstance().getImageUrl(pic);
            }
        }
        return url;
    }

    /**
     * Brings a chapter onto the device for reading without the server: its page list, and each
     * page's picture into Glide's disk cache. Stores how many of its pages are downloaded; true
     * when all are.
     */
    public boolean downloadChapter(Context context, BookInfo bookInfo, ComicCatalogInfo catalog) {
        if (catalog == null) {
            return false;
        }
        ComicLoadResult result = loadChapter(context, bookInfo, catalog);
        if (!result.isSuccess()) {
            return false;
        }
        int done = 0;
        for (ComicCatalogPic pic : result.picList) {
            try {
                Glide.with(context).downloadOnly().load(ComicUrlHelper.getInstance().getImageUrl(pic)).submit().get();
                done++;
            } catch (Exception e) {
                ALog.printException(e);
            }
        }
        ComicCatalogInfo counts = new ComicCatalogInfo();
        counts.bookId = catalog.bookId;
        counts.catalogId = catalog.catalogId;
        counts.totalPage = result.picList.size();
        counts.downloadPage = done;
        BookmarkUtils.updateComicCatalog(context, counts);
        return done == result.picList.size();
    }

    private static BookInfo book(BookInfo bookInfo, ComicLoadParams params) {
        return params != null && params.bookInfo != null ? params.bookInfo : bookInfo;
    }

    private ComicLoadResult loadNeighbour(Context context, BookInfo bookInfo, String catalogId, boolean next) {
        if (bookInfo == null) {
            return new ComicLoadResult(ComicLoadResult.STATUS_FAIL, null);
        }
        ComicCatalogInfo current = BookmarkUtils.getComicCatalog(context, bookInfo.bookid, catalogId);
        ComicCatalogInfo neighbour = next ? BookmarkUtils.getNextComicCatalog(context, current) : BookmarkUtils.getPreComicCatalog(context, current);
        if (neighbour == null) {
            return new ComicLoadResult(ComicLoadResult.STATUS_FAIL, null);
        }
        return loadChapter(context, bookInfo, neighbour);
    }

    /**
     * The chapter's pages from the server, or as kept on the device when the server cannot be
     * reached.
     */
    private ComicLoadResult loadChapter(Context context, BookInfo bookInfo, ComicCatalogInfo catalog) {
        JSONObject answer = BookDataApi.getInstance(context).loadComicChapter(catalog.bookId, catalog.catalogId);
        File kept = pagesFile(context, catalog.bookId, catalog.catalogId);
        if (answer == null) {
            answer = readKept(kept);
            if (answer == null) {
                return new ComicLoadResult(ComicLoadResult.STATUS_FAIL, null);
            }
        } else if (answer.optInt("response_code") == 1) {
            keep(kept, answer);
        }
        int code = answer.optInt("response_code");
        if (code != ComicLoadResult.STATUS_SUCCESS) {
            int status = code == ComicLoadResult.STATUS_NEED_PAY || code == ComicLoadResult.STATUS_OFF_SHELF ? code : ComicLoadResult.STATUS_FAIL;
            return new ComicLoadResult(status, answer.optString("response_msg"));
        }
        List<ComicCatalogPic> pics = new ArrayList<>();
        JSONArray pages = answer.optJSONArray("pages");
        for (int i = 0; pages != null && i < pages.length(); i++) {
            JSONObject page = pages.optJSONObject(i);
            if (page == null) {
                continue;
            }
            ComicCatalogPic pic = new ComicCatalogPic(1);
            pic.bookId = catalog.bookId;
            pic.catalogId = catalog.catalogId;
            pic.index = page.optInt("index", i);
            pic.width = page.optInt("width");
            pic.height = page.optInt("height");
            ComicUrlHelper.getInstance().putImageUrl(pic.bookId, pic.catalogId, pic.index, page.optString("url"));
            pics.add(pic);
        }
        if (pics.isEmpty()) {
            return new ComicLoadResult(ComicLoadResult.STATUS_FAIL, null);
        }
        ComicLoadResult result = new ComicLoadResult(ComicLoadResult.STATUS_SUCCESS, null);
        result.catalogId = catalog.catalogId;
        result.picList = pics;
        ComicCatalogInfo pre = BookmarkUtils.getPreComicCatalog(context, catalog);
        ComicCatalogInfo next = BookmarkUtils.getNextComicCatalog(context, catalog);
        if (next == null && !TextUtils.isEmpty(answer.optString("next_chapter_id")) && bookInfo != null) {
            // The server knows a later chapter than the stored list: update the list.
            new ChapterDownloadTask(context, bookInfo.bookid).run();
            next = BookmarkUtils.getNextComicCatalog(context, catalog);
        }
        result.preCatalogId = pre == null ? "" : pre.catalogId;
        result.nextCatalogId = next == null ? "" : next.catalogId;
        return result;
    }

    private static File pagesFile(Context context, String bookId, String catalogId) {
        return new File(new File(context.getFilesDir(), "comic"), bookId + "_" + catalogId + ".json");
    }

    private static JSONObject readKept(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            return new JSONObject(FileUtils.readFile(file.getPath()));
        } catch (Exception e) {
            ALog.printException(e);
            return null;
        }
    }

    private static void keep(File file, JSONObject answer) {
        try {
            FileUtils.writeFile(file, answer.toString());
        } catch (IOException e) {
            ALog.printException(e);
        }
    }
}
