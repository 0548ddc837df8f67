/*
 * Connects MainActivity to StickyService. On connection it casts the binder to
 * StickyServiceBinder, stores the service in mStickyService and registers a new inner
 * MyCountDownListener of the activity on it. On disconnection it unbinds the activity's stored
 * connection.
 */
package com.developer.cd432rs.MassageMaster;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.developer.cd432rs.MassageMaster.service.StickyService;

class StickyServiceConnection implements ServiceConnection{

    final MainActivity activity;

    StickyServiceConnection(MainActivity mainActivity){
        super();
        activity = mainActivity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast only works for a binder that comes from StickyService; any other IBinder throws
        // ClassCastException.
        StickyService.StickyServiceBinder binder = (StickyService.StickyServiceBinder) service;
        activity.mStickyService = binder.getService();
        activity.mStickyService.setListener(activity.new MyCountDownListener());
    }
    @Override
    public void onServiceDisconnected(ComponentName className) {
        activity.unbindService(activity.mStickyServiceConnection);
    }
}
