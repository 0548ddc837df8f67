/*
 * Declares a service that does nothing. onStart ignores its intent, and onBind returns null, so
 * clients cannot bind to it.
 */
package com.developer.cd432rs.MassageMaster.countdowntimer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class UsbService extends Service {
    public UsbService() {
    }

    @Override
    public void onStart(Intent intent, int startid) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
