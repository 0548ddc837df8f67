/*
 * Started service that acts when the app's task is removed from recents. It looks for the attached
 * device and opens it if permission is held, then sends a fixed six-byte command by USB control
 * transfer. The service then stops itself, and onDestroy closes the connection.
 */
package com.developer.cd432rs.MassageMaster;

import android.app.Service;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.util.Log;

public class OnClearFromRecentService extends Service {
	
	private byte[] commandBytes;
	
	String appCloseKey = "APP_CLOSE";
	
	/**
	 * Opened when the task is removed, if the massage device (vendor 9610, product 4100) is
	 * attached and allowed; else null and no USB transfer is made. Closed with the service.
	 */
	private UsbDeviceConnection usbConnection;
	
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ClearFromRecentService", "Service Started");
        if(usbConnection != null){
        	System.out.println("cssssss---11111");
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(usbConnection != null){
        	System.out.println("cssssss--222222");
        	usbConnection.close();
        }
        Log.d("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    	UsbManager usbManager = (UsbManager) getSystemService(USB_SERVICE);
    	// Each match overwrites usbConnection, so with several matching devices only the last one
    	// opened is kept.
    	for (UsbDevice device : usbManager.getDeviceList().values()) {
    		if (device.getVendorId() == 9610 && device.getProductId() == 4100 && usbManager.hasPermission(device)) {
    			usbConnection = usbManager.openDevice(device);
    		}
    	}
    	if(usbConnection != null){
    		System.out.println("cssssss---3333");
    	}
        Log.e("ClearFromRecentService", "END");
        commandBytes = new byte[6];
        
        commandBytes[0] = 0x05;
        commandBytes[1] = 0x76;
        commandBytes[2] = 0x01;
        commandBytes[3] = 0x00;
        commandBytes[4] = 0x05;
        commandBytes[5] = 0x03;
        
    	// commandBytes must be filled before this call, which sends them only when a connection
    	// was opened.
    	sendResetCommand();
		// stopSelf leads to onDestroy, which closes the connection opened above.
		this.stopSelf();
    }
    
    private void sendResetCommand(){
    	if(usbConnection != null){
    		usbConnection.controlTransfer(0x21, 9, 0x0301, 0x0100, commandBytes, commandBytes.length,0);
    	}else{
    		System.out.println("!!!!!!!!!!!");
    	}
    	
    }
}
