/*
 * Wraps a File with size, read and mark positions, a page number and a title. The path getters
 * call the File directly, so a null file makes them throw NullPointerException.
 */
package app.layout;

import java.io.File;

/**
 * 文档文件信息类，封装文件引用及相关元信息。
 */
public class DocFile {

    public File file;

    public long fileSize;

    /**
     * BookLayout uses this as the document's total length when finding the current page and
     * computing progress.
     */
    public long readPosition;

    public long markPosition;

    public int currentPage;

    public String title;

    /**
     * 创建文档文件信息对象
     *
     * @param file 目标文件
     */
    public DocFile(File file) {
        this.file = file;
        this.title = "";
        currentPage = 0;
    }

    /**
     * 获取文件的绝对路径
     *
     * @return 绝对路径字符串
     */
    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    /**
     * 获取底层File对象
     *
     * @return File对象
     */
    public File getFile() {
        return file;
    }

    /**
     * 获取文件的父目录路径
     *
     * @return 父目录路径字符串
     */
    public String getParentPath() {
        return file.getParent();
    }
}
