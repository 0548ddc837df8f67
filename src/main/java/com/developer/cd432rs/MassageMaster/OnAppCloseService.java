/*
 * IntentService that, for each start intent, sends one local broadcast with extra CLOSE_APP set to
 * "closeApp", then stops. It also stops when its task is removed.
 */
package com.developer.cd432rs.MassageMaster;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class OnAppCloseService extends IntentService {

    public OnAppCloseService() {
        // The string only names the worker thread on which onHandleIntent runs.
        super("ServerSyncService");
    }

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	protected void onHandleIntent(Intent arg0) {
        broadcastMessage("closeApp");
        stopSelf();
	}
	
	private void broadcastMessage(String message) {
        Log.d("sender", "Broadcasting result message: "+message);
        Intent intent = new Intent("com.example.cd432rs.oha.REQUEST_PROCESSED");
        intent.putExtra("CLOSE_APP", message);
        // LocalBroadcastManager delivers only to receivers registered with it in this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent){
    	System.out.println("onTaskRemoved called");
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }

}
