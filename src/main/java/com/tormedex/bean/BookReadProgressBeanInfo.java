package com.tormedex.bean;

import com.dzorder.bean.PublicResBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A book's reading progress as another device left it (the cloud progress): the chapter it was
 * at and the tips that offer to jump there. publicBean holds the server's status.
 */
public class BookReadProgressBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public PublicResBean publicBean;
    public String bookId;
    public String chapterId;
    public List<BookReadProgressTipsBean> listTips = new ArrayList<>();

    /**
     * One piece of the offer's text, shown in color when one is given (e.g. "#ff0000").
     */
    public static class BookReadProgressTipsBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String tip;
        public String color;
    }
}
