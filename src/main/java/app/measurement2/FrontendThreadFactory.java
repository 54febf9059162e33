package app.measurement2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** A {@link ThreadFactory} for threads executing API calls from the frontend. */
public final class FrontendThreadFactory implements ThreadFactory {
  public final ThreadFactory delegate;

  public FrontendThreadFactory(ActivityUtils owner) {
    this.delegate = Executors.defaultThreadFactory();
  }

  @Override
  public final Thread newThread(Runnable r) {
    Thread thread = delegate.newThread(r);
    thread.setName("ScionFrontendApi");
    return thread;
  }
}
