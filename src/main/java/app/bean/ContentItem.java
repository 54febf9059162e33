package app.bean;

import java.io.Serializable;

/**
 * One entry of a category page's content list: a group title, a topic, a category or a book.
 * The list adapter picks each entry's look from its bean type.
 */
public abstract class ContentItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_BOOK = 3;

    /**
     * TYPE_TITLE, TYPE_TOPIC, TYPE_CATEGORY or TYPE_BOOK.
     */
    public abstract int getBeanType();
}
