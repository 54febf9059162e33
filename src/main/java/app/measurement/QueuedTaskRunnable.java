package app.measurement;

/**
 * Runs the task through eventSink.runQueued, bracketed by eventSink.begin before it and
 * eventSink.finish after it, in that order.
 */
public final class QueuedTaskRunnable implements Runnable {
  public final EventSink eventSink;
  public final Runnable task;

  public QueuedTaskRunnable(TaskExecutor executor, EventSink eventSink, Runnable task) {
    this.eventSink = eventSink;
    this.task = task;
  }

  @Override
  public final void run() {
    this.eventSink.begin();
    this.eventSink.runQueued(this.task);
    this.eventSink.finish();
  }
}
