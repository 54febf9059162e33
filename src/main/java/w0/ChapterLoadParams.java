package w0;

import com.tormedex.database.bean.BookInfo;

/**
 * How a chapter is to be loaded: what asks for it (loadType, e.g. "1" when reading), the book, and
 * the sale context the server needs for a paid chapter.
 */
public class ChapterLoadParams {
    public String loadType;
    public BookInfo bookInfo;
    public String marketKey;
    public String source;
    public boolean isReader;

    public ChapterLoadParams(String loadType, BookInfo bookInfo) {
        this.loadType = loadType;
        this.bookInfo = bookInfo;
    }
}
