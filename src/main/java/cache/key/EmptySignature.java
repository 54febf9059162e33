package cache.key;

import java.security.MessageDigest;

/**
 * 空签名类，用于实现 Key 接口，通常通过共享实例 INSTANCE 使用，
 * 其写入磁盘缓存 key 时不会添加任何内容。
 */
public final class EmptySignature implements com.bumptech.glide.load.Key {
    /**
     * Stateless shared instance. updateDiskCacheKey adds no bytes, so feeding it to a digest
     * leaves that digest unchanged.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * 此方法是一个公共的静态方法，用于获取共享的 EmptySignature 实例。
     */
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * 此方法用于更新磁盘缓存的密钥，但在此类中并未实现任何操作。
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    /**
     * 此方法返回对象的类名，用于表示这个类的标识。
     */
    @Override
    public String toString() {
        return "EmptySignature";
    }
}
