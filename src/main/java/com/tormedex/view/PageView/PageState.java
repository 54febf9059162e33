package com.tormedex.view.PageView;

/**
 * State of the end of a paged list: a next page is loading, can be loaded, failed to load, or
 * there is none.
 */
public enum PageState {
    Loading,
    Loadable,
    Failed,
    End
}
