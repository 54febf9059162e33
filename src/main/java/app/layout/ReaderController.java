/*
 * Drives a paged reader view. It keeps the document on screen plus an optional previous and next
 * document, lays documents out on an IO thread with RxJava, and swaps the results in on the main
 * thread. It turns pages across document boundaries and maps touch points to glyphs for text
 * selection. Rendering, animation and events all go through the host view's render manager,
 * animator and reader listener. Loading starts only once both a non-zero view size and a doc info
 * are known, and showing or turning to a page near either end prepares the neighbouring document.
 */
package app.layout;

import android.content.Context;

import app.reader.popup.ReaderView;

import com.tormedex.reader.exception.LoadException;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import reader.CharGlyph;
import reader.ConfigHelper;
import reader.LayoutEvent;
import reader.TextSizeConfig;
import reader.ThemeColors;

import com.tormedex.lib.utils.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 阅读器控制类
 * <p>
 * 包含文字选择、翻页和文档加载等功能
 */
public class ReaderController {

    public Context context;
    public ReaderView host;
    public BookLayout currentDoc;
    public BookLayout nextDoc;
    public BookLayout prevDoc;
    /**
     * Direction of the last renderPage call; showCurrentPage reuses it to render the adjacent page
     * in the same direction.
     */
    public boolean forward;
    /**
     * Tasks are stored under "loadDoc" and "prepareNextDoc:true" or "prepareNextDoc:false", so a
     * new request of the same kind disposes the one still pending, while the two prepare
     * directions never cancel each other.
     */
    public DocTaskRegistry pendingTasks = new DocTaskRegistry();
    /**
     * Set by setViewSize once a usable size arrives and never cleared in this class; reloadIfReady
     * waits for it.
     */
    public boolean sizeChanged;
    /**
     * Last doc info passed in, or rebuilt from currentDoc by getDocInfo.
     */
    public AkDocInfo docInfo;
    public int viewWidth;
    public int viewHeight;

    public ReaderController(Context context, ReaderView host) {
        this.context = context;
        this.host = host;
    }

    public PageLayout getPageRenderer() {
        return host.getRenderManager().getPageRenderer();
    }

    /**
     * Renders the page next to the current one without moving currentDoc's position, and returns
     * false when nothing could be shown.
     */
    public final boolean renderPage(boolean upwards, boolean animate) {
        forward = upwards;
        if (currentDoc == null) {
            return false;
        }
        LayoutPage pr = currentDoc.getAdjacentPage(upwards);
        BookLayout bl = currentDoc;
        // At a document boundary the neighbour is positioned at its end (Long.MAX_VALUE, when
        // going back) or at its start (0, when going forward), and that page is shown instead.
        // This changes the neighbour's stored position.
        if (pr == null) {
            if (upwards && prevDoc != null) {
                prevDoc.setPosition(Long.MAX_VALUE);
                bl = prevDoc;
                pr = bl.getCurrentPage();
            } else if (!upwards && nextDoc != null) {
                nextDoc.setPosition(0);
                bl = nextDoc;
                pr = bl.getCurrentPage();
            }
        }
        if (pr != null) {
            host.getRenderManager().render(bl, pr, false, animate);
            return true;
        } else {
            // With no page in this direction and no neighbour document, the render manager is told
            // to show an empty page.
            host.getRenderManager().showEmpty();
        }
        return false;
    }

    /**
     * Returns the first and last glyphs of the current page, in page order, that the selection
     * contains. If none match, both entries of the returned array are null; null itself is
     * returned only for a missing or blank page.
     */
    public CharGlyph[] getSelectionRange(DzSelection selection) {
        LayoutPage frame = getCurrentLayout();
        if (frame == null || frame.isBlank()) {
            return null;
        }

        CharGlyph start = null;
        CharGlyph end = null;
        for (CharGlyph textElement : frame.getItems()) {
            if (selection.contains(textElement)) {
                if (start == null) {
                    start = textElement;
                }
                end = textElement;
            }
        }
        return new CharGlyph[]{start, end};
    }

    /**
     * 查找屏幕指定位置上的元素
     */
    public CharGlyph findElementAt(int x, int y) {
        LayoutPage frame = getCurrentLayout();
        if (frame == null || frame.isBlank()) {
            return null;
        }
        // Hit-tests the line first and then its glyphs, returning the first glyph that contains
        // the point.
        for (TextLine line : frame.lines) {
            if (line.containsPoint(x, y)) {
                for (CharGlyph el : line.items) {
                    if (el.containsX(x, y)) {
                        return el;
                    }
                }
            }
        }
        return null;
    }

