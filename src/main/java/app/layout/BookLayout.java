/*
 * Holds the state of one laid-out document: the glyph, text and span lists the engine fills, the
 * page list, the user selections, a reading position and a bitmap cache. relayout clears the
 * glyph, text and span lists and hands this object to engine.openBook. layoutDocument empties the
 * pages, calls engine.paginate and then records the engine's config name as layoutKey, which
 * matchesDocInfo later compares to decide whether this layout still fits. The current page index
 * is resolved lazily from position by getCurrentPage, reset to -1 by setPosition, and stepped by
 * movePage. buildDocInfo snapshots the current page's offset, text, progress and the selections
 * into a new AkDocInfo.
 */
package app.layout;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;

import java.util.ArrayList;
import java.util.HashMap;

import app.reader.popup.ReaderView;
import reader.CharGlyph;
import style.MetricsProvider;
import style.TextStyle;

/**
 * 书籍排版管理类，管理整本书的排版数据和页面列表。
 * 负责调度页面排版、管理位图缓存和阅读位置。
 */
public class BookLayout {

    // 页集合
    public ArrayList<LayoutPage> pages;

    /**
     * Glyphs appended by addSpan and addSpanWithItems; getItemCount reports its size and relayout
     * clears it.
     */
    public ArrayList<CharGlyph> renderedItems;

    /**
     * Strings appended by addText; getTextAt returns null rather than throwing for an index
     * outside this list.
     */
    public ArrayList<String> texts;

    public ArrayList<TextSpan> spans;

    public ArrayList<DzSelection> selections;

    /**
     * Index into pages of the page being read; -1 means unresolved, so the next getCurrentPage
     * call searches again from position.
     */
    public int currentIndex = -1;

    /**
     * Reading offset, compared against page offsets (the glyphs' time values) to find the current
     * page; seeded from docInfo.offset.
     */
    public long position;

    /**
     * Engine config name captured after pagination; matchesDocInfo requires it to equal the
     * engine's current config name.
     */
    public String layoutKey;

    public PageLayout engine;

    public Paint paint;

    /**
     * Assigned from outside this class; while it is null getCurrentPage returns null and
     * buildDocInfo falls back to position, and its readPosition is the denominator for progress.
     */
    public DocFile docFile;

    /**
     * Bitmaps keyed by string; a repeated key replaces the earlier bitmap and null bitmaps are not
     * stored.
     */
    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    public AkDocInfo docInfo;

    /**
     * 创建书籍排版布局对象
     *
     * @param engine  排版引擎
     * @param docInfo 文档信息
     */
    public BookLayout(PageLayout engine, AkDocInfo docInfo) {
        currentIndex = -1;
        renderedItems = new ArrayList<>();
        texts = new ArrayList<>();
        spans = new ArrayList<>();
        pages = new ArrayList<>();
        selections = new ArrayList<>();

        this.engine = engine;
        this.docInfo = docInfo.copy();
        paint = new Paint();
        paint.setAntiAlias(true);

        // Selections are read from the argument and preloaded, so isItemSelected and findSelection
        // see them before any user change.
        ArrayList<DzSelection> docSels = docInfo.selections;
        if (docSels != null && docSels.size() > 0) {
            selections.addAll(docInfo.selections);
        }

        position = docInfo.offset;
    }

    /**
     * 重新排版文档
     *
     * @param view 目标视图
     * @return 排版引擎返回的结果
     */
    public boolean relayout(final ReaderView view) {
        renderedItems.clear();
        texts.clear();
        spans.clear();

        // Pages are left untouched here; they are rebuilt only by layoutDocument.
        return engine.openBook(this, view);
    }

    /**
     * 排版文档
     *
     * @param view 目标视图
     */
    public void layoutDocument(ReaderView view) {
        pages.clear();
        // The list is emptied first, but addPage skips any page whose registered flag is already
        // true, so a page object added before is not added again by the engine.
        engine.paginate(this, view);
        // Recorded after pagination; once the engine's config name changes, matchesDocInfo returns
        // false for this layout.
        this.setLayoutKey(engine.getConfigName());
    }

