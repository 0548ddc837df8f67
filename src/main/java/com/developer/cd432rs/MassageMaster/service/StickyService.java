/*
 * Keeps a started service alive and lets bound clients reach the running instance, so that a
 * listener can be told when the app's task is removed. The listener lives in a static field set
 * once through setListener, and onTaskRemoved forwards to it, so setListener is expected to run
 * first.
 */
package com.developer.cd432rs.MassageMaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.developer.cd432rs.MassageMaster.countdowntimer.CountDownTimerListener;

public class StickyService extends Service {

    private final IBinder binder = new StickyServiceBinder();
    private static CountDownTimerListener listener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        Log.d("StickyService", "onTaskRemoved");
        listener.onSwipeKill();
    }

    public void setListener(CountDownTimerListener listener) {
        // Only the first listener is kept; the field is static, so it is shared by every instance
        // and later calls are ignored.
        if (StickyService.listener == null) {
            StickyService.listener = listener;
        }
    }

    public class StickyServiceBinder extends Binder {
        /**
         * Gives bound clients the running instance so they can call setListener on it.
         */
        public StickyService getService() {
            return StickyService.this;
        }
    }
}
