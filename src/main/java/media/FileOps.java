/*
 * Thin instance wrappers over java.io.File that build a File from a path, check whether it exists
 * and read its length.
 */
package media;

import java.io.File;

// 文件操作
public class FileOps {

    public long getFileLength(File file) {
        return file.length();
    }

    public File createFile(String path) {
        return new File(path);
    }

    public boolean fileExists(File file) {
        return file.exists();
    }

}
