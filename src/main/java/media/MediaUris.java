/*
 * Classifies Uris as local media-store content and as video or not, and checks a width and height
 * against a 512x384 limit.
 */
package media;

import android.net.Uri;

import java.util.List;

public final class MediaUris {

    /**
     * 判断是否为视频
     */
    public static boolean isVideo(Uri uri) {
        List<String> p = uri.getPathSegments();
        return p.contains("video");
    }

    /**
     * 判断是否是多媒体链接且非视频
     */
    public static boolean isNonVideoMedia(Uri uri) {
        return isMediaUri(uri) && !isVideo(uri);
    }

    /**
     * 判断是否是多媒体链接且为视频
     */
    public static boolean isVideoMedia(Uri uri) {
        return isMediaUri(uri) && isVideo(uri);
    }

    /**
     * 判断Uri是否为本地多媒体链接
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * 判断宽高是否有效且不超过 512x384
     */
    public static boolean isWithinBounds(int width, int height) {
        // MIN_VALUE on either side is rejected; other values, zero and negatives included, pass
        // when within the limits, so 0x0 is true and 513x1 is false.
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE) {
            return false;
        }
        return width <= 512 && height <= 384;
    }
}
