package com.tormedex.bean.search;

import com.tormedex.bean.SimpleBookInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A banner row of the search results: a title and the books its pages show. index is its place
 * in the result list.
 */
public class SowingBook implements Serializable {
    private static final long serialVersionUID = 1L;

    public int index;
    public String title;
    public ArrayList<SimpleBookInfo> books = new ArrayList<>();
}
