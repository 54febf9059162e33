/*
 * Turns a Glide load into a blocking Future. Glide gets a fixed size from getSize, and the
 * listener callbacks record the outcome (resource or GlideException) and wake any waiting threads.
 * Callers block in get, which waits on this object's monitor through the Waiter until the load
 * succeeds, fails or is cancelled, or a timeout passes. All state fields are guarded by this
 * object's lock. This class sets the cancelled, resultReady and exception flags but never resets
 * them, and isDone is true once any one of them is set.
 */
package request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RequestFutureTarget<R> implements FutureTarget<R>, RequestListener<R> {
    /**
     * Waiter has no fields, so this one instance serves every target built with the two-argument
     * constructor.
     */
    public static final Waiter DEFAULT_WAITER = new Waiter();
    public final int width;
    public final int height;
    public final boolean assertBackgroundThread;
    public final Waiter waiter;
    public R resource;
    public Request request;
    /**
     * Set on load failure; loadFailed keeps the cause so get can wrap it in an ExecutionException.
     */
    public boolean exception;
    public boolean resultReady;
    public boolean cancelled;
    public GlideException loadFailed;

    public RequestFutureTarget(int width, int height) {
        // The two-argument form turns on the background-thread assertion and uses the shared
        // waiter.
        this(width, height, true, DEFAULT_WAITER);
    }

    public RequestFutureTarget(
            int width, int height, boolean assertBackgroundThread, Waiter waiter) {
        this.width = width;
        this.height = height;
        this.assertBackgroundThread = assertBackgroundThread;
        this.waiter = waiter;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Returns false if already done. Otherwise it marks the target cancelled and wakes
        // waiters, and only when interruption is allowed it detaches the request so it can be
        // cleared.
        Request toClearRequest;
        synchronized (this) {
            if (isDone()) {
                return false;
            }
            cancelled = true;
            waiter.notifyWaiters(this);
            toClearRequest = null;
            if (mayInterruptIfRunning) {
                toClearRequest = request;
                request = null;
            }
        }
        // Runs after the synchronized block, so this target's monitor is not held during clear.
        if (toClearRequest != null) {
            toClearRequest.clear();
        }
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return cancelled || resultReady || exception;
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        try {
            // A null timeout means wait without limit; a TimeoutException on this path is rethrown
            // as an AssertionError.
            return waitForResult(null /*timeoutMillis*/);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public R get(long timeout, TimeUnit timeUnit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Converts to milliseconds, e.g. get(2, SECONDS) waits up to 2000 ms.
        return waitForResult(timeUnit.toMillis(timeout));
    }

    public final synchronized R waitForResult(Long timeoutMillis)
            throws ExecutionException, InterruptedException, TimeoutException {
        // The assertion is skipped once a result exists, so any thread can read a finished result.
        if (assertBackgroundThread && !isDone()) {
            Util.assertBackgroundThread();
        }
        if (cancelled) {
            throw new CancellationException();
        }
        if (this.exception) {
            throw new ExecutionException(loadFailed);
        }
        if (resultReady) {
            return resource;
        }
        // Null waits once with wait(0), which has no limit. A positive timeout loops on the
        // remaining time, e.g. 500 ms with a wake after 200 ms waits again for 300. Zero or
        // negative does not wait, and the checks below throw TimeoutException if no result has
        // arrived.
        if (timeoutMillis == null) {
            waiter.waitOn(this, 0 /*timeoutMillis*/);
        } else if (timeoutMillis > 0) {
            long now = System.currentTimeMillis();
            long deadline = now + timeoutMillis;
            while (!isDone() && now < deadline) {
                waiter.waitOn(this, deadline - now);
                now = System.currentTimeMillis();
            }
        }
        // Thread.interrupted also clears the interrupt flag; interruption is checked before
        // failure, cancellation and timeout.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        } else if (this.exception) {
            throw new ExecutionException(loadFailed);
        } else if (cancelled) {
            throw new CancellationException();
        } else if (!resultReady) {
            throw new TimeoutException();
        }
        return resource;
    }

    @Override
    public synchronized void onLoadFailed(Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public synchronized boolean onResourceReady(R resource, Object model,
                                                Target<R> target, DataSource dataSource,
                                                boolean isFirstResource) {
        // Stores the resource before notifying, so woken waiters see resultReady and return it.
        resultReady = true;
        this.resource = resource;
        waiter.notifyWaiters(this);
        return false;
    }

    @Override
    public synchronized boolean onLoadFailed(GlideException e, Object model,
                                             Target<R> target, boolean isFirstResource) {
        // Records the failure and wakes waiters, which then throw an ExecutionException carrying
        // loadFailed.
        this.exception = true;
        this.loadFailed = e;
        waiter.notifyWaiters(this);
        return false;
    }

    /**
     * The result is taken from the listener callback above, so this Target callback ignores it.
     */
    @Override
    public synchronized void onResourceReady(
            R resource,
            Transition<? super R> glideAnimation) {
        // Do nothing.
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // Reports the fixed size at once instead of measuring a view.
        cb.onSizeReady(width, height);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        // Do nothing, this class does not retain SizeReadyCallbacks and instead immediately calls them.
    }

    @Override
    public synchronized void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public synchronized Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    /**
     * Blocks on and wakes up threads waiting on a target's monitor.
     */
    public static class Waiter {
        /**
         * Both methods need the caller to hold o's monitor, as Object.wait and notifyAll do; every
         * call in this class comes from synchronized code on the target.
         */
        public void waitOn(Object o, long timeoutMillis) throws InterruptedException {
            o.wait(timeoutMillis);
        }

        public void notifyWaiters(Object o) {
            o.notifyAll();
        }
    }
}
