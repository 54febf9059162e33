/*
 * Lays out a text document into pages and forwards drawing to the shared MetricsProvider
 * singleton. setViewSize must run first, because it fills the content rectangle that buildLines,
 * paginate and the draw calls all use. openBook detects the file encoding, attaches a DocFile to
 * the BookLayout and hands both to a PageLoader. paginate then turns the book's spans into
 * positioned TextLines through buildLines and packs them into LayoutPages that are added to the
 * book.
 */
package app.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;

import com.tormedex.reader.model.AkDocInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import loader.LoaderFactory;
import loader.PageLoader;
import reader.CharGlyph;
import reader.DrawParams;
import reader.LayoutMetrics;
import reader.TextSizeConfig;
import reader.ThemeColors;
import style.MetricsProvider;
import u0.BitmapUtil;
import com.tormedex.lib.utils.ALog;
import app.reader.popup.ReaderView;

public class PageLayout {
    public Context context;
    public MetricsProvider drawer;
    /**
     * Content rectangle in view pixels; it stays all zero until setViewSize fills it.
     */
    public RectF bounds;

    public PageLayout(Context context) {
        this.context = context;
        this.bounds = new RectF();
        drawer = MetricsProvider.getInstance();
    }

    public String getConfigName() {
        return drawer.getConfigName();
    }

    public void setViewSize(int width, int height) {
        drawer.setViewSize(width, height);
        // Metrics are rebuilt from the context and the new size on every call and given to the
        // shared drawer, so spacing and padding follow the latest view size.
        LayoutMetrics para = new LayoutMetrics(context, width, height);

        drawer.setLayoutMetrics(para);

        // Bounds are inset from the view edges: width 1080 with paddingStart 40 and paddingEnd 40
        // gives left 40 and right 1040, and the bottom leaves room for navHeight.
        this.bounds.left = para.paddingStart;

        this.bounds.top = para.marginTop;

        this.bounds.right = width - para.paddingEnd;

        this.bounds.bottom = height - para.navHeight;
    }

    public void drawBackground(Canvas canvas) {
        drawer.drawBackground(canvas, context);
    }

    public void setTextSizeConfig(TextSizeConfig config) {
        drawer.setTextSizeConfig(config);
    }

    public void setThemeColors(ThemeColors colors) {
        drawer.setThemeColors(colors);
    }

    /**
     * Packs lines greedily: each line goes on the current page until tryAddLine refuses it, then
     * the page is stored and the line is retried on a fresh page. A book without a docFile gets no
     * pages, so openBook must have succeeded first.
     */
    public void paginate(BookLayout book, ReaderView view) {
        DocFile docFile = book.docFile;
        if (docFile == null)
            return;

        // Build Item List
        ArrayList<TextLine> lines = buildLines(book);
        int pageIndex = 0;
        LayoutPage page = new LayoutPage(pageIndex, bounds);
        page.applyListenerLayout(book.getDocInfo(), view);
        for (int idx = 0; idx < lines.size(); idx++) {
            TextLine line = lines.get(idx);
            // layoutPage runs before every add attempt, so the page layout is current when
            // tryAddLine decides whether the line fits.
            page.layoutPage();
            if (!page.tryAddLine(line)) {
                // 空页不保存，也不占页码
                if (!page.isBlank()) {
                    // Only a page that holds something is stored and advances pageIndex; a blank
                    // refused page is dropped, and the next page reuses its index.
                    book.addPage(page);
                    pageIndex++;
                }

                // 新建页面
                page = new LayoutPage(pageIndex, bounds);
                page.applyListenerLayout(book.getDocInfo(), view);
                // The result is not checked here; whether this page is kept is decided by the next
                // refusal or by the check after the loop.
                page.tryAddLine(line);
            }
        }
        // last page
        if (!page.isBlank())
            book.addPage(page);
    }

