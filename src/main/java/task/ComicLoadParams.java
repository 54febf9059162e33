package task;

import com.tormedex.database.bean.BookInfo;

/**
 * How a comic chapter is to be loaded: what asks for it (loadType, "1" when reading) and the book
 * it belongs to (null when the loader's own book argument is to be used).
 */
public class ComicLoadParams {
    public String loadType;
    public BookInfo bookInfo;

    public ComicLoadParams(String loadType, BookInfo bookInfo) {
        this.loadType = loadType;
        this.bookInfo = bookInfo;
    }
}
