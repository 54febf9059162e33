package cache.key;

import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Pairs the night-mode bits with another key, so the same resource gets different keys under light
 * and dark themes.
 */
public final class UiModeSignature implements com.bumptech.glide.load.Key {

    public final int uiMode;
    public final com.bumptech.glide.load.Key wrappedKey;

    /**
     * The digest receives wrappedKey's bytes first, then uiMode as 4 big-endian bytes. For
     * example, 0x20 becomes 00 00 00 20.
     */
    public UiModeSignature(int uiMode, com.bumptech.glide.load.Key wrappedKey) {
        this.uiMode = uiMode;
        this.wrappedKey = wrappedKey;
    }

    /**
     * 用于获取指定上下文中的 uiMode 信息，并返回一个 Key 对象，
     * Key 对象可以用于生成一个条数据的唯一标识符，以便在缓存中进行存储或查找。
     */
    public static com.bumptech.glide.load.Key forContext(Context context) {
        //获取 Key 对象 wrappedKey
        com.bumptech.glide.load.Key wrappedKey = ApplicationVersionSignature.obtain(context);
        //获取当前主题的 uiMode 中的夜间模式信息
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // Only the UI_MODE_NIGHT_MASK bits are kept, so other uiMode bits never change the key.
        return new UiModeSignature(uiMode, wrappedKey);
    }

    /**
     * 用于将当前的 UiModeSignature 对象与传入的对象进行相等性比较。
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature that = (UiModeSignature) o;
            // wrappedKey is dereferenced here and in hashCode, so it must be non-null.
            return this.uiMode == that.uiMode
                    && this.wrappedKey.equals(that.wrappedKey);
        }
        return false;
    }

    /**
     * 方法返回由 wrappedKey 与 uiMode 计算出的整数 hash 值。
     */
    @Override
    public int hashCode() {
        return Util.hashCode(wrappedKey, uiMode);
    }

    /**
     * 方法重写是为了更新磁盘缓存key
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        //先由 wrappedKey 更新缓存键值。
        wrappedKey.updateDiskCacheKey(messageDigest);
        /*创建一个长度为 4 的 ByteBuffer 对象，并将 uiMode 转换为 4 字节并存入 ByteBuffer 中，
        然后使用 ByteBuffer 对象的 array() 方法返回 ByteBuffer 中的字节数组。
        messageDigest.update() 方法会将这个字节数组的内容添加到 MessageDigest 对象中，从而更新其内部状态。*/
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }
}
