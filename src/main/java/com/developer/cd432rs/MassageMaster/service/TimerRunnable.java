/*
 * Runs on the thread started by CountDownTimerJobService and at once reports the job finished
 * through finishJob, using the parameters it was given.
 */
package com.developer.cd432rs.MassageMaster.service;

import android.app.job.JobParameters;

class TimerRunnable implements Runnable {
    final CountDownTimerJobService service;
    final JobParameters parameters;

    TimerRunnable(CountDownTimerJobService service, JobParameters parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        service.finishJob(parameters);
    }
}
