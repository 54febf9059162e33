package app.measurement;

import android.app.job.JobParameters;
import android.content.Intent;

/**
 * Host operations for jobs: finishing with a reschedule choice, checking whether a job id runs,
 * and handling intents.
 */
public interface JobServiceCallbacks {
  void finishJob(JobParameters jobParameters, boolean reschedule);

  boolean isJobRunning(int jobId);

  void handleIntent(Intent intent);
}