    public float getCharWidth() {
        // Measures one fixed character at the paint's current text size, so the result follows the
        // most recent applyTextStyle call.
        return paint.measureText(new char[]{'\u4e2d'}, 0, 1);
    }

    public void setPosition(long position) {
        this.position = position;
        // Resetting the index makes getCurrentPage search again from the new position.
        currentIndex = -1;
    }

    public boolean isItemSelected(CharGlyph item) {
        if (selections == null || selections.size() == 0) {
            return false;
        }

        // Linear scan; the glyph counts as selected if any stored selection contains it.
        for (DzSelection sel : selections) {
            if (sel.contains(item)) {
                return true;
            }
        }
        return false;
    }

    public DzSelection findSelectionAt(CharGlyph item) {
        if (item == null) {
            return null;
        }
        for (DzSelection sel : selections) {
            if (sel.contains(item)) {
                return sel;
            }
        }
        return null;
    }

    public void addSelection(DzSelection selection) {
        // Matching is by range through equalsRange, so adding an existing range updates that
        // entry's tag and text instead of storing a duplicate.
        DzSelection existing = findSelection(selection);
        if (existing != null) {
            existing.tag = selection.tag;
            existing.text = selection.text;
        } else {
            selections.add(selection);
        }
    }

    public void removeSelection(DzSelection selection) {
        if (selection == null || selections == null) {
            return;
        }
        // Only the first entry with an equal range is removed; equality is by range, not by object
        // identity.
        int pos = -1;
        for (int i = 0; i < selections.size(); i++) {
            DzSelection item = selections.get(i);
            if (selection.equalsRange(item)) {
                pos = i;
                break;
            }
        }

        if (pos != -1) {
            selections.remove(pos);
        }
    }

    public void clearSelections() {
        if (selections != null) {
            selections.clear();
        }
    }
    
    public void addSpanWithItems(TextSpan span, ArrayList<CharGlyph> items) {
        // One span may cover many glyphs, so the span count and glyph count differ and indexes in
        // the two lists do not correspond.
        spans.add(span);
        renderedItems.addAll(items);
    }

    public void addSpan(TextSpan span, CharGlyph item) {
        spans.add(span);
        renderedItems.add(item);
    }

    public ArrayList<TextSpan> getSpans() {
        return spans;
    }

    public void addText(String text) {
        texts.add(text);
    }

    public void applyFontSize(float baseSize, byte sizeFlag, int gravity) {
        final TextStyle ts = MetricsProvider.getInstance().getTextStyle(gravity);
        applyTextStyle(baseSize, sizeFlag, ts);
    }

    public void applyTextStyle(float baseSize, byte sizeFlag, TextStyle textStyle) {
        float size;
        // A style percentage other than -1 wins over the size flag; e.g. base 40 with sizePercent
        // 150 gives 40*150/100 = 60. Otherwise applyFontSizeScale picks the multiplier.
        if (textStyle != null && textStyle.sizePercent != -1) {
            size = baseSize * textStyle.sizePercent / 100;
        } else {
            size = applyFontSizeScale(baseSize, sizeFlag);
        }

        paint.setTextSize(size);
        // Any nonzero flag turns on fake bold, including flags 6 and 7, which shrink the text.
        if (sizeFlag == 0) {
            paint.setFakeBoldText(false);
        } else {
            paint.setFakeBoldText(true);
        }
    }

    public CharGlyph getRenderedItem(int index) {
        return renderedItems.get(index);
    }

    public int getItemCount() {
        return renderedItems.size();
    }

    public String getTextAt(int index) {
        String text = null;
        try {
            text = texts.get(index);
        } catch (Exception e) {
            // ignore
        }
        return text;
    }

    public String getDocTitle() {
        String title = "";
        // Returns docInfo.author, or an empty string when it is null or empty.
        if (!TextUtils.isEmpty(docInfo.author)) {
            title = docInfo.author;
        }

        return title;
    }

    public String getAltDocName() {
        String chapterName = "";
        if (!TextUtils.isEmpty(docInfo.fileId)) {
            chapterName = docInfo.fileId;
        }
        return chapterName;
    }

    public void addPage(LayoutPage page) {
        // The flag is set here and not cleared by this code, so it is what keeps a page from being
        // listed twice.
        if (!page.registered) {
            pages.add(page);
            page.registered = true;
        }
    }