    public DzSelection getSelection(CharGlyph e) {
        if (currentDoc == null) {
            return null;
        }
        return currentDoc.findSelectionAt(e);
    }

    /**
     * Collects the glyphs from start up to the touch point, in page order, for extending a
     * selection. It returns null when there is no usable page or when an exception is caught.
     */
    public List<CharGlyph> collectElementsBetween(CharGlyph start, int x, int y) {
        LayoutPage frame = getCurrentLayout();
        if (frame == null || frame.isBlank()) {
            return null;
        }
        try {
            List<CharGlyph> result = new ArrayList<>();
            // A touch inside the start glyph itself selects just that glyph.
            if (start.containsX(x, y)) {
                result.add(start);
                return result;
            }
            List<CharGlyph> frameItems = frame.getItems();
            int startPos = frameItems.indexOf(start);
            // Touch before start: walk backwards, taking glyphs on lines below the touch row (y <
            // top) and glyphs on the touch row at or right of x, and stop at the first glyph
            // before the point.
            if (start.isLeftOfLine(x, y)) {
                for (int i = startPos; i >= 0; i--) {
                    CharGlyph e = frameItems.get(i);
                    if (y < e.top) {
                        result.add(e);
                    } else if (y <= e.bottom && x <= e.x) {
                        result.add(e);
                    } else {
                        break;
                    }
                }
                // The backward walk collected glyphs from start towards the beginning. For example
                // [s, r, q] becomes [q, r, s].
                Collections.reverse(result); // 转正顺序
            } else { // 在start右
                // Touch after start: walk forwards, taking glyphs on rows above the touch (y >
                // bottom) and glyphs on the touch row left of x, and stop at the first glyph past
                // the point.
                for (int i = startPos; i < frameItems.size(); i++) {
                    CharGlyph e = frameItems.get(i);
                    if (y > e.bottom) {
                        result.add(e);
                    } else if (y >= e.top && x > e.x) {
                        result.add(e);
                    } else {
                        break;
                    }
                }
            }

            return result;

        } catch (Exception e) {
            ALog.printStackTrace(e);
            return null;
        }
    }

    /**
     * 从定位项开始获取本页剩余内容
     * 本文档没有内容时，取下个文档开头的内容
     */
    public LayoutEvent getPageContent(CharGlyph startItem, boolean startPage) {
        LayoutPage currentPage = getCurrentLayout();
        if (currentDoc == null || currentPage == null) {
            return null;
        }
        // With no anchor, the page's first glyph is used and treated as a page start.
        if (startItem == null) {
            startItem = currentPage.getFirstItem();
            startPage = true;
        }
        if (startItem == null) {
            return null;
        }

        // 获取本页剩余数据
        List<CharGlyph> items = currentDoc.getItemsAfter(startItem, startPage);

        if (items != null && items.size() > 0) {
            return new LayoutEvent(currentDoc.getDocPath(), currentDoc.getDocLabel(), items);
        }

        // 本文档没有数据时，在下个doc寻找
        if (nextDoc != null) {
            CharGlyph nextStart = nextDoc.getFirstItem();
            if (nextStart == null) {
                return null;
            }
            items = nextDoc.getItemsAfter(nextStart, true);
            if (items != null && items.size() > 0) {
                return new LayoutEvent(nextDoc.getDocPath(), nextDoc.getDocLabel(), items);
            }
        }
        return null;
    }

    public LayoutPage getCurrentLayout() {
        return host.getRenderManager().getCurrentPage();
    }

    public final void clearDocs() {
        currentDoc = prevDoc = nextDoc = null;
    }

    public void releaseDocs() {
        if (currentDoc != null) {
            currentDoc.clearSelections();
        }
        if (prevDoc != null) {
            prevDoc.clearSelections();
        }
        if (nextDoc != null) {
            nextDoc.clearSelections();
        }
        showCurrentPage(false);
    }