    /**
     * Converts every non-annotation span into TextLines by measuring glyphs with the book's paint
     * and placing them left to right inside bounds, with x as the next free horizontal position. A
     * line is closed by overflow, by type 8 and type 9 glyphs and by highlight spans. Each closed
     * line is added and replaced by a new TextLine(false); only the very first line is built with
     * true.
     */
    public final ArrayList<TextLine> buildLines(BookLayout book) {
        ArrayList<TextLine> lines = new ArrayList<TextLine>();
        float x = bounds.left;

        TextLine line = new TextLine(true);
        for (TextSpan span : book.getSpans()) {
            if (span.isAnnotation()) {
                continue;
            }
            // Font size depends on span kind and level, so it is applied before getCharWidth and
            // measure read the book's size and paint.
            book.applyFontSize(drawer.getTextStyle(), span.kind, span.level);
            float lineHeight = book.getCharWidth();
            // 段首缩进
            x = book.getSpanStartX(bounds, span, drawer.getIndent());
            if (span.isHighlight()) {
                // 配图単独占一行
                CharGlyph item = book.getRenderedItem(span.start);
                Bitmap bitmap = null;
                String src = book.getTextAt(item.value);
                if (TextUtils.isEmpty(src) == false) {
                    bitmap = book.getCachedBitmap(src);
                    if (bitmap == null) {
                        // Scaled to fit the content width and the content height minus two
                        // paragraph spacings.
                        bitmap = BitmapUtil.decodeScaled(src, (int) bounds.width(), (int) bounds.height() - 2 * drawer.getParagraphSpacing());
                        book.cacheBitmap(src, bitmap);
                    }
                }
                item.setBitmap(bitmap);
                // Centred horizontally: with bounds.left 40, width 1000 and item width 600, x is
                // 40 + 200 = 240. An empty source leaves a null bitmap on the glyph.
                item.setPosition((int) (bounds.left + (bounds.width() - item.width) / 2), 0);
                line.configure(item, span.kind, span.level, drawer.getParagraphSpacing(), lineHeight);
                // save
                lines.add(line);
                line = new TextLine(false);
            } else {
                // Visits positions span.start through span.start + span.end - 1.
                for (int pos = span.start; pos < (span.start + span.end); pos++) {
                    CharGlyph item = book
                            .getRenderedItem(pos);
                    // A type 9 glyph first closes the pending line with line spacing, then gets a
                    // line of its own that spans the full content width at separator height.
                    if (item.type == 9) {
                        // 单独一行
                        line.initialize(span.kind, span.level, drawer.getLineSpacing(), lineHeight);
                        lines.add(line);
                        // New Line
                        line = new TextLine(false);
                        // 单独一行
                        item.setSize(bounds.width(), drawer.getSeparatorHeight());
                        item.setPosition(bounds.left, 0);
                        line.configure(item, span.kind, span.level, drawer.getSeparatorSpacing(), lineHeight);
                        lines.add(line);
                        // New Line
                        line = new TextLine(false);
                    } else if (item.type == 8) {
                        // 换行符结束当前行
                        item.measure(book.getPaint());
                        item.setPosition(x, 0);
                        line.configure(item, span.kind, span.level, drawer.getParagraphSpacing(), lineHeight);
                        // Add Line
                        lines.add(line);
                        // New Line
                        line = new TextLine(false);
                    } else {
                        item.measure(book.getPaint());
                        // Overflow check: with bounds.right 1040, x 1030 and a glyph 20 wide, 1050
                        // exceeds 1040, so the line breaks here.
                        if ((x + item.width) > bounds.right) {
                            CharGlyph lastItem = line.getLastItem();
                            // When the overflowing glyph is punctuation, the previous glyph is
                            // pulled down with it. The closed line loses that glyph, and the new
                            // line starts with it followed by the punctuation, never with the
                            // punctuation alone.
                            if (lastItem != null && item.isPunctuation()) {
                                line.removeLastItem();
                                // Swap Item
                                line.initialize(span.kind, span.level, drawer.getLineSpacing(), lineHeight);
                                lines.add(line);
                                // swap
                                line = new TextLine(false);
                                lastItem.setPosition(bounds.left, drawer.getTextTop());
                                line.addItem(lastItem);
                                item.setPosition(lastItem.getRight(), drawer.getTextTop());
                                line.addItem(item);
                                x = item.getRight();
                            } else {
                                // Wrap Line
                                if (lastItem != null && lastItem.type == 2) {
                                    lastItem.type = 3;
                                    lastItem.width *= 2;
                                }
                                line.initialize(span.kind, span.level, drawer.getLineSpacing(), lineHeight);
                                lines.add(line);
                                // New Line
                                line = new TextLine(false);
                                // reset position
                                item.setPosition(bounds.left, drawer.getTextTop());
                                line.addItem(item);
                                x = item.getRight();
                            }

                        } else {
                            // reset position
                            item.setPosition(x, drawer.getTextTop());
                            line.addItem(item);
                            x = item.getRight();
                        }
                    }
                }
            }
        }
        // 文本结尾
        if (line.isEmpty() == false && lines.contains(line) == false) {
            List<TextSpan> spans = book.getSpans();
            TextSpan span = spans.get(spans.size() - 1);
            line.initialize(span.kind, span.level, drawer.getParagraphSpacing(), book.getCharWidth());

            lines.add(line);
        }

        return lines;
    }

