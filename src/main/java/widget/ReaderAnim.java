package widget;

import android.widget.Scroller;

/**
 * The layer that plays page-turn animations (DzAnimView), as the animations and the controller
 * see it.
 */
public interface ReaderAnim {

    Scroller getScroller();

    int getVisibility();

    /**
     * Picks the animation: 0 none, 1 curl, 3 cover, 4 and 5 scroll, 6 auto-scroll, else slide.
     */
    void setAnimStyle(int animStyle);

    /**
     * Redraws the layer; callable from any thread.
     */
    void invalidateView();

    /**
     * Re-creates the current animation (or the stored one) for the present view size.
     */
    void applyAnimStyle();

    /**
     * Stops a running scroll where it is.
     */
    void abortScroll();
}