    /**
     * Clamps percent to 0..100 before computing the offset, so -5 is treated as 0 and 120 as 100.
     * It then repositions currentDoc and redraws.
     */
    public void seekToPercent(float percent) {
        if (currentDoc == null) {
            return;
        }
        if (percent <= 0) {
            percent = 0;
        } else if (percent >= 100) {
            percent = 100;
        }
        long offset = currentDoc.getDocLength() + (long) (currentDoc.computeTotalLength() * percent / 100f);
        currentDoc.setPosition(offset);
        showCurrentPage(false);
    }

    /**
     * A null argument is ignored, so an earlier doc info is kept.
     */
    public void setDocInfo(AkDocInfo q) {
        if (q == null) {
            return;
        }
        docInfo = q;
        reloadIfReady();
    }

    /**
     * The render manager is cleared before the new colours are applied. Only a redraw follows,
     * with no relayout.
     */
    public void setTheme(int theme) {
        host.getRenderManager().clear();
        ThemeColors colors = ThemeColors.create(context, theme);
        getPageRenderer().setThemeColors(colors);
        showCurrentPage(false);
    }

    /**
     * 获取上一个或下一个docInfo
     */
    public AkDocInfo getAdjacentDocInfo(boolean upwards) {
        if (upwards) {
            return host.getReaderListener().getPreDocInfo();
        } else {
            return host.getReaderListener().getNextDocInfo();
        }
    }

    /**
     * Lays out the previous (upwards) or next document on an IO thread and stores it through
     * setPreparedDoc on the main thread.
     */
    public final void prepareDoc(final boolean upwards) {
        Single
                .create(new SingleOnSubscribe<BookLayout>() {
                    @Override
                    public void subscribe(SingleEmitter<BookLayout> e) {
                        AkDocInfo info = getAdjacentDocInfo(upwards);
                        if (info == null) {
                            // A missing neighbour is normal at either end, so nothing is emitted.
                            // Code 1 is the same one loadDoc uses for a failed relayout.
                            return;
                        }
                        BookLayout doc = getDoc(upwards);
                        if (doc == null) {
                            doc = new BookLayout(getPageRenderer(), info);
                        } else {
                            // An existing neighbour that already matches the requested info is
                            // returned as-is, with no layout work.
                            if (doc.matchesDocInfo(info)) {
                                e.onSuccess(doc);
                                return;
                            }
                        }
                        // A document that fails relayout is reported as LoadException(1), which
                        // reaches the listener's onError.
                        if (!doc.relayout(host)) {
                            e.onError(new LoadException(1));
                            return;
                        }
                        doc.layoutDocument(host);
                        e.onSuccess(doc);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookLayout>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering under a direction-specific key disposes an earlier prepare
                        // for the same side that has not finished yet.
                        pendingTasks.putTask("prepareNextDoc:" + upwards, d);
                    }

                    @Override
                    public void onSuccess(BookLayout akDocument) {
                        setPreparedDoc(akDocument, upwards);
                    }

                    @Override
                    public void onError(Throwable e) {
                        host.getReaderListener().onError();
                    }
                });
    }

    /**
     * Zero sizes and repeated identical sizes are ignored. For example, 1080x1920 followed by
     * 1080x1920 triggers only one reload.
     */
    public void setViewSize(int width, int height) {
        if (width != 0 && height != 0 && (viewWidth != width || viewHeight != height)) {
            viewWidth = width;
            viewHeight = height;
            host.getRenderManager().setSize(width, height);
            sizeChanged = true;
            // Refreshes docInfo from currentDoc before reloadIfReady lays out again at the new
            // size.
            getDocInfo();
            reloadIfReady();
        }
    }

    public BookLayout getDoc(boolean upwards) {
        return upwards ? prevDoc : nextDoc;
    }

    public void setFontSize(int fontSize) {
        host.getRenderManager().clear();
        // The base size and the requested font size build a new TextSizeConfig. Because metrics
        // change, the document is fully reloaded instead of just redrawn.
        int lineHeight = ConfigHelper.getInstance(context).getBaseSize(context);
        TextSizeConfig dc = TextSizeConfig.create(context, lineHeight, fontSize);
        getPageRenderer().setTextSizeConfig(dc);
        loadDoc(getDocInfo(), false);
    }

