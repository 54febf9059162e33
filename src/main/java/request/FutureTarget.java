/*
 * Combines a Future and a Glide Target, so a load result can be awaited.
 */
package request;

import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R>, Target<R> {

}
