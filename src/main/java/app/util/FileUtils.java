package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import app.glide.AppState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Paths on shared storage and of the app's own folders, reading files as text, loading images.
 */
public class FileUtils {

    /**
     * The shared storage's root, ending with a separator.
     */
    public static String getSdcardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * Writes the text to the file as UTF-8, making its folder when missing. The text goes to a
     * ".part" file first, which then takes the file's name, so a failed write leaves no half file.
     */
    public static void writeFile(File file, String text) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File part = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            out.write(text.getBytes("UTF-8"));
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }

    /**
     * The app's own folder on shared storage (its external files folder), ending with a
     * separator; the internal files folder when shared storage is not available.
     */
    public static String getAppRootPath() {
        Context context = AppState.getAppContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The app's cache folder, ending with a separator: the external one when available, else
     * the internal one.
     */
    public static String getCacheDirPath() {
        Context context = AppState.getAppContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The image file decoded, or null when it is missing or cannot be decoded.
     */
    public static Bitmap loadBitmap(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