    /**
     * Picks the first glyph whose bottom reaches y and returns the text from there. If every glyph
     * ends above y, it anchors on the last glyph with startPage false.
     */
    public LayoutEvent getPageForPosition(int y) {
        LayoutPage frame = getCurrentLayout();
        if (frame == null || frame.isBlank()) {
            return null;
        }
        CharGlyph start = null;
        for (CharGlyph item : frame.getItems()) {
            if (item.bottom >= y) {
                start = item;
                break;
            }
        }
        if (start != null) {
            return getPageContent(start, true);
        } else {
            CharGlyph last = frame.getLastItem();
            if (last == null) {
                return null;
            }
            return getPageContent(last, false);
        }

    }

    public void setSelection(DzSelection s) {
        if (currentDoc == null) {
            return;
        }

        currentDoc.addSelection(s);
        showCurrentPage(false);
    }

    /**
     * Redraws currentDoc's current page and pre-renders the adjacent page in the last direction.
     * It then stops any running scroll, optionally reports the opening to the listener, and
     * prepares neighbours if the page is near an end.
     */
    public boolean showCurrentPage(boolean fireEvent) {
        if (currentDoc == null) {
            return false;
        }
        LayoutPage frame = currentDoc.getCurrentPage();
        if (frame == null) {
            return false;
        }
        host.getRenderManager().render(currentDoc, frame, true, true);
        showPage(forward);
        host.getReaderAnim().abortScroll();

        if (fireEvent) {
            host.getReaderListener().onOpenBook(frame.pageIndex, currentDoc.getPageCount(), frame.isLaidOut(), currentDoc.getItemCount());
        }
        prefetchPages(frame);
        return true;
    }

    public void setAnimStyle(int value) {
        host.getReaderAnim().setAnimStyle(value);
        showCurrentPage(false);
    }

    /**
     * When a document is loaded, its info is rebuilt from it and cached in docInfo; otherwise the
     * last info set is returned.
     */
    public AkDocInfo getDocInfo() {
        if (currentDoc == null) {
            return docInfo;
        }
        AkDocInfo info = currentDoc.buildDocInfo();
        docInfo = info;
        return info;
    }

    public boolean showPage(boolean upwards) {
        return renderPage(upwards, false);
    }

    /**
     * Loading waits for both a size and an info, so whichever of setDocInfo or setViewSize comes
     * last triggers it. The animation style is applied first.
     */
    public final synchronized void reloadIfReady() {
        if (!sizeChanged || docInfo == null) {
            return;
        }
        host.getReaderAnim().applyAnimStyle();
        loadDoc(docInfo, true);
    }

