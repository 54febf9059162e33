package com.tormedex.bean;

/**
 * What the share sheet offers: a Facebook text share (fbBean) and, for a book, a home-screen
 * shortcut that opens it (shortcutBean; null when nothing is shared but the app).
 */
public class ShareBeanInfo {

    public ShareBean fbBean;
    public ShareBean shortcutBean;

    /**
     * Fills both targets.
     *
     * @param title         the book name, or null when sharing the app
     * @param des           the text to share
     * @param url           the page being shared
     * @param img           the cover image
     * @param bookId        the book's id; empty when sharing the app, which leaves no shortcut
     * @param launcherCover a square cover for the shortcut icon; img is used without it
     */
    public void setShareParam(String title, String des, String url, String img, String bookId, String launcherCover) {
        fbBean = new ShareBean(title, des, url, img, bookId);
        if (bookId == null || bookId.isEmpty()) {
            shortcutBean = null;
        } else {
            String icon = launcherCover == null || launcherCover.isEmpty() ? img : launcherCover;
            shortcutBean = new ShareBean(title, des, url, icon, bookId);
        }
    }

    @Override
    public String toString() {
        return "ShareBeanInfo{fbBean=" + fbBean + ", shortcutBean=" + shortcutBean + "}";
    }

    /**
     * One share target's content.
     */
    public static class ShareBean {
        public String title;
        public String des;
        public String url;
        public String img;
        public String bookid;

        public ShareBean(String title, String des, String url, String img, String bookid) {
            this.title = title;
            this.des = des;
            this.url = url;
            this.img = img;
            this.bookid = bookid;
        }

        @Override
        public String toString() {
            return "{title=" + title + ", des=" + des + ", url=" + url + ", img=" + img + ", bookid=" + bookid + "}";
        }
    }
}
