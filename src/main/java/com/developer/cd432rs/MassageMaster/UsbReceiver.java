/*
 * Handles USB broadcasts for MainActivity. A granted permission with a non-null device stores that
 * device and calls setupDeviceCommunication; a denial is only logged. Detaching either a USB
 * device or an accessory interrupts the countdown through the timer service. Any other action is
 * ignored.
 */
package com.developer.cd432rs.MassageMaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

class UsbReceiver extends BroadcastReceiver {
    final MainActivity activity;

    UsbReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("com.example.cd432rs.oha.USB_PERMISSION".equals(action)) {

            // Permission results are handled one at a time per receiver instance.
            synchronized (this) {
                UsbDevice device = (UsbDevice)intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                // A missing grant extra counts as denied.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    // A grant without a device is ignored, so setupDeviceCommunication runs only
                    // with eMassageDevice set.
                    if(device != null) {

                        activity.eMassageDevice = device;
                        activity.setupDeviceCommunication();
                    }
                }
                else {
                    // user choose NO for the CONNCTION dialog
                    Log.d("mUsbReceiver","permission denied for device" + device);
                }
            }
        }
        //USB拔除時停止倒數
        else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            Log.d("MainActivity", "ACTION_USB_DEVICE_DETACHED");
            activity.myCountDownTimerService.interruptCountDown();
        }
        //USB拔除時停止倒數 part2
        else if (UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)) {
            Log.d("MainActivity", "ACTION_USB_ACCESSORY_DETACHED");
            activity.myCountDownTimerService.interruptCountDown();
        }
    }
}
