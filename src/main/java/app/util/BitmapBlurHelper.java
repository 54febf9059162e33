/*
 * Keeps one shared RenderScript context and a bitmap LRU cache sized in bytes, and blurs bitmaps
 * in place with RenderScript's Gaussian blur intrinsic. Callers build a key with buildKey, then
 * read or store blurred results through getBitmap and putBitmap.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.LruCache;

public class BitmapBlurHelper {

    /**
     * The capacity is 4 * 1024 * 1024 = 4,194,304 and sizeOf reports bytes, so the cap is 4 MiB of
     * pixel data. Four 512x512 ARGB_8888 bitmaps of 1 MiB each fill it, and a fifth evicts the
     * least recently used one.
     */
    public LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(1024 * 1024 * 4) {
        @Override
        public int sizeOf(String key, Bitmap value) {
            //notice:Bitmap的重量
            return value.getByteCount();
        }
    };

    public RenderScript renderScript;

    public static volatile BitmapBlurHelper instance;

    public BitmapBlurHelper(Context context) {
        renderScript = RenderScript.create(context.getApplicationContext());
    }

    /**
     * Uses double-checked locking on the volatile field, and only the first call's context is
     * used.
     */
    public static BitmapBlurHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BitmapBlurHelper.class) {
                if (instance == null) {
                    instance = new BitmapBlurHelper(context);
                }
            }
        }

        return instance;
    }

    /**
     * 缓存key 只是拼接路径与w h大小
     */
    public String buildKey(String path, int width, int height) {
        // The parts are joined with no separators, so "a/b", 12 and 34 give "a/b1234".
        return path + width + height;
    }


    public Bitmap getBitmap(String path) {
        return bitmapCache.get(path);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        bitmapCache.put(key, bitmap);
    }

    /**
     * 使用RenderScript模糊bitmap
     */
    public boolean blurBitmap(Bitmap bitmap, float radius) {

        // Below API 17 nothing runs and the bitmap stays unchanged. The intrinsic takes 4-byte
        // pixels and, per RenderScript, a radius above 0 up to 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //Allocation：Renderscript专用的一种内存形式
            Allocation allocation = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation output = Allocation.createTyped(renderScript, allocation.getType());
            //ScriptIntrinsicBlur:高斯模糊
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            //设置模糊半径
            scriptIntrinsicBlur.setRadius(radius);
            //分配输入内存
            scriptIntrinsicBlur.setInput(allocation);

            scriptIntrinsicBlur.forEach(output);
            // The blur writes to a separate allocation, which is then copied back over the
            // caller's bitmap pixels.
            output.copyTo(bitmap);
            return true;
        }
        return false;
    }
}
