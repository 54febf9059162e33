package listener;

import android.graphics.RectF;

import com.tormedex.reader.model.AkDocInfo;

import reader.LayoutConfig;

/**
 * What the reader widget tells its host (the reader screen) and asks of it: the neighbouring
 * chapters, page turns, taps, the selection menu's actions and errors.
 */
public interface ReaderListener {

    /**
     * The chapter before the open one, or null when there is none. Called on an io thread.
     */
    AkDocInfo getPreDocInfo();

    /**
     * The chapter after the open one, or null when there is none. Called on an io thread.
     */
    AkDocInfo getNextDocInfo();

    /**
     * Whether the selection menu offers sharing.
     */
    boolean getShareSupport();

    /**
     * A page turn went past the last page and no next chapter is ready.
     */
    void onBookEnd();

    /**
     * A chapter could not be opened or laid out.
     */
    void onError();

    void onImageAreaClick(String src, RectF rect);

    /**
     * Lets the host reserve room on a page (e.g. for a card): null reserves nothing.
     */
    LayoutConfig onLayoutPage(AkDocInfo docInfo, RectF bounds, int pageIndex);

    void onMenuAreaClick();

    /**
     * A chapter was opened (or entered by turning pages) and shows page pageIndex of pageCount.
     */
    void onOpenBook(int pageIndex, int pageCount, boolean laidOut, int itemCount);

    /**
     * An action of the selection menu: 1 underline, 2 share, 3 copy, 4 note, 5 clear a saved
     * selection.
     */
    void onPopClick(AkDocInfo docInfo, String text, String tag, long start, long end, int action);

    /**
     * The view's height changed while its width did not (e.g. a bar appeared).
     */
    void onSizeException(int oldHeight, int newHeight);

    void onTurnNextPage(int pageIndex, int pageCount, boolean laidOut);

    void onTurnPrePage(int pageIndex, int pageCount, boolean laidOut);
}