    public int getPageCount() {
        return pages.size();
    }

    public LayoutPage getPage(int index) {
        // Any index outside the list, including -1, gives null; movePage and getAdjacentPage rely
        // on this at both ends.
        if (index >= 0 && index < pages.size()) {
            return pages.get(index);
        }
        return null;
    }

    public AkDocInfo getDocInfo() {
        return docInfo;
    }

    public String getDocPath() {
        return docInfo.title;
    }

    public Paint getPaint() {
        return paint;
    }

    public Bitmap getCachedBitmap(String title) {
        return bitmapCache.get(title);
    }

    public void cacheBitmap(String title, Bitmap bitmap) {
        if (bitmap != null) {
            bitmapCache.put(title, bitmap);
        }
    }

    public String getDocLabel() {
        return docInfo.chapterName;
    }

    public LayoutPage getCurrentPage() {
        if (docFile == null || pages.size() == 0) {
            return null;
        }

        int count = pages.size();
        // When unresolved, pages are scanned in order and the scan stops at the first page, other
        // than a single-line page finished by layoutPage, whose last offset is greater than
        // position; if none qualifies the index ends on the last page. Example: pages ending at
        // 100, 200 and 300 with position 150 give index 1.
        if (currentIndex == -1) {
            if (position >= docFile.readPosition) {
                currentIndex = count - 1;
            }

            for (int i = 0; i < count; i++) {
                currentIndex = i;

                LayoutPage page = pages.get(i);
                if (page.hasOnlyOneLine()) {
                    continue;
                }

                if (position < page.getLastOffset()) {
                    break;
                }
            }
        }

        return getPage(currentIndex);
    }

    public LayoutPage movePage(boolean backward) {
        // The index moves only when the target page exists, so at either end this returns null and
        // currentIndex stays put.
        final int index = backward ? currentIndex - 1 : currentIndex + 1;
        LayoutPage page = getPage(index);
        if (page != null) {
            currentIndex = index;
        }

        return page;
    }

    public LayoutPage getAdjacentPage(boolean backward) {
        return getPage(backward ? currentIndex - 1 : currentIndex + 1);
    }

    public ArrayList<CharGlyph> getItemsAfter(CharGlyph item, boolean includeSelf) {
        if (item == null || pages.size() == 0) {
            return null;
        }

        final ArrayList<CharGlyph> items = new ArrayList<>();
        if (includeSelf) {
            items.add(item);
        }

        // Collects glyphs whose time is greater than the given glyph's, across pages. After a
        // glyph is taken from a line ending in a break glyph, or from a line ending in a special
        // glyph once 150 are collected, the rest of that line is still read and the next line ends
        // the scan. Example: includeSelf true and three later glyphs on a line ending in a break
        // give four glyphs.
        boolean ended = false;
        for (LayoutPage page : pages) {
            if (page.isBlank()) {
                continue;
            }

            // Pages ending before the glyph are skipped; a page with no glyphs reports
            // Long.MAX_VALUE here and so is never skipped by this test.
            if (page.getLastOffset() < item.time) {
                continue;
            }

            for (TextLine line : page.lines) {
                // 结束后不再读取后续行
                if (ended) {
                    return items;
                }

                for (CharGlyph node : line.items) {
                    // Checked before each add, so the result can reach 501 glyphs, counting the
                    // given glyph when includeSelf is true.
                    if (items.size() > 500) {
                        return items;
                    }
                    if (node.time > item.time) {
                        items.add(node);
                        if (line.endsWithBreak()) {
                            ended = true;
                        } else if (items.size() >= 150 && line.endsWithSoftBreak()) {
                            ended = true;
                        }
                    }
                }
            }
        }
        return items;
    }

    public CharGlyph getFirstItem() {
        CharGlyph item = null;
        if (pages.size() == 0) {
            return null;
        }

        LayoutPage page = pages.get(0);
        // The page's first content glyph, skipping a leading closing line of kind 9.
        item = page.getFirstItem();

        return item;
    }

    public long getDocLength() {
        return docInfo.start;
    }

