package app.bean;

import java.io.File;

/**
 * One entry of the local import lists: a folder (type 0) or a text file (type 1) on the device.
 */
public class BookItem {
    public static final int TYPE_FOLDER = 0;
    public static final int TYPE_FILE = 1;

    public int type;
    /** The absolute path; a local book's id in the store. */
    public String path;
    public String name;
    /** File size in bytes; 0 for folders. */
    public long size;
    /** The file is already on the shelf. */
    public boolean added;
    /** Chosen for adding to the shelf. */
    public boolean selected;

    public BookItem(int type, File file) {
        this.type = type;
        this.path = file.getAbsolutePath();
        this.name = file.getName();
        this.size = type == TYPE_FILE ? file.length() : 0;
    }
}
