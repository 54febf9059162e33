/*
 * Holds the lines placed on one page and stacks them downward from bounds.top through cursorY.
 * tryAddLine accepts a line only while its tallest glyph still fits above bounds.bottom;
 * layoutPage may then add one closing line of kind 9, built from layoutConfig content, once the
 * cursor passes the configured threshold. layoutLines later shares leftover height among the lines
 * and re-stacks and re-packs them once. First and last offsets come from the glyphs' time values
 * and are cached on first call and not recomputed when lines are added. applyListenerLayout must
 * set layoutConfig before layoutPage can add the closing line.
 */
package app.layout;

import android.graphics.RectF;

import com.tormedex.reader.model.AkDocInfo;

import java.util.ArrayList;

import app.reader.popup.ReaderView;
import reader.CharGlyph;
import reader.LayoutConfig;
import style.MetricsProvider;

/**
 * 页面排版结果类，包含该页所有文本行和排版布局信息。
 * 管理页的边界、当前游标位置及布局状态。
 */
public class LayoutPage {

    public int pageIndex;

    public RectF bounds;

    public ArrayList<TextLine> lines;

    public boolean layoutDone;

    /**
     * Y where the next line starts: bounds.top at first, then the bottom of each added line.
     */
    public float cursorY;

    /**
     * 0 until layoutPage acts; 1 when its closing line fit and -1 when it did not.
     */
    public int state;

    public LayoutConfig layoutConfig;

    public boolean registered;

    /**
     * -1 means not yet computed; the same holds for lastOffsetCache.
     */
    public long firstOffsetCache = -1;

    public long lastOffsetCache = -1;

    /**
     * The closing glyph added by layoutPage, kept only when its line fits.
     */
    public CharGlyph anchorItem;

    /**
     * 创建页面排版对象
     *
     * @param pageIndex 页码
     * @param bounds    页面边界矩形
     */
    public LayoutPage(int pageIndex, RectF bounds) {
        this.pageIndex = pageIndex;
        this.bounds = bounds;

        cursorY = bounds.top;
        lines = new ArrayList<>();
    }

    /**
     * 对齐文本行，将文本行两端对齐
     *
     * @param line 要对齐的文本行对象
     */
    public final void justifyLine(TextLine line) {
        int length = line.items.size();
        if (length <= 1) {
            return;
        }

        CharGlyph lastItem = line.getLastItem();
        if (lastItem == null) {
            return;
        }

        // The leftover width between the last glyph's end and bounds.right is divided among the
        // gaps only when its magnitude is under the line height; e.g. 5 glyphs, 8 px left and font
        // size 20 (line height 40) give 2 px. An overflow gives a negative share, and a larger
        // leftover gives 0.
        float itemSpace = 0;
        float lineEnd = lastItem.getEndX();
        float delta = bounds.right - lineEnd;
        if (Math.abs(delta) < line.getLineHeight()) {
            itemSpace = delta / (length - 1);
        }

        // Each glyph's x is set to the right edge of the one before it, starting from the first
        // glyph's x, so glyphs are packed end to end.
        float reference = line.getFirstItem().x;
        for (int i = 0; i < length; i++) {
            CharGlyph item = line.items.get(i);
            item.x = reference;
            item.y += itemSpace;
            reference = item.getRight();
        }
    }

    /**
     * 尝试向当前页添加一行文本排版内容
     *
     * @param line 待添加的文本行
     * @return true表示添加成功未越界，false表示添加后会超出本页底部
     */
    public boolean tryAddLine(TextLine line) {
        // Fit is judged by the tallest glyph height alone; indent and padding are added afterwards
        // through getBottom.
        if (cursorY + line.maxItemWidth > bounds.bottom) {
            return false;
        }

        int size = lines.size();
        // The first line on the page with no indent gets the provider's line spacing as its top
        // offset.
        if (size == 0 && line.indent == 0) {
            line.indent = MetricsProvider.getInstance().getLineSpacing();
        }

        lines.add(line);
        // Glyphs are positioned at the current cursor before the cursor moves to the line's
        // bottom.
        line.layoutItems(cursorY);

        cursorY = line.getBottom();
        return true;
    }

    /**
     * 结尾行是否已成功添加
     *
     * @return true表示状态为成功
     */
    public boolean isLaidOut() {
        return state == 1;
    }

    /**
     * 游标到达配置位置后，在页尾追加一行结尾排版项
     */
    public void layoutPage() {
        // Acts at most once per page: it needs a config, state still 0 and cursorY at or past
        // thresholdY.
        if (layoutConfig == null || state != 0 || !(cursorY >= layoutConfig.thresholdY)) {
            return;
        }

        CharGlyph lastItem = getLastItem();
        long lastTime = 0L;
        boolean end = false;
        if (lastItem != null) {
            lastTime = lastItem.time;
            end = lastItem.isSpecialType();
        }

        TextLine line = new TextLine(false);
        // The closing glyph reuses the last glyph's time, or 0 on an empty page, so offset lookups
        // see no new position.
        CharGlyph item = CharGlyph.createTimed(this.layoutConfig.content, lastTime);
        line.addItem(item);

        MetricsProvider provider = MetricsProvider.getInstance();
        // Paragraph spacing follows a special-type last glyph; otherwise line spacing is used.
        float padding = end ? provider.getParagraphSpacing() : provider.getLineSpacing();
        // Kind 9 marks the closing line, which isBlank, getItems and getContentLine treat
        // specially.
        line.initialize((byte) 9, -1, padding, MetricsProvider.getInstance().getFontSize());

        if (tryAddLine(line)) {
            anchorItem = item;
            state = 1;
        } else {
            // Since state is no longer 0, a page whose closing line did not fit is not retried.
            state = -1;
        }
    }

