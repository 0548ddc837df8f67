package com.developer.cd432rs.MassageMaster.countdowntimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.developer.cd432rs.MassageMaster.MainActivity;
import com.developer.cd432rs.MassageMaster.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimerService extends Service {
    private NotificationManager notificationManager;
    private Timer timer;
    private CountDownTask timerTask;
    /**
     * Static fields, so every instance of this service shares one remaining time, duration and
     * listener. Nothing sets the listener, so its calls are skipped while it is null.
     */
    private static volatile long remainingTime = 0;
    private static long totalDuration;
    private static CountDownTimerListener listener;
    private boolean foreground;
    private boolean running = false;
    private int state = 0;
    public CountDownTimerService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Toast.makeText(this, "onCreate Called", Toast.LENGTH_SHORT).show();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Toast.makeText(this, "onStartCommand Called", Toast.LENGTH_SHORT).show();
        // The same foreground extra toggles the job: a first start goes to the foreground, a
        // second stops the job and the service.
        if(intent.hasExtra("foreground")) {
            if(foreground) {
                stopImportantJob();
                stopSelf();
            } else {
                startImportantJob();
            }
        }
        // START_NOT_STICKY means no restart after the process is killed, so onStartCommand is not
        // called again with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Toast.makeText(this, "onDestroy Called", Toast.LENGTH_SHORT).show();
        // Removes every notification this app has posted, not only the foreground one.
        notificationManager.cancelAll();
        if(foreground) {
            stopImportantJob();
        }
    }

    @Override
    public void onRebind(Intent intent) {
        Toast.makeText(this, "onRebind Called", Toast.LENGTH_SHORT).show();
        super.onRebind(intent);
    }

    void startImportantJob() {
        Log.d("CountDownTimerService", "doImportantJob");

        Intent nIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                nIntent, 0);

        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle("e-Massage")
                .setContentText("e-Massage is running..")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("Starting up !!")
                .setContentIntent(pendingIntent).setOngoing(false).build();

        startForeground(1992, notification);
        foreground = true;
        // Avoids scheduling a second Timer, which would count down twice as fast.
        if(!running) {
            startCountDown();
        }
    }

    private void stopImportantJob() {
        Log.d("CountDownTimerService", "stopImportantJob");
        stopForeground(true);
        foreground = false;
        stopCountDown();
    }

    public void startCountDown() {
        Log.d("CountDownTimerService", "startCountDown");
        scheduleTimer();
        running = true;
    }

    /**
     * Does nothing when no timer was ever scheduled. Otherwise remaining time goes back to the
     * full duration and state 3 is reported to the listener, if one is set.
     */
    public void stopCountDown() {
        if (timer != null) {
            running = false;
            Log.d("CountDownTimerService", "stopCountDown");
            timer.cancel();
            resetCountDown();
            state = 3;
            if (listener != null) {
                listener.onChange(state);
            }
        }
    }

    private void resetCountDown() {
        remainingTime = totalDuration;
        state = 0;
    }

    private void scheduleTimer() {
        // A cancelled Timer cannot be scheduled again, so each start creates a new one.
        timer = new Timer();
        timerTask = new CountDownTask();
        // trigger the timertask evey second, with an initial delay of zero seconds...
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    private class CountDownTask  extends TimerTask {

        public void run() {
            // Subtracts 1000 ms per tick. The first tick runs at once, so a 5000 ms duration shows
            // 4000 right away and reaches 0 after about 4 seconds; a duration that is not a
            // multiple of 1000, or none, ends at the first tick below zero.
            remainingTime -= 1000;
            Log.d("timmer", remainingTime+"");
            if (listener != null) {
                listener.onChange(1);// state == 1
            }
            if(remainingTime <= 0) {
                // Cancels only this task; the Timer thread stays alive and running stays true.
                cancel();
                // reset timer state
                resetCountDown();
            }
        }

    }
}
