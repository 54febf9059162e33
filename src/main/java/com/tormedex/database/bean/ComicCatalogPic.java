package com.tormedex.database.bean;

import java.util.Objects;

/**
 * One item of the comic reader's page list: a page of a chapter (type 1) or the stub before the
 * first / after the last loaded chapter (type 2 / 3). A page is also the Glide model of its
 * image, so equals, hashCode and toString (Glide's disk cache key) follow its identity: type,
 * book, chapter and page index.
 */
public class ComicCatalogPic {

    /** 1 a page, 2 the stub before the first loaded chapter, 3 the stub after the last one. */
    public int type;
    public String bookId;
    public String catalogId;
    /** Zero-based page index in the chapter. */
    public int index;
    /** Image size in pixels, for the page's aspect ratio. */
    public int width;
    public int height;

    public ComicCatalogPic(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComicCatalogPic)) {
            return false;
        }
        ComicCatalogPic other = (ComicCatalogPic) o;
        return type == other.type
                && index == other.index
                && Objects.equals(bookId, other.bookId)
                && Objects.equals(catalogId, other.catalogId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, bookId, catalogId, index);
    }

    @Override
    public String toString() {
        return "comic/" + type + "/" + bookId + "/" + catalogId + "/" + index;
    }
}
