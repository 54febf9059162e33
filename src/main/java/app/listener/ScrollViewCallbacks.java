package app.listener;

import com.tormedex.view.PageView.ScrollState;

/**
 * Told how an ObservableRecyclerView scrolls: its scroll offset as it moves, when a drag starts,
 * and which way it went when it stops.
 */
public interface ScrollViewCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onScrollStart();

    void onScrollStateChanged(ScrollState scrollState);
}