    /**
     * Builds a fresh BookLayout off the main thread. A null info fails with LoadException(2) and a
     * failed relayout with LoadException(1); both go to the listener's onError.
     */
    public final void loadDoc(final AkDocInfo info, final boolean fireEvent2) {
        Single
                .create(new SingleOnSubscribe<BookLayout>() {
                    @Override
                    public void subscribe(SingleEmitter<BookLayout> e) {
                        if (info == null) {
                            e.onError(new LoadException(2));
                            return;
                        }
                        BookLayout doc = new BookLayout(getPageRenderer(), info);
                        if (!doc.relayout(host)) {
                            e.onError(new LoadException(1));
                            return;
                        }
                        doc.layoutDocument(host);
                        e.onSuccess(doc);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookLayout>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This runs as soon as subscribe is called, before the background layout.
                        // All three documents are dropped and an earlier "loadDoc" still running
                        // is disposed.
                        clearDocs();
                        pendingTasks.putTask("loadDoc", d);
                    }

                    @Override
                    public void onSuccess(BookLayout d) {
                        // Neighbours are null at this point, so the prefetch in showCurrentPage
                        // prepares them only when the page is within two pages of an end.
                        currentDoc = d;
                        showCurrentPage(fireEvent2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        host.getReaderListener().onError();
                    }
                });
    }

    /**
     * Moves currentDoc by one page and crosses into a neighbour at either end, returning false
     * only when there is neither a further page nor a neighbour.
     */
    public boolean turnPage(boolean upwards) {
        if (currentDoc == null) {
            return false;
        }
        boolean newBook = false;
        LayoutPage frame = currentDoc.movePage(upwards);
        if (frame == null) {
            // Going back past the first page rotates the documents: the old current becomes
            // nextDoc and prevDoc becomes current, positioned at its end. prevDoc is emptied until
            // prefetching fills it again.
            if (upwards && prevDoc != null) {
                nextDoc = currentDoc;
                currentDoc = prevDoc;
                prevDoc = null;
                currentDoc.setPosition(Long.MAX_VALUE);
                frame = currentDoc.getCurrentPage();
                newBook = true;
            } else if (!upwards && nextDoc != null) {
                prevDoc = currentDoc;
                currentDoc = nextDoc;
                nextDoc = null;
                currentDoc.setPosition(0);
                frame = currentDoc.getCurrentPage();
                newBook = true;
            }
        }
        if (frame != null) {
            host.getRenderManager().render(currentDoc, frame, true, true);
            // A document switch is reported as onOpenBook with the new document's counts;
            // otherwise the listener gets a plain previous or next page turn.
            if (newBook) {
                host.getReaderListener().onOpenBook(frame.pageIndex, currentDoc.getPageCount(), frame.isLaidOut(), currentDoc.getItemCount());
            } else if (upwards) {
                host.getReaderListener().onTurnPrePage(frame.pageIndex, currentDoc.getPageCount(), frame.isLaidOut());
            } else {
                host.getReaderListener().onTurnNextPage(frame.pageIndex, currentDoc.getPageCount(), frame.isLaidOut());
            }
            prefetchPages(frame);
            return true;
        }
        return false;
    }

    public void setPreparedDoc(BookLayout docWrapper, boolean upwards) {
        if (upwards) {
            prevDoc = docWrapper;
        } else {
            nextDoc = docWrapper;
        }
    }

    /**
     * Requires a non-null currentDoc, which every caller checks first. Index 0 or 1 from the start
     * prepares the previous document, and likewise from the end the next one; a short document can
     * trigger both.
     */
    public final void prefetchPages(LayoutPage frame) {
        if (currentDoc.getPageIndex(frame) < 2) {
            prepareDoc(true);
        }
        if (currentDoc.getPageIndexFromEnd(frame) < 2) {
            prepareDoc(false);
        }
    }

    public boolean showPageAnimated(boolean upwards) {
        return renderPage(upwards, true);
    }

    public BookLayout getCurrentDoc() {
        return currentDoc;
    }

    /**
     * 返回点击项所在段落的内容
     *
     * @param start 开始按下的项
     */
    public List<CharGlyph> getFollowingElements(CharGlyph start) {
        LayoutPage frame = getCurrentLayout();
        if (frame == null || frame.isBlank()) {
            return null;
        }
        List<CharGlyph> frameItems = frame.getItems();
        try {
            List<CharGlyph> result = new ArrayList<>();
            int startPos = frameItems.indexOf(start);
            for (int i = startPos; i >= 0; i--) { // 定位到当前段落开始
                CharGlyph item = frameItems.get(i);
                if (item.isSpecialType()) { // 遇到段落标记，开始的位置在标记之后
                    startPos = i + 1;
                    break;
                } else if (i == 0) { // 未找到标记，从头开始
                    startPos = 0;
                }
            }
            for (int i = startPos; i < frameItems.size(); i++) { // 依次添加直到遇到段落标记
                CharGlyph item1 = frameItems.get(i);
                if (item1.isSpecialType()) {  // 遇到段落结束即停止添加
                    break;
                }
                result.add(item1);
            }

            return result;
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return null;
    }

    public DzSelection getSelectionBetween(CharGlyph start, CharGlyph end) {
        if (currentDoc == null) {
            return null;
        }
        return currentDoc.findSelectionBetween(start, end);
    }

    public void reloadDoc() {
        loadDoc(getDocInfo(), false);
    }

    /**
     * Rebuilds the size config from the stored line height and base size, then reloads the
     * document so the new metrics take effect.
     */
    public void setPageSize() {
        host.getRenderManager().clear();
        int lineHeight = ConfigHelper.getInstance(context).getLineHeight();
        int lineHeight2 = ConfigHelper.getInstance(context).getBaseSize(context);
        TextSizeConfig dc = TextSizeConfig.create(context, lineHeight2, lineHeight);
        getPageRenderer().setTextSizeConfig(dc);
        loadDoc(getDocInfo(), false);
    }

    public String getText(CharGlyph e) {
        return currentDoc == null ? null : currentDoc.getTextAt(e.value);

    }

    /**
     * Removes the given selection from currentDoc and redraws the page.
     */
    public void setSelectionAndRefresh(DzSelection text) {
        if (currentDoc == null) {
            return;
        }

        currentDoc.removeSelection(text);
        showCurrentPage(false);
    }

}
