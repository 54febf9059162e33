package cache.key;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * 通过传递不同的对象和不同的MessageDigest，
 * 该类可以用于生成唯一的哈希值，以便于标识资源并提高缓存效率。
 */
public final class ObjectKey implements com.bumptech.glide.load.Key {

    //用于存储传入的对象实例
    public final Object object;

    /**
     * Null is rejected here, so equals, hashCode and toString can use object without checks.
     */
    public ObjectKey(Object object) {
        //确保传入的对象不为空，然后将其赋值给成员变量 object
        this.object = Preconditions.checkNotNull(object);
    }

    /**
     * 判断两个 ObjectKey 对象是否相等
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            // Equality and hash follow the wrapped object, so that object's equals and hashCode
            // must stay stable while it serves as a key.
            return object.equals(other.object);
        }
        return false;
    }

    /**
     * 返回 ObjectKey 对象的哈希值
     */
    @Override
    public int hashCode() {
        return object.hashCode();
    }

    /**
     * 接受一个 MessageDigest 对象，它用于更新磁盘缓存key。
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        //将 object 的字符串形式按 CHARSET 编码后写入给定的 MessageDigest
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    /**
     * 返回 ObjectKey 对象的字符串表示形式。
     */
    @Override
    public String toString() {
        //构出 ObjectKey{object=object} 的字符串。
        return "ObjectKey{" + "object=" + object + '}';
    }
}