    /**
     * 页面排版完成，仅包含一行文本
     *
     * @return 满足返回true, 否则返回false
     */
    public boolean hasOnlyOneLine() {
        return state == 1 && lines.size() == 1;
    }

    public CharGlyph getLastItem() {
        TextLine line = getLastLine();
        if (line != null) {
            return line.getLastItem();
        }

        return null;
    }

    public TextLine getLastLine() {
        TextLine line = null;
        int size = lines.size();
        if (size > 0) {
            line = lines.get(size - 1);
        }

        return line;
    }

    /**
     * 该页是否为空白（无行或仅有结尾行）
     *
     * @return 是返回true，否则返回false
     */
    public boolean isBlank() {
        int size = lines.size();
        if (size == 0) {
            return true;
        }
        TextLine firstLine = lines.get(0);
        return size == 1 && firstLine.kind == 9;
    }

    /**
     * 页面中是否包含指定文本项
     *
     * @param item 待检查的文本项
     * @return true表示页中包含该项
     */
    public boolean containsItem(CharGlyph item) {
        for (TextLine line : lines) {
            ArrayList<CharGlyph> items = line.items;
            if (items.contains(item)) {
                return true;
            }
        }
        return false;
    }

    public long getLastOffset() {
        if (lastOffsetCache != -1) {
            return lastOffsetCache;
        }

        // A page without glyphs reports Long.MAX_VALUE, so a test like position < lastOffset
        // treats it as reaching past any offset.
        lastOffsetCache = Long.MAX_VALUE;
        CharGlyph lastItem = getLastItem();
        if (lastItem != null) {
            lastOffsetCache = lastItem.time;
        }
        return lastOffsetCache;
    }

    public long getFirstOffset() {
        if (firstOffsetCache != -1) {
            return firstOffsetCache;
        }

        // 0 when the page has no content glyph.
        firstOffsetCache = 0;
        CharGlyph firstItem = getFirstItem();
        if (firstItem != null) {
            firstOffsetCache = firstItem.time;
        }

        return firstOffsetCache;
    }

    public CharGlyph getFirstItem() {
        CharGlyph item = null;
        TextLine line = getContentLine();
        if (line != null) {
            item = line.getFirstItem();
        }

        return item;
    }

    public String getText() {
        if (isBlank()) {
            // Blank pages, and any failure while joining lines, give a single space rather than an
            // empty string.
            return " ";
        }

        try {
            StringBuilder out = new StringBuilder();
            for (TextLine line : this.lines) {
                out.append(line.getText());
            }
            return out.toString();
        } catch (Exception e) {
            return " ";
        }
    }

    public ArrayList<CharGlyph> getItems() {
        ArrayList<CharGlyph> items = new ArrayList<>();
        for (TextLine line : lines) {
            if (line.kind == 9) {
                continue;
            }
            items.addAll(line.items);
        }

        return items;
    }

    /**
     * 应用ReaderListener提供的自定义排版参数
     *
     * @param docInfo 文档信息
     * @param view 视图
     */
    public void applyListenerLayout(AkDocInfo docInfo, ReaderView view) {
        if (view.getReaderListener() == null) {
            return;
        }
        // The listener may return null, in which case layoutPage does nothing.
        layoutConfig = view.getReaderListener().onLayoutPage(docInfo, bounds, pageIndex);
    }

    /**
     * 对页内的所有文本行进行间距分配和对齐（两端对齐）。
     * 仅执行一次，若已执行过则直接返回。
     */
    public void layoutLines() {
        if (layoutDone) {
            return;
        }

        // Leftover height below the last line's content becomes an extra bottomGap on every line
        // only when there are at least two lines and it is under one default line height; e.g. 30
        // px over 4 lines gives 30/3 = 10 px each, the last line included.
        int size = lines.size();
        float gap = 0;
        TextLine lastLine = getLastLine();
        if (lastLine != null) {
            float remain = bounds.bottom - lastLine.getContentEnd();
            if (size > 1) {
                if (remain < lastLine.getDefaultHeight()) {
                    gap = remain / (lines.size() - 1);
                }
            }
        }

        // Lines are re-stacked from bounds.top, replacing the positions set by tryAddLine.
        cursorY = bounds.top;
        for (int i = 0; i < size; i++) {
            TextLine line = lines.get(i);

            line.bottomGap = gap;
            line.layoutItems(cursorY);

            cursorY = line.getBottom();

            justifyLine(line);
        }

        layoutDone = true;
    }

    public final TextLine getContentLine() {
        TextLine line = null;
        int size = lines.size();
        if (size > 0) {
            line = lines.get(0);
        }
        // A leading closing line is passed over for the second line; if it is the only line it is
        // returned as is.
        if (line != null && line.kind == 9) {
            if (size > 1) {
                line = lines.get(1);
            }
        }

        return line;
    }
}
