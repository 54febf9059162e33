package widget;

import android.os.Handler;
import android.view.View;

import app.layout.BookLayout;
import app.layout.LayoutPage;
import listener.ReaderListener;
import listener.RenderState;

/**
 * The reader widget (DzReaderLayout) as its page renderer and animations drive it: which layer
 * shows, turning and preparing pages, and the selection and read-aloud hooks.
 */
public interface ReaderContainer {

    /**
     * Shows the page in the page layer.
     */
    void setPage(BookLayout book, LayoutPage page);

    boolean isPageViewVisible();

    /**
     * Puts the animation layer on top (while a page turn plays).
     */
    void showAnimLayer();

    void tapLeftEdge();

    Handler getMainHandler();

    View getPageView();

    void notifyEndChange();

    void notifyTouchUp();

    /**
     * Renders the page before (upwards) or after the current one as the back page of an
     * animation, without turning to it. False when there is no such page yet.
     */
    boolean showPageAnimated(boolean upwards);

    /**
     * Turns to the page before (upwards) or after the current one, into the neighbouring chapter
     * when it is ready. False when there is no such page.
     */
    boolean turnPage(boolean upwards);

    /**
     * Puts the page layer back on top (after a page turn).
     */
    void showPageLayer();

    void setReaderListener(ReaderListener listener);

    void setTtsListener(RenderState listener);
}
