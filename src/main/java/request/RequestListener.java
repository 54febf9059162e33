/*
 * Listener told when a Glide load fails or a resource is ready, with the model and target; each
 * callback returns a boolean.
 */
package request;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface RequestListener<R> {

  boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

  boolean onResourceReady(
      R resource, Object model, Target<R> target, DataSource dataSource,
      boolean isFirstResource);
}
