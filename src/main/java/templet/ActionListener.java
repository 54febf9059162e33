package templet;

import android.view.View;

/**
 * Told of an action on a view of a page: a tap on a part of a comic page, or a button of a page's
 * placeholder.
 */
public interface ActionListener {
    /** The middle of the page was tapped: show or hide the menu. */
    int ACTION_MENU = 1;
    /** The left part of the page was tapped: go back one page. */
    int ACTION_PREVIOUS = 2;
    /** The right part of the page was tapped: go on one page. */
    int ACTION_NEXT = 3;
    /** The retry button of a chapter placeholder was pressed. */
    int ACTION_RETRY = 4;

    void onAction(View view, int action);
}
