package reader;

import java.util.ArrayList;
import java.util.List;

/**
 * A run of laid-out glyphs of one chapter, from a given glyph on (as read aloud or searched):
 * docPath is the book id and docLabel the chapter id of the chapter it comes from.
 */
public class LayoutEvent {

    public final String docPath;

    public final String docLabel;

    public final List<CharGlyph> glyphs;

    public LayoutEvent(String docPath, String docLabel, List<CharGlyph> glyphs) {
        this.docPath = docPath;
        this.docLabel = docLabel;
        this.glyphs = glyphs != null ? glyphs : new ArrayList<CharGlyph>();
    }

    /**
     * The glyph at index, or null outside the run.
     */
    public CharGlyph getChar(int index) {
        if (index < 0 || index >= glyphs.size()) {
            return null;
        }
        return glyphs.get(index);
    }
}
