package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iss.bean.BaseBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.BookMark;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ChapterErrorBeanInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.HttpCacheInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local store: one SQLite database with the books (shelf and reading state), their
 * chapters, comic chapters, text bookmarks, unsent chapter error reports and cached server
 * responses. Chapters keep an explicit position column, so previous / next follow the order of
 * the list the server sent. All values go to SQLite as parameters.
 */
public final class BookmarkUtils {

    private static final String DB_NAME = "bookstore.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_BOOK = "book";
    private static final String TABLE_CATALOG = "catalog";
    private static final String TABLE_COMIC = "comic_catalog";
    private static final String TABLE_BOOKMARK = "bookmark";
    private static final String TABLE_ERROR = "chapter_error";
    private static final String TABLE_HTTP_CACHE = "http_cache";

    /** Position of the chapter (bookid, catelogid); the two ? come first in the arguments. */
    private static final String CHAPTER_POSITION =
            "(SELECT position FROM " + TABLE_CATALOG + " WHERE bookid = ? AND catelogid = ?)";
    /** Position of the comic chapter (bookId, catalogId). */
    private static final String COMIC_POSITION =
            "(SELECT position FROM " + TABLE_COMIC + " WHERE bookId = ? AND catalogId = ?)";

    private static DbHelper helper;
    private static Context helperContext;

    private BookmarkUtils() {
    }

    // ---- books ----

    /**
     * The stored book with this id, or null.
     */
    public static BookInfo getBook(Context context, String bookId) {
        if (bookId == null) {
            return null;
        }
        return queryOne(db(context), TABLE_BOOK, "bookid = ?", new String[]{bookId}, null,
                new BookInfo());
    }

    public static BookInfo findByBookId(Context context, String bookId) {
        return getBook(context, bookId);
    }

    public static BookInfo findBookInfo(Context context, String bookId) {
        return getBook(context, bookId);
    }

    public static BookInfo findBookById(Context context, String bookId) {
        return getBook(context, bookId);
    }

    public static BookInfo getBookInfo(Context context, String bookId) {
        return getBook(context, bookId);
    }

    public static BookInfo queryBookInfo(Context context, String bookId) {
        return getBook(context, bookId);
    }

    /**
     * The books on the shelf (isAddBook 2), most recently read or added first.
     */
    public static List<BookInfo> getBookList(Context context) {
        return queryList(db(context), TABLE_BOOK, "isAddBook = 2", new String[0],
                "CAST(time AS INTEGER) DESC", null, BookInfo::new);
    }

