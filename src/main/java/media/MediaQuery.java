package media;

import android.database.Cursor;
import android.net.Uri;

// 按 Uri 查询媒体内容
public interface MediaQuery {
    /**
     * Implementations return a Cursor for the content the given Uri points to.
     */
    Cursor query(Uri uri);
}
