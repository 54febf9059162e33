/*
 * Collects event bundles and their timestamps into one batch. A bundle is accepted only while the
 * batch stays within one start hour and under the configured size and count limits. The lists are
 * created lazily on the first tryAdd, and totalSize holds the summed sizes of the accepted
 * bundles.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.List;

import app.measurement2.EventBundle;
import app.measurement2.EventSettings;
import app.service.Preconditions;

public final class EventBatch {
  public final EventSink queue;
  public List entries;
  public List timestamps;
  public EventSettings settings;
  public long totalSize;

  public EventBatch(EventSink queue, BatchSettings batchSettings) {
    this.queue = queue;
  }

  /**
   * Integer division drops remainders: bundles starting at 7,200,000 ms and 10,799,999 ms both
   * give hour 2.
   */
  public static final long toHours(EventBundle bundle) {
    return bundle.getStartMillis() / 1000L / 60L / 60L;
  }

  public final boolean tryAdd(long timestamp, EventBundle bundle) {
    Preconditions.checkNotNull(bundle);
    if (this.entries == null) {
      this.entries = new ArrayList();
    }
    if (this.timestamps == null) {
      this.timestamps = new ArrayList();
    }
    // Only bundles starting in the same hour as the first entry go into one batch.
    if (this.entries.isEmpty()
        || toHours((EventBundle) this.entries.get(0))
            == toHours(bundle)) {
      long newSize = this.totalSize + bundle.getSize();
      this.queue.loadConfig();
      // A negative limit counts as 0, so nothing fits; the new total must stay strictly below the
      // limit.
      if (newSize
          < Math.max(0,
                ((Integer) FlagConstants.MAX_BATCH_SIZE.get((String) null))
                    .intValue())) {
        this.totalSize = newSize;
        this.entries.add(bundle);
        this.timestamps.add(Long.valueOf(timestamp));
        int size = this.entries.size();
        this.queue.loadConfig();
        // The bundle is already added, so false means the batch is now full; with a count limit of
        // 3, the third add returns false.
        return size
            < Math.max(1,
                  ((Integer) FlagConstants.MAX_BATCH_COUNT
                      .get(null))
                      .intValue());
      }
    }
    return false;
  }
}
