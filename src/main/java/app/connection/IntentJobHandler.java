/*
 * Callbacks a service delegates to: handling an intent, handling a job, and deciding from a start
 * id whether to stop.
 */
package app.connection;

import android.app.job.JobParameters;
import android.content.Intent;

public interface IntentJobHandler {
    boolean shouldStop(int startId);

    void handleIntent(Intent intent);

    void handleJob(JobParameters jobParameters);
}
