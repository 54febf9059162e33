package request;

import target.ImageTarget;

import java.util.concurrent.Future;

/**
 * Lets a caller block on a load's result while also acting as its target.
 */
public interface FutureTarget<R> extends Future<R>, ImageTarget<R> {

}
