/*
 * Checks the reader engine's layout classes directly, without the reader screen. write puts raw
 * bytes in the app's files directory. open gives a PageLayout its size and wraps it with the
 * file's AkDocInfo in a BookLayout, then runs relayout and layoutDocument; after that, spans,
 * glyphs and pages can be read. Native graphics mode measures text with real font widths, so the
 * page breaks and glyph positions are real.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.widget.DzReaderLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import android.graphics.RectF;

import reader.CharGlyph;

/**
 * The reader engine's rules: telling a chapter file's encoding, reading it into glyphs whose
 * times are byte offsets, and cutting the text into pages that keep every character once, in
 * order, inside the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderEngineTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Parts are joined in order, so a byte order mark can go before encoded text; a file of the
     * same name is overwritten.
     */
    private File write(String name, byte[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part);
        }
        File file = new File(context.getFilesDir(), name);
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    /** Opens the file as the reader does (PageLayout.openBook) on a page of the given size. */
    private BookLayout open(File file, int width, int height) {
        DzReaderLayout view = new DzReaderLayout(context, null);
        PageLayout pageLayout = new PageLayout(context);
        // The view size is set before BookLayout is made, and relayout must succeed before
        // layoutDocument cuts the pages.
        pageLayout.setViewSize(width, height);
        AkDocInfo doc = new AkDocInfo();
        doc.filePath = file.getAbsolutePath();
        doc.title = "book";
        doc.chapterName = "chapter";
        BookLayout book = new BookLayout(pageLayout, doc);
        assertTrue(book.relayout(view));
        book.layoutDocument(view);
        return book;
    }

    @Test
    public void encodingIsToldFromTheByteOrderMarkOrTheBytes() throws Exception {
        byte[] text = "第一章 fog".getBytes(StandardCharsets.UTF_8);
        // EF BB BF is the UTF-8 byte order mark; FE FF and FF FE mark big- and little-endian
        // UTF-16.
        assertEquals("UTF-8", EncodingDetector.detect(write("a.txt", new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF}, text)));
        assertEquals("UTF-16BE", EncodingDetector.detect(write("b.txt", new byte[]{(byte) 0xFE, (byte) 0xFF}, "hi".getBytes(StandardCharsets.UTF_16BE))));
        assertEquals("UTF-16LE", EncodingDetector.detect(write("c.txt", new byte[]{(byte) 0xFF, (byte) 0xFE}, "hi".getBytes(StandardCharsets.UTF_16LE))));
        // With no mark, these UTF-8 bytes get their own "UTF8-NO-BOM" label and GBK bytes get
        // "GBK", so the choice rests on the content bytes.
        assertEquals("UTF8-NO-BOM", EncodingDetector.detect(write("d.txt", text)));
        assertEquals("GBK", EncodingDetector.detect(write("e.txt", "第一章 雾".getBytes(Charset.forName("GBK")))));
    }

    @Test
    public void loadedGlyphsCarryByteOffsetsAndParagraphsDropBlanks() throws Exception {
        // BOM, an indented paragraph, a blank line, a paragraph with a surrogate pair
        File file = write("p.txt", new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF},
                "  雾ab,\r\n\r\nGo \uD83D\uDE00!".getBytes(StandardCharsets.UTF_8));
        // The large page keeps both paragraphs on page 0 for the text check at the end.
        BookLayout book = open(file, 1080, 1920);

        // The blank line between the paragraphs makes no span, so two remain.
        assertEquals(2, book.getSpans().size());
        // Leading blanks get no glyph: item 0 is the first visible character.
        CharGlyph fog = book.getRenderedItem(0);
        assertEquals('雾', fog.value);
        assertEquals(3 + 2, fog.time);           // after the BOM and the two leading blanks
        // Times keep counting bytes: 'a' at 8, 'b' at 9, ',' at 10.
        assertEquals(8, book.getRenderedItem(1).time); // '雾' takes three bytes
        assertEquals(2, book.getRenderedItem(1).type); // 'a' before a letter may be hyphenated
        assertEquals(0, book.getRenderedItem(2).type); // 'b' before ','
        assertEquals(8, book.getRenderedItem(4).type); // the paragraph's end

        TextSpan second = book.getSpans().get(1);
        // In "Go " followed by the pair, the pair is item 3 of the second span; its single glyph
        // holds both chars and has type 5.
        CharGlyph smile = book.getRenderedItem(second.start + 3);
        assertEquals(5, smile.type);
        assertEquals("\uD83D\uDE00", new String(smile.toChars()));
        CharGlyph bang = book.getRenderedItem(second.start + 4);
        // Counting bytes, the second paragraph starts at 15 (3 for the BOM, 2 blanks, 3 for '雾', 3
        // for "ab," and two CRLFs), so the pair is at 18 and '!' at 22.
        assertEquals(smile.time + 4, bang.time);  // the pair is four bytes
        // The page text drops the indent, joins the two paragraphs with one newline and keeps the
        // pair whole.
        assertEquals("雾ab,\nGo \uD83D\uDE00!", book.getPage(0).getText().trim());
    }

    @Test
    public void pagesHoldEveryCharacterOnceInOrderInsideThePage() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 40; i++) {
            // Each paragraph mixes Latin words with CJK characters and starts with two blanks, so
            // lines break in both scripts.
            text.append("  Paragraph ").append(i).append(": the harbour bell rang before the fog lifted, 雾散之前钟声响起。\n");
        }
        BookLayout book = open(write("long.txt", text.toString().getBytes(StandardCharsets.UTF_8)), 360, 640);
        // At 360 by 640 pixels the 40 paragraphs need several pages; the turns below use pages 2
        // and 3.
        assertTrue(book.getPageCount() > 2);

        List<CharGlyph> laidOut = new ArrayList<>();
        // Page 0's bounds are used for every page, with one pixel of slack on each side for
        // rounding.
        RectF bounds = book.getPage(0).bounds;
        for (int i = 0; i < book.getPageCount(); i++) {
            LayoutPage page = book.getPage(i);
            assertEquals(i, page.pageIndex);
            // Lines are built only on request, so layoutLines runs before lines is read.
            page.layoutLines();
            for (TextLine line : page.lines) {
                for (CharGlyph glyph : line.items) {
                    assertTrue("glyph inside the page", glyph.bottom <= bounds.bottom + 1 && glyph.x >= bounds.left - 1);
                    assertTrue("glyph inside the page", glyph.getEndX() <= bounds.right + 1);
                    laidOut.add(glyph);
                }
            }
        }
        // Equal counts together with strictly rising times mean no glyph is lost, repeated or put
        // out of order.
        assertEquals(book.getItemCount(), laidOut.size());
        for (int i = 1; i < laidOut.size(); i++) {
            assertTrue("in file order", laidOut.get(i).time > laidOut.get(i - 1).time);
        }

        // a stored position reopens the page that holds it, and turning moves one page
        LayoutPage third = book.getPage(2);
        // Five bytes into the third page still lies within it, so setPosition finds that page and
        // the saved offset goes back to its first byte.
        book.setPosition(third.getFirstOffset() + 5);
        assertSame(third, book.getCurrentPage());
        assertEquals(third.getFirstOffset(), book.buildDocInfo().offset);
        // false turns forward and true turns back.
        assertSame(book.getPage(3), book.movePage(false));
        assertSame(third, book.movePage(true));
        // A position past the end lands on the last page rather than on no page.
        book.setPosition(Long.MAX_VALUE);
        assertNotNull(book.getCurrentPage());
        assertTrue(book.isLastPage(book.getCurrentPage()));
    }

    @Test
    public void aPointInTheSpacingUnderAPagesIndentedFirstLineIsInThatLine() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 40; i++) {
            text.append("  Paragraph ").append(i).append(": the harbour bell rang before the fog lifted, 雾散之前钟声响起。\n");
        }
        // Page index 1 is used; the assert below makes sure its first line is indented, which the
        // check needs.
        LayoutPage page = open(write("spaced.txt", text.toString().getBytes(StandardCharsets.UTF_8)), 360, 640).getPage(1);
        page.layoutLines();
        TextLine first = page.lines.get(0);
        assertTrue(first.indent > 0);
        // the lowest pixel of the line's spacing, as the reader's long-press (findElementAt) tests it
        assertTrue(first.containsPoint((int) first.getFirstItem().x, (int) (first.getContentEnd() + first.padding) - 1));
    }
}