    /**
     * Stores a book: a new row, or the set fields merged into the stored one.
     */
    public static void insertBook(Context context, BookInfo book) {
        if (book == null || book.bookid == null) {
            return;
        }
        SQLiteDatabase db = db(context);
        ContentValues values = book.beanToValues();
        db.beginTransaction();
        try {
            if (db.update(TABLE_BOOK, values, "bookid = ?", new String[]{book.bookid}) == 0) {
                db.insert(TABLE_BOOK, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Merges the set fields of book (non-null strings, non-zero ints) into the stored book with
     * the same bookid; callers pass a new BookInfo with only bookid and the changed fields.
     * Does nothing when the book is not stored.
     */
    public static void updateBook(Context context, BookInfo book) {
        if (book == null || book.bookid == null) {
            return;
        }
        ContentValues values = book.beanToValues();
        db(context).update(TABLE_BOOK, values, "bookid = ?", new String[]{book.bookid});
    }

    public static void updateBookInfo(Context context, BookInfo book) {
        updateBook(context, book);
    }

    /**
     * Deletes a book with its chapters, comic chapters and bookmarks.
     */
    public static void deleteBook(Context context, String bookId) {
        if (bookId == null) {
            return;
        }
        SQLiteDatabase db = db(context);
        String[] args = {bookId};
        db.beginTransaction();
        try {
            db.delete(TABLE_BOOK, "bookid = ?", args);
            db.delete(TABLE_CATALOG, "bookid = ?", args);
            db.delete(TABLE_COMIC, "bookId = ?", args);
            db.delete(TABLE_BOOKMARK, "bookId = ?", args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---- chapters ----

    /**
     * The stored chapter (bookId, catelogId), or null.
     */
    public static CatelogInfo getCatelogInfo(Context context, String bookId, String catelogId) {
        if (bookId == null || catelogId == null) {
            return null;
        }
        return queryOne(db(context), TABLE_CATALOG, "bookid = ? AND catelogid = ?",
                new String[]{bookId, catelogId}, null, new CatelogInfo());
    }

    public static CatelogInfo findCatalog(Context context, String bookId, String catelogId) {
        return getCatelogInfo(context, bookId, catelogId);
    }

    public static CatelogInfo findCatelog(Context context, String bookId, String catelogId) {
        return getCatelogInfo(context, bookId, catelogId);
    }

    /**
     * All chapters of a book in server order.
     */
    public static ArrayList<CatelogInfo> getCatelogList(Context context, String bookId) {
        if (bookId == null) {
            return new ArrayList<>();
        }
        return queryList(db(context), TABLE_CATALOG, "bookid = ?", new String[]{bookId},
                "position ASC", null, CatelogInfo::new);
    }

    /**
     * Up to count chapters starting at from (included), in server order; null without a start
     * chapter, empty when it is not stored.
     */
    public static ArrayList<CatelogInfo> getCatelogInfosFrom(Context context, CatelogInfo from, int count) {
        if (from == null || from.bookid == null || from.catelogid == null || count <= 0) {
            return null;
        }
        return queryList(db(context), TABLE_CATALOG, "bookid = ? AND position >= " + CHAPTER_POSITION,
                new String[]{from.bookid, from.bookid, from.catelogid},
                "position ASC", String.valueOf(count), CatelogInfo::new);
    }

    /**
     * The chapter before current in server order, or null at the first chapter.
     */
    public static CatelogInfo getPreCatelog(Context context, CatelogInfo current) {
        return current == null ? null : neighbour(context, TABLE_CATALOG, "bookid", CHAPTER_POSITION,
                current.bookid, current.catelogid, true, new CatelogInfo());
    }

    /**
     * The chapter after current in server order, or null at the last chapter.
     */
    public static CatelogInfo getNextCatelog(Context context, CatelogInfo current) {
        return current == null ? null : neighbour(context, TABLE_CATALOG, "bookid", CHAPTER_POSITION,
                current.bookid, current.catelogid, false, new CatelogInfo());
    }

    /**
     * One-based number of the chapter with row id id (CatelogInfo.id) in its book; 0 when it is
     * not stored.
     */
    public static int getChapterIndex(Context context, String bookId, long id) {
        if (bookId == null) {
            return 0;
        }
        String sql = "SELECT COUNT(*) FROM " + TABLE_CATALOG + " WHERE bookid = ? AND position <= "
                + "(SELECT position FROM " + TABLE_CATALOG + " WHERE bookid = ? AND _id = ?)";
        return (int) DatabaseUtils.longForQuery(db(context), sql,
                new String[]{bookId, bookId, String.valueOf(id)});
    }

    public static int getChapterNumber(Context context, String bookId, long id) {
        return getChapterIndex(context, bookId, id);
    }

    /**
     * Stores the complete chapter list of a book, in server order. Chapters already stored keep
     * their reading position and download state unless the new entry sets them; stored chapters
     * missing from the list are removed.
     */
    public static void saveCatelogs(Context context, String bookId, List<CatelogInfo> chapters) {
        saveChapters(context, TABLE_CATALOG, "bookid", "catelogid", bookId, chapters);
    }

    /**
     * Merges the set fields of a stored chapter (e.g. isdownload after a download); the reading
     * position currentPos is always written, so 0 saves the chapter start.
     */
    public static void updateCatelog(Context context, CatelogInfo chapter) {
        if (chapter == null || chapter.bookid == null || chapter.catelogid == null) {
            return;
        }
        ContentValues values = chapter.beanToValues();
        values.put("currentPos", chapter.currentPos);
        db(context).update(TABLE_CATALOG, values, "bookid = ? AND catelogid = ?",
                new String[]{chapter.bookid, chapter.catelogid});
    }

    // ---- comic chapters ----

    /**
     * The stored comic chapter (bookId, catalogId), or null.
     */
    public static ComicCatalogInfo getComicCatalog(Context context, String bookId, String catalogId) {
        if (bookId == null || catalogId == null) {
            return null;
        }
        return queryOne(db(context), TABLE_COMIC, "bookId = ? AND catalogId = ?",
                new String[]{bookId, catalogId}, null, new ComicCatalogInfo());
    }

    public static ComicCatalogInfo findComicCatalog(Context context, String bookId, String catalogId) {
        return getComicCatalog(context, bookId, catalogId);
    }

    /**
     * All comic chapters of a book in server order.
     */
    public static ArrayList<ComicCatalogInfo> getComicCatalogList(Context context, String bookId) {
        if (bookId == null) {
            return new ArrayList<>();
        }
        return queryList(db(context), TABLE_COMIC, "bookId = ?", new String[]{bookId},
                "position ASC", null, ComicCatalogInfo::new);
    }

    /**
     * The comic chapter before current, or null at the first one.
     */
    public static ComicCatalogInfo getPreComicCatalog(Context context, ComicCatalogInfo current) {
        return current == null ? null : neighbour(context, TABLE_COMIC, "bookId", COMIC_POSITION,
                current.bookId, current.catalogId, true, new ComicCatalogInfo());
    }

    /**
     * The comic chapter after current, or null at the last one.
     */
    public static ComicCatalogInfo getNextComicCatalog(Context context, ComicCatalogInfo current) {
        return current == null ? null : neighbour(context, TABLE_COMIC, "bookId", COMIC_POSITION,
                current.bookId, current.catalogId, false, new ComicCatalogInfo());
    }

    /**
     * Stores the complete chapter list of a comic, in server order; like saveCatelogs, stored
     * chapters keep their page and download count, and ones missing from the list are removed.
     */
    public static void saveComicCatalogs(Context context, String bookId, List<ComicCatalogInfo> chapters) {
        saveChapters(context, TABLE_COMIC, "bookId", "catalogId", bookId, chapters);
    }

    /**
     * Merges the set fields of chapter (e.g. its page and download counts) into the stored comic
     * chapter (bookId, catalogId).
     */
    public static void updateComicCatalog(Context context, ComicCatalogInfo chapter) {
        if (chapter == null || chapter.bookId == null || chapter.catalogId == null) {
            return;
        }
        db(context).update(TABLE_COMIC, chapter.beanToValues(), "bookId = ? AND catalogId = ?",
                new String[]{chapter.bookId, chapter.catalogId});
    }

    /**
     * Saves the comic reading position: the page in the chapter, and the chapter (with the
     * current time) on the book.
     */
    public static void saveComicBookMark(Context context, String bookId, String catalogId, int page) {
        if (bookId == null || catalogId == null) {
            return;
        }
        SQLiteDatabase db = db(context);
        ContentValues pageValues = new ContentValues();
        pageValues.put("currentPage", page);
        ContentValues bookValues = new ContentValues();
        bookValues.put("currentCatelogId", catalogId);
        bookValues.put("time", String.valueOf(System.currentTimeMillis()));
        db.beginTransaction();
        try {
            db.update(TABLE_COMIC, pageValues, "bookId = ? AND catalogId = ?", new String[]{bookId, catalogId});
            db.update(TABLE_BOOK, bookValues, "bookid = ?", new String[]{bookId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---- bookmarks ----

    /**
     * True when a bookmark exists at the mark's file and offset.
     */
    public static boolean hasBookMark(Context context, BookMark mark) {
        if (mark == null || mark.path == null) {
            return false;
        }
        return DatabaseUtils.queryNumEntries(db(context), TABLE_BOOKMARK, "path = ? AND startPos = ?",
                new String[]{mark.path, String.valueOf(mark.startPos)}) > 0;
    }

    /**
     * Stores a bookmark, replacing one at the same file and offset.
     */
    public static void addBookMark(Context context, BookMark mark) {
        if (mark == null || mark.path == null) {
            return;
        }
        db(context).insertWithOnConflict(TABLE_BOOKMARK, null, mark.beanToValues(),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes the bookmark at the mark's file and offset.
     */
    public static void deleteBookMark(Context context, BookMark mark) {
        if (mark == null || mark.path == null) {
            return;
        }
        db(context).delete(TABLE_BOOKMARK, "path = ? AND startPos = ?",
                new String[]{mark.path, String.valueOf(mark.startPos)});
    }

    /**
     * The bookmarks of a book, newest first.
     */
    public static ArrayList<BookMark> getBookMarks(Context context, String bookId) {
        if (bookId == null) {
            return new ArrayList<>();
        }
        return queryList(db(context), TABLE_BOOKMARK, "bookId = ?", new String[]{bookId},
                "_id DESC", null, BookMark::new);
    }

    // ---- chapter error reports ----

    /**
     * Stores an error report until the server accepts it, replacing an earlier report of the same
     * book, chapter and error code.
     */
    public static void saveChapterError(Context context, ChapterErrorBeanInfo error) {
        if (error == null) {
            return;
        }
        SQLiteDatabase db = db(context);
        db.beginTransaction();
        try {
            deleteChapterError(db, error);
            db.insert(TABLE_ERROR, null, error.beanToValues());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the stored report of the same book, chapter and error code.
     */
    public static void deleteChapterError(Context context, ChapterErrorBeanInfo error) {
        if (error == null) {
            return;
        }
        deleteChapterError(db(context), error);
    }

    /**
     * The stored reports not yet accepted by the server, oldest first.
     */
    public static ArrayList<ChapterErrorBeanInfo> getChapterErrors(Context context) {
        return queryList(db(context), TABLE_ERROR, null, null, "_id ASC", null,
                ChapterErrorBeanInfo::new);
    }

    private static void deleteChapterError(SQLiteDatabase db, ChapterErrorBeanInfo error) {
        db.delete(TABLE_ERROR,
                "IFNULL(bookId, '') = ? AND IFNULL(chapterId, '') = ? AND IFNULL(errorCode, '') = ?",
                new String[]{nonNull(error.bookId), nonNull(error.chapterId), nonNull(error.errorCode)});
    }

    // ---- cached server responses ----

    /**
     * The response stored under key, or null.
     */
    public static HttpCacheInfo getHttpCacheInfo(Context context, String key) {
        if (key == null) {
            return null;
        }
        return queryOne(db(context), TABLE_HTTP_CACHE, "cacheKey = ?", new String[]{key}, null,
                new HttpCacheInfo());
    }

    /**
     * Stores a response under key, replacing the earlier one.
     */
    public static void saveHttpCacheInfo(Context context, String key, String response) {
        if (key == null) {
            return;
        }
        HttpCacheInfo info = new HttpCacheInfo();
        info.key = key;
        info.response = response;
        info.time = System.currentTimeMillis();
        db(context).insertWithOnConflict(TABLE_HTTP_CACHE, null, info.beanToValues(),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    // ---- helpers ----

    private interface Factory<T> {
        T create();
    }

    private static synchronized SQLiteDatabase db(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One database per application: a new application (a new process) opens its own.
        if (helper == null || helperContext != app) {
            helper = new DbHelper(app);
            helperContext = app;
        }
        return helper.getWritableDatabase();
    }

    private static <T extends BaseBean<T>> T queryOne(SQLiteDatabase db, String table, String where,
                                                     String[] args, String orderBy, T bean) {
        try (Cursor cursor = db.query(table, null, where, args, null, null, orderBy, "1")) {
            return cursor.moveToFirst() ? bean.cursorToBean(cursor) : null;
        }
    }

    private static <T extends BaseBean<T>> ArrayList<T> queryList(SQLiteDatabase db, String table,
                                                                 String where, String[] args, String orderBy,
                                                                 String limit, Factory<T> factory) {
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(table, null, where, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                list.add(factory.create().cursorToBean(cursor));
            }
        }
        return list;
    }

    /**
     * The chapter before (bookId, chapterId) in server order, or the one after it; null at either
     * end, or without both ids. positionQuery selects the chapter's position from the two ids.
     */
    private static <T extends BaseBean<T>> T neighbour(Context context, String table, String bookColumn,
                                                      String positionQuery, String bookId, String chapterId,
                                                      boolean before, T bean) {
        if (bookId == null || chapterId == null) {
            return null;
        }
        return queryOne(db(context), table, bookColumn + " = ? AND position " + (before ? "< " : "> ") + positionQuery,
                new String[]{bookId, bookId, chapterId}, before ? "position DESC" : "position ASC", bean);
    }

    /**
     * Stores the complete chapter list of a book in table (its book and chapter id columns named),
     * in server order. Chapters already stored keep the fields the new entry does not set; stored
     * chapters missing from the list are removed.
     */
    private static <T extends BaseBean<T>> void saveChapters(Context context, String table, String bookColumn,
                                                            String chapterColumn, String bookId, List<T> chapters) {
        if (bookId == null || chapters == null) {
            return;
        }
        SQLiteDatabase db = db(context);
        String bookWhere = bookColumn + " = ?";
        String[] bookArgs = {bookId};
        ContentValues unplaced = new ContentValues();
        unplaced.put("position", -1);
        db.beginTransaction();
        try {
            db.update(table, unplaced, bookWhere, bookArgs);
            for (int i = 0; i < chapters.size(); i++) {
                T chapter = chapters.get(i);
                ContentValues values = chapter == null ? null : chapter.beanToValues();
                String id = values == null ? null : values.getAsString(chapterColumn);
                if (id == null) {
                    continue;
                }
                values.put(bookColumn, bookId);
                values.put("position", i);
                if (db.update(table, values, bookWhere + " AND " + chapterColumn + " = ?",
                        new String[]{bookId, id}) == 0) {
                    db.insert(table, null, values);
                }
            }
            db.delete(table, bookWhere + " AND position = -1", bookArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Creates the tables. Column names are the bean field names (see each bean's beanToValues).
     */
    private static final class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_BOOK + " ("
                    + "bookid TEXT PRIMARY KEY, bookname TEXT, coverurl TEXT, currentCatelogId TEXT,"
                    + " marketId TEXT, price TEXT, time TEXT, payTips TEXT,"
                    + " bookfrom INTEGER NOT NULL DEFAULT 0, hasRead INTEGER NOT NULL DEFAULT 0,"
                    + " isAddBook INTEGER NOT NULL DEFAULT 0, isUpdate INTEGER NOT NULL DEFAULT 0,"
                    + " isEnd INTEGER NOT NULL DEFAULT 0, bookstatus INTEGER NOT NULL DEFAULT 0,"
                    + " marketStatus INTEGER NOT NULL DEFAULT 0, payRemind INTEGER NOT NULL DEFAULT 0,"
                    + " confirmStatus INTEGER NOT NULL DEFAULT 0, isdefautbook INTEGER NOT NULL DEFAULT 0,"
                    + " bookType INTEGER NOT NULL DEFAULT 0, direction INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE " + TABLE_CATALOG + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, bookid TEXT NOT NULL, catelogid TEXT NOT NULL,"
                    + " position INTEGER NOT NULL DEFAULT 0, catelogname TEXT, ispay TEXT, isdownload TEXT,"
                    + " currentPos INTEGER NOT NULL DEFAULT 0, next TEXT, previous TEXT, chapter_img TEXT,"
                    + " mp4 TEXT, mp4720p TEXT, m3u8 TEXT, m3u8720p TEXT, duration INTEGER NOT NULL DEFAULT 0,"
                    + " UNIQUE (bookid, catelogid))");
            db.execSQL("CREATE INDEX catalog_position ON " + TABLE_CATALOG + " (bookid, position)");
            db.execSQL("CREATE TABLE " + TABLE_COMIC + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, bookId TEXT NOT NULL, catalogId TEXT NOT NULL,"
                    + " position INTEGER NOT NULL DEFAULT 0, catalogName TEXT,"
                    + " currentPage INTEGER NOT NULL DEFAULT 0, totalPage INTEGER NOT NULL DEFAULT 0,"
                    + " downloadPage INTEGER NOT NULL DEFAULT 0, UNIQUE (bookId, catalogId))");
            db.execSQL("CREATE INDEX comic_position ON " + TABLE_COMIC + " (bookId, position)");
            db.execSQL("CREATE TABLE " + TABLE_BOOKMARK + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, bookId TEXT, chapterId TEXT, chapterName TEXT,"
                    + " path TEXT NOT NULL, startPos INTEGER NOT NULL DEFAULT 0, showText TEXT, percent TEXT,"
                    + " markTime TEXT, UNIQUE (path, startPos))");
            db.execSQL("CREATE TABLE " + TABLE_ERROR + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, bookId TEXT, chapterId TEXT, chapterName TEXT,"
                    + " errorCode TEXT, errorDes TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_HTTP_CACHE + " ("
                    + "cacheKey TEXT PRIMARY KEY, response TEXT, time INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists so far; nothing to migrate.
        }
    }
}
