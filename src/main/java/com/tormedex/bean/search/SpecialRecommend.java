package com.tormedex.bean.search;

import com.tormedex.bean.SimpleBookInfo;

import java.io.Serializable;

/**
 * A highlighted book of the search results, with a heading and a line about why it is shown.
 * index is its place in the result list.
 */
public class SpecialRecommend implements Serializable {
    private static final long serialVersionUID = 1L;

    public int index;
    public String title;
    public String desc;
    public SimpleBookInfo book;
}