    public int getPageIndex(LayoutPage page) {
        if (page == null) {
            return 0;
        }
        return page.pageIndex;
    }

    public int getPageIndexFromEnd(LayoutPage page) {
        if (page == null) {
            return 0;
        }
        // Counts pages after this one using its pageIndex field; e.g. 10 pages and pageIndex 3
        // give 6.
        return pages.size() - page.pageIndex - 1;
    }

    public boolean isLastPage(LayoutPage page) {
        if (page != null && page.pageIndex < pages.size()) {
            return page.pageIndex == pages.size() - 1;
        }
        return false;
    }

    public DzSelection findSelection(DzSelection sel) {
        if (selections != null) {
            for (DzSelection sel2 : selections) {
                if (sel2.equalsRange(sel)) {
                    return sel2;
                }
            }
        }
        return null;
    }

    public DzSelection findSelectionBetween(CharGlyph start, CharGlyph end) {
        if (start == null || end == null) {
            return null;
        }

        // Builds a temporary range from the two glyphs' time values and returns the stored
        // selection with an equal range.
        DzSelection range = new DzSelection(start.time, end.time);
        for (DzSelection sel : selections) {
            if (sel.equalsRange(range)) {
                return sel;
            }
        }

        return null;
    }

    public AkDocInfo buildDocInfo() {
        AkDocInfo info = new AkDocInfo(docInfo);

        // May resolve and store currentIndex as a side effect.
        LayoutPage page = getCurrentPage();
        if (page != null && docFile != null) {
            info.offset = page.getFirstOffset();
            info.extra = page.getText();
            // Progress is the page's first offset as a percentage of docFile.readPosition; e.g.
            // 2500 of 10000 gives 25.0, and any value under 0.1 is reported as 0.
            float pagePos = page.getFirstOffset() * 100.0f / docFile.readPosition;
            info.progress = pagePos < 0.1f ? 0 : pagePos;
        } else {
            info.offset = position;
            info.extra = "";
            info.progress = 0;
        }

        if (selections != null && selections.size() > 0) {
            info.selections.addAll(selections);
        }

        info.updateTime = getItemCount();
        return info;
    }

    public float getSpanStartX(RectF bounds, TextSpan span, float charWidth) {
        float offsetX;
        // Plain spans (kind 0) start charWidth character widths right of bounds.left; e.g.
        // character width 30 and charWidth 2 give left + 60. Other kinds start at bounds.left.
        if (span.isPlain()) {
            offsetX = bounds.left + getCharWidth() * charWidth;
        } else {
            offsetX = bounds.left;
        }

        return offsetX;
    }

    public boolean matchesDocInfo(AkDocInfo docInfo) {
        // The layout matches only when file path, start and end are equal and layoutKey equals the
        // engine's current config name.
        if (TextUtils.equals(this.docInfo.filePath, docInfo.filePath)) {
            if (this.docInfo.start == docInfo.start && this.docInfo.end == docInfo.end) {
                return TextUtils.equals(layoutKey, engine.getConfigName());
            }
        }
        return false;
    }

    public long computeTotalLength() {
        AkDocInfo di = docInfo;
        // An end of 0 is filled from docFile.readPosition and written into docInfo, so later calls
        // see the stored end.
        if (di.end == 0 && docFile != null) {
            di.end = docFile.readPosition;
        }
        return di.getLength();
    }

    public float applyFontSizeScale(float ts, byte sizeType) {
        float result = ts;
        // Each flag from 1 to 7 has its own multiplier; e.g. base 20 with flag 3 gives 30. Flag 0
        // and any other value leave the size unchanged.
        switch (sizeType) {
            case 1:
                result = ts * 1.1F;
                break;
            case 2:
                result = ts * 2.0F;
                break;
            case 3:
                result = ts * 1.5F;
                break;
            case 4:
                result = ts * 1.17F;
                break;
            case 5:
                result = ts * 1.12F;
                break;
            case 6:
                result = ts * 0.83F;
                break;
            case 7:
                result = ts * 0.75F;
                break;
            default:
                break;
        }

        return result;
    }

    public final void setLayoutKey(String layoutKey) {
        this.layoutKey = layoutKey;
    }

}
