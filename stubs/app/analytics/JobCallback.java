// Stand-in for the measurement job service's callback.
package app.analytics;

import android.app.job.JobParameters;

public interface JobCallback {
    void completeJob(JobParameters parameters);
}
