package com.tormedex.bean.search;

import java.io.Serializable;

/**
 * A record of what was opened from a search: the item's id, its kind (for example
 * "recommendbook"), its place in the list and its name.
 */
public class SearchLog implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String type;
    public int index;
    public String name;
}
