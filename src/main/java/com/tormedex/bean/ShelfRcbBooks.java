package com.tormedex.bean;

/**
 * The books recommended for the shelf, kept in AppState.
 */
public class ShelfRcbBooks {
}
