package com.tormedex.view.PageView;

/**
 * Which way a list was last scrolled: not at all, towards its start (UP) or towards its end
 * (DOWN).
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
