/*
 * Callback that gets either a loaded Resource with its DataSource or a GlideException; getLock
 * returns an Object.
 */
package request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceCallback {
  Object getLock();
  void onResourceReady(Resource<?> resource, DataSource dataSource);
  void onLoadFailed(GlideException e);
}
