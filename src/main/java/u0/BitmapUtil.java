package u0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers of the reader: decoding a picture to fit a box, and a cheap blur.
 */
public class BitmapUtil {

    /**
     * Decodes the picture file scaled down (never up) to fit maxWidth x maxHeight, or null when it
     * cannot be read.
     */
    public static Bitmap decodeScaled(String path, int maxWidth, int maxHeight) {
        if (path == null || maxWidth <= 0 || maxHeight <= 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * A blurred copy of the same size: the picture shrunk by the radius and stretched back with
     * filtering. A radius of 1 or less returns the bitmap itself.
     */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        if (bitmap == null || radius <= 1f) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int sw = Math.max(1, Math.round(w / radius));
        int sh = Math.max(1, Math.round(h / radius));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, sw, sh, true);
        return Bitmap.createScaledBitmap(small, w, h, true);
    }
}
