/*
 * Runs a one-second countdown as a bound service and reports its progress to a static
 * CountDownTimerListener. A client binds, gets the service through LocalBinder, calls initService
 * to store the listener and duration, and then calls startCountDown, which shows a foreground
 * notification and schedules CountDownTickTask. startCountDown reports state 1, pauseCountDown
 * reports 2 and stopCountDown reports 3. stopCountDown also runs when a tick reaches zero or when
 * the notification's pending intent arrives.
 */
package com.developer.cd432rs.MassageMaster.countdowntimer;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.developer.cd432rs.MassageMaster.R;

import java.util.Timer;
import java.util.TimerTask;

public class MyCountDownTimerService extends Service {
    private NotificationManager notificationManager;
    private Timer timer;
    private boolean running = false;
    private CountDownTickTask timerTask;
    private boolean foreground;
    /**
     * This field is static, so the remaining time survives pauses and is shared by every instance.
     * It is volatile so that writes from the Timer thread are visible to callers on other threads.
     */
    private static volatile long remainingTime = 0;
    private static long duration;// 安摩的时间
    /**
     * Only initService sets this field. The methods below call it without a null check, so
     * initService must run first.
     */
    private static CountDownTimerListener listener;
    private int state = 0;
    public static  MyCountDownTimerService instance = null;
    private final IBinder binder = new LocalBinder();
    private  String logTag = "MyCountDownTimerService" ;
    public class LocalBinder extends Binder {
        /**
         * 外部获取服务的方法
         */
        public MyCountDownTimerService getService() {
            return MyCountDownTimerService.this;
        }

    }

    public MyCountDownTimerService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(logTag, "onCreate!!!!!");
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(logTag, "onStartCommand");

        // A null intent arrives when the system restarts this START_STICKY service, and a start
        // with no extras also lands here. After initService, the countdown is interrupted if the
        // service shows as running; otherwise state 0 is reported.
        if (intent == null || intent.getExtras() == null) {
            if (instance == null) {
                Log.d(logTag, "startJob");
            } else {
                // 有MyCountDownTimerService
                Log.d("onStartCommand", "CountDownTimerUtil.PREPARE");
                if (isServiceRunning()) {
                    Log.d("onStartCommand", "isMyServiceRunning");
                    interruptCountDown();
                } else {
                    // 服务没有运行 state=0
                    listener.onChange(0);
                }
            }
            return START_STICKY;
        }
        else if (intent.getBooleanExtra("cancel_service",false)) {
            Log.d(logTag, "onStartCommadn cancel_service !!");
            stopCountDown();
        } else {
            Log.d(logTag, "onStartCommadn cancel_service == null !!");
        }
        return  START_STICKY;
    }

    /**
     * 检查本服务是否在运行
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Matches this class name against every running service the ActivityManager reports;
        // Integer.MAX_VALUE lifts the count limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (MyCountDownTimerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(logTag, "onBind!!!!!");
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "onDestroy!!!!!");
        notificationManager.cancelAll();
        if (timer != null) {
            timer.cancel();
        }
    }
    // 开始倒数
    public void startCountDown() {
        Log.d("CountDownTimerService", "startCountDown");
        enableForeground();
        // A new Timer is built on every start because a cancelled java.util.Timer cannot take new
        // tasks. After a pause, counting resumes from the kept remainingTime.
        scheduleTimer();
        listener.onChange(1);
        running = true;
    }
    // 暂停计时
    public void pauseCountDown() {
        // This throws if no timer was ever scheduled. Cancelling leaves remainingTime, the
        // notification and the running flag unchanged.
        timer.cancel();
        state = 2;
        listener.onChange(2);
    }
    // 停止计时
    public void stopCountDown() {
        // Does nothing before the first startCountDown. remainingTime is not reset, so after a
        // stop partway through, initService keeps the leftover value.
        if (timer != null) {
            running = false;
            Log.d("CountDownTimerService", "stopCountDown");
            timer.cancel();
            disableForeground();
            resetState();
            state = 3;
            listener.onChange(3);
        }
    }

    public void interruptCountDown() {
        Log.d(logTag, "interrupCountDown!!");
        stopCountDown();//---------------------------------停止计时服务
        // The listener sees onChange(3) from stopCountDown before it gets onInterrup.
        listener.onInterrup();
    }

    private void resetState() {
        state = 0;
    }

    private void scheduleTimer() {
        timer = new Timer();
        timerTask = new CountDownTickTask();
        // trigger the timertask evey second, with an initial delay of zero seconds...
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    private class CountDownTickTask extends TimerTask {
        /**
         * Runs on the Timer's background thread, so listener calls arrive off the main thread. The
         * first tick fires at once: 5000 becomes 4000, 3000, 2000, 1000, then 0 about four seconds
         * later, which ends the countdown. Reaching exactly 0 needs a positive multiple of 1000.
         */
        public void run() {
            remainingTime -= 1000;
            Log.d("timmer", remainingTime+"");
            listener.onTimeChange();// 倒数当前值
            if(remainingTime == 0) {
                cancel();
                // reset timer state
                resetState();
                // 关闭倒计时服务
                stopCountDown();
            }
          }
      }

    public long getRemainingTime() {
        return remainingTime;
    }

    /**
     * Writes the shared static value, which a running task uses at its next tick.
     */
    public void setRemainingTime(long rt) {
        remainingTime = rt;
    }

    public void initService(CountDownTimerListener countDownTimerListener , long duration) {
        Log.d("MyCountDownTimerService","initService");
        if (instance == null) {
            instance = new MyCountDownTimerService();
         }
         listener = countDownTimerListener;
         MyCountDownTimerService.duration = duration;
         listener.onTimeChange();
        // remainingTime is refilled from duration only when it is 0, so a value left by a pause or
        // stop survives initService.
        if (remainingTime == 0) {
            remainingTime = MyCountDownTimerService.duration;
        }
         listener.onChange(0);
    }

    private void enableForeground() {
        // The "enable" flag mirrors whether the foreground notification is shown; commit writes it
        // synchronously.
        SharedPreferences sharedPreferences = MyCountDownTimerService.this.getSharedPreferences("MyCountDownTimerService", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("enable",true);
        editor.commit();

        Log.d("MyCountDownTimerService", "enableForeground");
        Intent intent = new Intent(this, MyCountDownTimerService.class);
        intent.putExtra("cancel_service", true);// 通过Intent传递参数
        RemoteViews remoteViews = new RemoteViews(getPackageName(),R.layout.notification_view);

        // 传参数将cancel_service为true， 在onStartCommand（）取出cancel_service
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,  intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // The same pending intent backs the cancel_service_action view and the notification body,
        // so either one sends cancel_service to onStartCommand. FLAG_UPDATE_CURRENT refreshes the
        // extras of a matching intent that already exists.
        remoteViews.setOnClickPendingIntent(R.id.cancel_service_action,pendingIntent);

        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("Starting up !!")
                .setContentIntent(pendingIntent)
                .setCustomContentView(remoteViews)
                .setOngoing(false).build();

        foreground = true;

        startForeground(1992, notification);
    }

    private void disableForeground() {
        Log.d("MyCountDownTimerService", "disableForeground");

        SharedPreferences sharedPreferences = MyCountDownTimerService.this.getSharedPreferences("MyCountDownTimerService", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("enable",false);
        editor.commit();

        // Passing true also removes the notification that enableForeground started.
        stopForeground(true);
        foreground = false;
    }


}
