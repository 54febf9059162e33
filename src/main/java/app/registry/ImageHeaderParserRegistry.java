/*
 * Holds image header parsers in registration order, with adding and fetching synchronized on the
 * registry; getParsers hands out the backing list itself.
 */
package app.registry;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageHeaderParserRegistry {

    public final List<ImageHeaderParser> parsers = new ArrayList<>();

    public synchronized List<ImageHeaderParser> getParsers() {
        return parsers;
    }

    public synchronized void add(ImageHeaderParser parser) {
        parsers.add(parser);
    }
}
