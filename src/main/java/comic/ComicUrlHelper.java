package comic;

import com.tormedex.database.bean.ComicCatalogPic;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The picture addresses of the comic pages loaded so far, as ComicDataLoader got them with their
 * chapters. A page whose address is not known is loaded through its page object instead
 * (ComicGlideLoader finds the address).
 */
public class ComicUrlHelper {
    private static final ComicUrlHelper INSTANCE = new ComicUrlHelper();

    private final ConcurrentHashMap<String, String> urls = new ConcurrentHashMap<>();

    private ComicUrlHelper() {
    }

    public static ComicUrlHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The page's picture address, or "" when it is not known (or for a placeholder item).
     */
    public String getImageUrl(ComicCatalogPic pic) {
        if (pic == null || pic.type != 1) {
            return "";
        }
        String url = urls.get(key(pic.bookId, pic.catalogId, pic.index));
        return url == null ? "" : url;
    }

    void putImageUrl(String bookId, String catalogId, int index, String url) {
        urls.put(key(bookId, catalogId, index), url);
    }

    private static String key(String bookId, String catalogId, int index) {
        return bookId + "/" + catalogId + "/" + index;
    }
}
