/*
 * Holds the glyphs of one line and computes its vertical stack: from the top offsetY come indent,
 * then the tallest glyph height kept in maxItemWidth, then padding and bottomGap. layoutItems
 * aligns every glyph's bottom to the end of that content band, and getStartY, getContentEnd and
 * getBottom report points of the same stack. A line is filled with addItem and given its kind,
 * order, padding and font size through initialize or configure.
 */
package app.layout;

import reader.CharGlyph;
import style.MetricsProvider;

import java.util.ArrayList;

/**
 * 文本行排版类，表示一行文本的所有绘制元素。
 * 管理行内的文本项列表、位置偏移和尺寸信息。
 */
public class TextLine {

    /**
     * Kind 9 marks a page's closing line, which LayoutPage excludes from content lookups.
     */
    public byte kind;

    public int order;

    public ArrayList<CharGlyph> items = new ArrayList<>();

    /**
     * Vertical space above the content, added to offsetY by layoutItems and the Y accessors.
     */
    public float indent;

    public float maxItemWidth;

    public float padding;

    public float fontSize;

    public float offsetY;

    /**
     * Extra space below the line, set by LayoutPage.layoutLines.
     */
    public float bottomGap;

    /**
     * 创建文本行
     *
     * @param needIndent 是否需要首行缩进
     */
    public TextLine(boolean needIndent) {
        if (needIndent) {
            indent = MetricsProvider.getInstance().getIndent();
        } else {
            indent = 0;
        }
    }

    /**
     * 添加排版项（CharGlyph）到本行，并更新行内最大项高度
     *
     * @param firstItem 待添加的排版项
     */
    public void addItem(CharGlyph firstItem) {
        items.add(firstItem);
        maxItemWidth = Math.max(firstItem.height, maxItemWidth);
    }

    /**
     * 移除行中最后一个排版项
     */
    public void removeLastItem() {
        // maxItemWidth is not recomputed, so the line keeps the height of a removed glyph.
        int size = items.size();
        if (size > 0) {
            items.remove(size - 1);
        }
    }

    /**
     * 本行是否为空
     *
     * @return 空返回true，否则返回false
     */
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * 是否以换行符结束
     *
     * @return 以换行符结束返回true，否则返回false
     */
    public boolean endsWithBreak() {
        CharGlyph lastItem = getLastItem();
        // A type 9 last glyph counts as a break; getItemsAfter stops after such a line.
        if (lastItem != null && lastItem.type == 9) {
            return true;
        }
        return false;
    }

    /**
     * 最后一个排版项是否为特殊类型
     *
     * @return 是返回true, 否则返回false
     */
    public boolean endsWithSoftBreak() {
        CharGlyph lastItem = getLastItem();
        if (lastItem != null && lastItem.isSpecialType()) {
            return true;
        }
        return false;
    }

    /**
     * 将本行所有可见文本拼接为字符串
     *
     * @return 本行文本
     */
    public String getText() {
        final StringBuilder out = new StringBuilder();
        for (CharGlyph item : items) {
            if (item.isRenderable()) {
                item.appendTo(out);
            }
        }

        return out.toString();
    }

    public void initialize(byte kind, int order, float padding, float fontSize) {
        this.configure(null, kind, order, padding, fontSize);
    }

    /**
     * 获取本行的行高, 行高为字体大小的2倍
     *
     * @return 返回行高
     */
    public float getLineHeight() {
        // Uses this line's font size, while getDefaultHeight uses the provider's current one.
        return fontSize * 2;
    }

    /**
     * 获得缺省的行高
     *
     * @return 返回缺省的行高
     */
    public float getDefaultHeight() {
        final MetricsProvider provider = MetricsProvider.getInstance();
        return provider.getFontSize() * 2;
    }

    /**
     * 将本行内容排版到指定垂直位置。
     * 计算每个文本项的上下边界。
     *
     * @param y 本行的顶部y坐标
     */
    public void layoutItems(float y) {
        offsetY = y;
        for (CharGlyph item : items) {
            // Bottoms are aligned; e.g. offsetY 100, indent 10 and tallest 24 give bottom 134, and
            // a 16-high glyph gets top 118. The short casts wrap values outside the short range.
            item.bottom = (short) (offsetY + indent + maxItemWidth);
            item.top = (short) (item.bottom - item.height);
        }
    }

    /**
     * 判断某个坐标点是否在本行区域内
     *
     * @param x 点的x坐标
     * @param y 点的y坐标
     * @return true表示点在本行内
     */
    public boolean containsPoint(int x, int y) {
        // Bounds are strict and bottomGap is not included, so a point exactly on either edge is
        // outside.
        return y > offsetY && y < offsetY + indent + maxItemWidth + padding;
    }

    /**
     * 获取排版起点的Y坐标
     *
     * @return 起点Y坐标
     */
    public float getStartY() {
        return offsetY + indent;
    }

    public float getContentEnd() {
        return offsetY + indent + maxItemWidth;
    }

    public float getBottom() {
        return offsetY + indent + maxItemWidth + padding + bottomGap;
    }

    /**
     * 获取本行的第一个文本项
     *
     * @return 第一个文本项或null
     */
    public CharGlyph getFirstItem() {
        if (items.size() > 0) {
            return items.get(0);
        }

        return null;
    }

    /**
     * 获取本行的最后一个文本项
     *
     * @return 最后一个文本项或null
     */
    public CharGlyph getLastItem() {
        int size = items.size();
        if (size > 0) {
            return items.get(size - 1);
        }

        return null;
    }

    public void configure(CharGlyph firstItem, byte kind, int order, float padding, float fontSize) {
        // A null glyph is allowed; initialize passes null to set only the line's properties.
        if (firstItem != null) {
            this.addItem(firstItem);
        }
        this.kind = kind;
        this.order = order;
        this.padding = padding;
        this.fontSize = fontSize;
    }

}
