/*
 * Declares one method that produces a bitmap asynchronously from a context.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import result.AsyncResult;

public interface BitmapLoader {
    AsyncResult<Bitmap> load(Context context);
}
