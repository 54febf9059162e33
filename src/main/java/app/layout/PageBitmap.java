/*
 * Owns one fixed-size ARGB_8888 bitmap and draws a page into it through a PageLayout, background
 * first and then the page. renderPage stores the drawer, layout and page and redraws; setSource
 * only swaps layout and page without drawing, so a later render() call draws them but needs a
 * drawer stored by an earlier renderPage.
 */
package app.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 页面位图，管理单页渲染结果的Bitmap缓存。
 * 持有页面Bitmap、所属BookLayout和页面对象的引用。
 */
public class PageBitmap {

    public BookLayout layout;

    public Bitmap bitmap;

    public LayoutPage page;

    public PageLayout drawer;

    /**
     * 创建页面位图，按指定尺寸分配Bitmap缓冲区
     *
     * @param w 位图宽度（像素）
     * @param h 位图高度（像素）
     */
    public PageBitmap(int w, int h) {
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    public void renderPage(PageLayout drawer, BookLayout layout, LayoutPage page) {
        // The same page object means no redraw, even when the drawer or layout passed in differ.
        if (this.page == page) {
            return;
        }
        this.drawer = drawer;
        this.layout = layout;
        this.page = page;

        render();
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public LayoutPage getPage() {
        return page;
    }

    public void setSource(BookLayout layout, LayoutPage page) {
        if (this.layout == layout && this.page == page) {
            return;
        }
        this.layout = layout;
        this.page = page;
    }

    /**
     * 将当前页面绘制到位图。
     */
    public void render() {
        Canvas canvas = new Canvas(bitmap);
        drawer.drawBackground(canvas);
        drawer.drawPage(canvas, layout, page);

        // Detaches the bitmap so the canvas no longer refers to it.
        canvas.setBitmap(null);
    }
}
