/*
 * Gets the bound countdown timer service for MainActivity. The binder is cast to
 * MyCountDownTimerService.LocalBinder, and the service is stored and then initialized with a new
 * MyCountDownListener and the current countdown length. On disconnection it clears mBound and
 * unbinds.
 */
package com.developer.cd432rs.MassageMaster;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.developer.cd432rs.MassageMaster.countdowntimer.MyCountDownTimerService;

class TimerServiceConnection implements ServiceConnection {
    final MainActivity activity;

    TimerServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        MyCountDownTimerService.LocalBinder myBinder = (MyCountDownTimerService.LocalBinder) binder;
        activity.myCountDownTimerService = myBinder.getService();
        activity.myCountDownTimerService.initService(activity.new MyCountDownListener(), activity.getCountDownTimeLong());
        // Set only after initService, so mBound being true implies the service was initialized.
        activity.mBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.mBound = false;
        activity.unbindService(activity.mTimerServiceConnection);
    }
}
