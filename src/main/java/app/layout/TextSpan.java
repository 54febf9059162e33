package app.layout;

/**
 * 文本区间标记类，记录一段连续文本的起止位置、类型和级别。
 */
public class TextSpan {

    public int start;

    public int end;

    public byte kind;

    public int level;

    /**
     * 创建文本区间标记对象
     *
     * @param start 开始位置
     * @param end   结束位置
     * @param kind  区间类型
     * @param level 级别
     */
    public TextSpan(int start, int end, byte kind, int level) {
        this.start = start;
        this.end = end;
        this.kind = kind;
        this.level = level;
    }

    /**
     * 判断区间类型是否为0
     *
     * @return 类型为0时返回true
     */
    public boolean isPlain() {
        return kind == 0;
    }

    /**
     * 判断区间类型是否为8
     *
     * @return 类型为8时返回true
     */
    public boolean isHighlight() {
        return kind == 8;
    }

    /**
     * 判断区间类型是否为10
     *
     * @return 类型为10时返回true
     */
    public boolean isAnnotation() {
        return kind == 10;
    }
}
