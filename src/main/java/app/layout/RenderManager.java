package app.layout;

import android.content.Context;
import android.graphics.Bitmap;

import app.reader.popup.ReaderView;

/**
 * Keeps what the reader shows: the current page (drawn live by the page layer and kept as a
 * bitmap) and the back page, the bitmap of the page an animation turns to. Both bitmaps are the
 * size of the view.
 */
public class RenderManager {

    public final ReaderView reader;
    public final PageLayout pageLayout;

    public PageBitmap current;
    public PageBitmap back;
    public boolean hasBack;
    /** When set, bitmaps are redrawn even for the page they already hold (e.g. after a theme change). */
    public boolean dirty;
    public BookLayout currentBook;
    public LayoutPage currentPage;

    public RenderManager(Context context, ReaderView reader) {
        this.reader = reader;
        this.pageLayout = new PageLayout(context);
    }

    public PageLayout getPageRenderer() {
        return pageLayout;
    }

    /**
     * Resizes the bitmaps to the view and sets the page bounds; what they held is dropped.
     */
    public void setSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (current != null) {
            current.recycle();
        }
        if (back != null) {
            back.recycle();
        }
        current = new PageBitmap(width, height);
        back = new PageBitmap(width, height);
        hasBack = false;
        pageLayout.setViewSize(width, height);
    }

    /**
     * Draws the page: as the current page (shown in the page layer and kept in the current
     * bitmap) or into the back bitmap for an animation. refresh redraws the animation layer.
     */
    public void render(BookLayout book, LayoutPage page, boolean isCurrent, boolean refresh) {
        if (book == null || page == null) {
            return;
        }
        if (isCurrent) {
            currentBook = book;
            currentPage = page;
            if (current != null) {
                if (!dirty && back != null && hasBack && back.layout == book && back.page == page) {
                    // the back page becomes the current one: swap instead of drawing again
                    PageBitmap old = current;
                    current = back;
                    back = old;
                } else {
                    draw(current, book, page);
                }
                // the old page stays in the back bitmap until another page is drawn there
                hasBack = back.page != null;
            }
            reader.getReaderContainer().setPage(book, page);
        } else if (back != null) {
            draw(back, book, page);
            hasBack = true;
        }
        if (refresh) {
            reader.getReaderAnim().invalidateView();
        }
    }

    private void draw(PageBitmap bitmap, BookLayout book, LayoutPage page) {
        if (dirty || bitmap.page != page) {
            bitmap.page = null;
            bitmap.renderPage(pageLayout, book, page);
        }
    }

    public LayoutPage getCurrentPage() {
        return currentPage;
    }

    public Bitmap getCurrentBitmap() {
        return current != null ? current.getBitmap() : null;
    }

    public Bitmap getBackBitmap() {
        return back != null ? back.getBitmap() : null;
    }

    public boolean hasBackBitmap() {
        return hasBack && back != null;
    }

    /**
     * Marks the bitmaps as out of date (true) or as matching the pages they hold (false).
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * There is no page to turn to: the back bitmap holds nothing usable.
     */
    public void showEmpty() {
        hasBack = false;
        if (back != null) {
            back.page = null;
        }
    }

    /**
     * Forgets the pages the bitmaps hold (after a change of size, font or theme) so they are
     * drawn again.
     */
    public void clear() {
        hasBack = false;
        if (current != null) {
            current.page = null;
        }
        if (back != null) {
            back.page = null;
        }
    }
}
