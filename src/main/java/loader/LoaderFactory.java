package loader;

import app.layout.DocFile;
import app.reader.popup.ReaderView;

/**
 * Picks the loader for a document file. Chapters are plain text files, read by PageLoader; a file
 * that is missing or unreadable gets no loader.
 */
public class LoaderFactory {

    /**
     * view is the widget the text is laid out for; plain text needs nothing from it.
     */
    public static PageLoader create(DocFile docFile, ReaderView view) {
        if (docFile == null || docFile.file == null || !docFile.file.isFile() || !docFile.file.canRead()) {
            return null;
        }
        return new PageLoader(docFile);
    }
}
