package loader;

import android.text.TextUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;

import app.layout.BookLayout;
import app.layout.DocFile;
import app.layout.EncodingDetector;
import app.layout.TextSpan;
import reader.CharGlyph;

/**
 * Reads a plain-text chapter file into a BookLayout: one span (kind 0, an indented paragraph) per
 * line of text, one glyph per character. Each glyph's time is the byte offset of its character in
 * the file, so reading positions, bookmarks and selections are byte offsets. Glyph types: 0 a
 * character, 2 a letter followed by another letter (a break after it needs a hyphen), 5 a
 * surrogate pair, 8 the end of a paragraph.
 */
public class PageLoader {

    public final DocFile docFile;

    public PageLoader(DocFile docFile) {
        this.docFile = docFile;
    }

    /**
     * The charset the file is read with: the one openBook found from the byte order mark, else
     * the one EncodingDetector tells.
     */
    public Charset getCharset() throws IOException {
        String name = docFile.title;
        if (TextUtils.isEmpty(name)) {
            name = EncodingDetector.detect(docFile.getFile());
        }
        if ("UTF8-NO-BOM".equals(name)) {
            name = "UTF-8";
        }
        return Charset.forName(name);
    }

    /**
     * Reads the bytes from docFile.markPosition to docFile.fileSize and adds their paragraphs to
     * the book. False when the file cannot be read or holds no text.
     */
    public boolean load(BookLayout book) {
        try {
            Charset charset = getCharset();
            long start = Math.max(0, docFile.markPosition);
            long end = docFile.fileSize > 0 ? Math.min(docFile.fileSize, docFile.file.length()) : docFile.file.length();
            if (end <= start) {
                return false;
            }
            byte[] bytes = new byte[(int) (end - start)];
            try (RandomAccessFile in = new RandomAccessFile(docFile.file, "r")) {
                in.seek(start);
                in.readFully(bytes);
            }
            String text = new String(bytes, charset);
            addParagraphs(book, text, start, charset);
            return !book.getSpans().isEmpty();
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Splits the text into paragraphs at line ends; leading blanks of a paragraph are dropped (the
     * layout indents it) and blank lines are skipped. offset is the byte position of the text's
     * first character.
     */
    public static void addParagraphs(BookLayout book, String text, long offset, Charset charset) {
        ArrayList<CharGlyph> items = new ArrayList<>();
        long pos = offset;
        int i = 0;
        int length = text.length();
        while (i < length) {
            char ch = text.charAt(i);
            int units = 1;
            if (Character.isHighSurrogate(ch) && i + 1 < length && Character.isLowSurrogate(text.charAt(i + 1))) {
                units = 2;
            }
            int byteLength = text.substring(i, i + units).getBytes(charset).length;
            if (ch == '\n') {
                if (!items.isEmpty()) {
                    CharGlyph end = new CharGlyph('\n');
                    end.type = 8;
                    end.time = pos;
                    items.add(end);
                    addSpan(book, items);
                    items = new ArrayList<>();
                }
            } else if (ch == '\r') {
                // part of a line end
            } else if (items.isEmpty() && (ch == ' ' || ch == '\t' || ch == '\u3000' || ch == '\u00A0')) {
                // leading blank of a paragraph
            } else {
                CharGlyph glyph = new CharGlyph(ch);
                glyph.time = pos;
                if (units == 2) {
                    glyph.type = 5;
                    glyph.lowSurrogate = text.charAt(i + 1);
                } else if (CharGlyph.isLetter(ch) && i + 1 < length && CharGlyph.isLetter(text.charAt(i + 1))) {
                    glyph.type = 2;
                } else {
                    glyph.type = 0;
                }
                items.add(glyph);
            }
            pos += byteLength;
            i += units;
        }
        if (!items.isEmpty()) {
            CharGlyph end = new CharGlyph('\n');
            end.type = 8;
            end.time = pos;
            items.add(end);
            addSpan(book, items);
        }
    }

    private static void addSpan(BookLayout book, ArrayList<CharGlyph> items) {
        TextSpan span = new TextSpan(book.getItemCount(), items.size(), (byte) 0, 0);
        book.addSpanWithItems(span, items);
    }
}