    /**
     * Returns false for an empty path, a missing file, any exception, or when LoaderFactory yields
     * no loader; otherwise the loader's load result is returned. book.docFile is set before
     * loading, so it stays set even when loading fails.
     */
    public boolean openBook(BookLayout book, ReaderView view) {
        AkDocInfo info = book.getDocInfo();
        String path = info.filePath;
        long recordPos = info.start;
        long fileLength = info.end;
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = new File(path);
            if (file.exists() == false) {
                return false;
            }
            String encoding = EncodingDetector.detect(file);
            DocFile docFile = new DocFile(file);
            // For a recognised encoding, title receives its name and currentPage the number of
            // leading bytes to skip; any other result leaves both as DocFile sets them.
            if (TextUtils.equals(encoding, "UTF-8")) {
                docFile.title = "UTF-8";
                docFile.currentPage = 3;// 跳过3个BOM字节
            } else if (TextUtils.equals(encoding, "UTF-16BE")) {
                docFile.title = "UTF-16BE";
                docFile.currentPage = 2;// 跳过2个BOM字节
            } else if (TextUtils.equals(encoding, "UTF-16LE")) {
                docFile.title = "UTF-16LE";
                docFile.currentPage = 2;// 跳过2个BOM字节
            } else if (TextUtils.equals(encoding, "UTF8-NO-BOM")) {
                docFile.title = "UTF-8";
                docFile.currentPage = 0;
            }
            docFile.readPosition = file.length();
            // An end of zero in the doc info means no stored length, so the file's real length is
            // used.
            if (fileLength == 0) {
                docFile.fileSize = file.length();
            } else {
                docFile.fileSize = fileLength;
            }

            // The stored start is clamped past the skipped bytes: a UTF-8 file with start 0 gets
            // markPosition 3.
            if (recordPos < docFile.currentPage) {
                docFile.markPosition = docFile.currentPage;
            } else {
                docFile.markPosition = recordPos;
            }

            book.docFile = docFile;
            PageLoader localReader = LoaderFactory.create(docFile, view);
            if (localReader != null) {
                return localReader.load(book);
            }
        } catch (Exception e) {
            ALog.printException(e);
        }
        return false;
    }

    public void drawPage(Canvas canvas, BookLayout book, LayoutPage page) {
        drawer.drawPage(canvas, book, page, bounds);
    }

    public void drawPageExtras(Canvas canvas, BookLayout book, LayoutPage page, DrawParams params) {
        drawer.drawPageExtras(canvas, book, page, params);
    }

    public void drawBitmapPage(Canvas canvas, BookLayout book, Bitmap pic) {
        drawer.drawBitmapPage(canvas, book, pic, bounds);
    }

}
