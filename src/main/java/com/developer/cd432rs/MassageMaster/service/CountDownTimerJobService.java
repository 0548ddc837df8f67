/*
 * Handles a scheduled job by handing its parameters to a background thread, which reports the job
 * finished through finishJob; nothing else happens between those two steps.
 */
package com.developer.cd432rs.MassageMaster.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CountDownTimerJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d("JobService", "onStartJob");
        startWork(jobParameters);
        // Returning true tells the scheduler the job continues on another thread, so jobFinished
        // must be called later, here from TimerRunnable.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.d("JobService", "onStartJob");
        // False asks the scheduler not to reschedule the job once it is stopped.
        return false;
    }

    private void startWork(JobParameters parameters) {
        Thread thread = new Thread(new TimerRunnable(this, parameters));
        thread.start();
    }

    /**
     * Package-private so TimerRunnable can call it from its thread; passing false means the
     * finished job is not rescheduled.
     */
    final void finishJob(JobParameters parameters) {
        jobFinished(parameters, false);
    }
}
