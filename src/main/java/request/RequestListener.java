package request;

import target.ImageTarget;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Notified when a load for a target fails or yields a resource.
 */
public interface RequestListener<R> {

  boolean onLoadFailed(GlideException e, Object model, ImageTarget<R> target, boolean isFirstResource);

  boolean onResourceReady(
      R resource, Object model, ImageTarget<R> target, DataSource dataSource,
      boolean isFirstResource);
}
