/*
 * Tests the countdown from start to end: start, pause and reset on the screen, a count reaching
 * zero, the notification's stop intent, restarts of the timer service, removal of the task through
 * two services, USB permission denial and detach, and the older timer service. Each test gets a
 * new host with the device plugged in. Tests that need a connection start the main screen and then
 * grant permission. Timed steps sleep in real time before running the main looper's queue, so the
 * waits given are wall-clock milliseconds.
 */
package com.developer.cd432rs.MassageMaster;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.widget.RadioButton;

import com.developer.cd432rs.MassageMaster.countdowntimer.CountDownTimerService;
import com.developer.cd432rs.MassageMaster.countdowntimer.MyCountDownTimerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import static com.developer.cd432rs.MassageMaster.AppHost.tap;
import static com.developer.cd432rs.MassageMaster.RecordingUsbDeviceConnection.lastFrame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The countdown bar, its service and notification, the device link and the swipe away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingUsbDeviceConnection.class)
public class CountdownTest {

    private final List<byte[]> frames = RecordingUsbDeviceConnection.frames;
    /**
     * JUnit builds a new test object per test, so this initialiser gives each test fresh service
     * statics and an empty frame list.
     */
    private final AppHost host = new AppHost().plugIn();
    private MainActivity main;

    @After
    public void stopCount() {
        // Stops the count so that it cannot keep ticking into the next test.
        timer().stopCountDown();
    }

    private MyCountDownTimerService timer() {
        return host.timerService.get();
    }

    private void startConnected() {
        main = host.startMain();
        host.answerPermission(true);
    }

    /**
     * Sleeps in real time, then runs everything queued on the main looper. The tests use it
     * wherever the count must move on.
     */
    private void waitForTicks(long millis) throws InterruptedException {
        Thread.sleep(millis);
        AppHost.idle();
    }

    /**
     * These are the screen's defaults after a reset: state 3 sent with strength 2, a clock of
     * 20:00, mode 2 checked, length buttons enabled, and the service out of the foreground.
     */
    private void assertResetScreen() {
        assertEquals(3, main.mCountDownTimerStatus);
        assertEquals(3, lastFrame()[5]);
        assertEquals(2, lastFrame()[4]);
        assertEquals("20:00", main.mClockTV.getText().toString());
        assertEquals("2", main.mStrengthTV.getText().toString());
        assertTrue(((RadioButton) main.findViewById(R.id.mode_2)).isChecked());
        assertTrue(main.findViewById(R.id.timerLeftBtnId).isEnabled());
        assertTrue(shadowOf(timer()).isForegroundStopped());
    }

    @Test
    public void startPauseAndResetDriveTheCountAndTheDevice() throws Exception {
        startConnected();
        // Reset and stop before any start send no frame at all.
        tap(main, R.id.countdownCtrlResetBtnId);
        tap(main, R.id.countdownCtrlStopBtnId);
        assertTrue(frames.isEmpty());

        tap(main, R.id.mode_3);
        tap(main, R.id.countdownCtrlStartBtnId);
        assertArrayEquals(new byte[] {5, 118, 3, 0, 2, 1}, lastFrame());
        assertEquals(1, main.mCountDownTimerStatus);
        assertFalse(main.findViewById(R.id.timerLeftBtnId).isEnabled());
        // Starting puts the timer service in the foreground with a notification built from
        // notification_view.
        assertEquals(R.layout.notification_view,
                shadowOf(timer()).getLastForegroundNotification().contentView.getLayoutId());
        waitForTicks(300);
        // Any remaining time below 1200000 ms shows 19:59, because seconds are truncated, so 300
        // ms is enough.
        assertEquals("19:59", main.mClockTV.getText().toString());

        // Pausing sends state 2. After 1200 ms more the clock still reads 19:59, so a paused count
        // does not advance.
        tap(main, R.id.countdownCtrlStopBtnId);
        assertEquals(2, lastFrame()[5]);
        assertEquals(2, main.mCountDownTimerStatus);
        waitForTicks(1200);
        assertEquals("19:59", main.mClockTV.getText().toString());

        tap(main, R.id.countdownCtrlResetBtnId);
        assertResetScreen();
        // The reset frame also carries mode 2.
        assertEquals(2, lastFrame()[2]);
    }

    @Test
    public void startWithoutConnectionOnlyShowsTheAlert() {
        // Without a permission answer there is no connection, so start only shows the alert. The
        // state stays 0 and no frame goes out. The negative button dismisses the alert.
        main = host.startMain();
        tap(main, R.id.countdownCtrlStartBtnId);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(main.getString(R.string.usb_not_insert_alert), shadowOf(alert).getMessage().toString());
        assertEquals(0, main.mCountDownTimerStatus);
        assertTrue(frames.isEmpty());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void reachingZeroStopsAndResetsTheScreen() throws Exception {
        startConnected();
        // The test expects a 2000 ms count to have ended and reset the screen within 1600 ms of
        // real time.
        timer().setRemainingTime(2000);
        tap(main, R.id.countdownCtrlStartBtnId);
        waitForTicks(1600);
        assertResetScreen();
    }

    @Test
    public void grantedDeviceIsClaimedAndADetachInterruptsTheCountAndDropsIt() throws Exception {
        startConnected();
        assertTrue(main.mUsbConnection != null);
        tap(main, R.id.countdownCtrlStartBtnId);

        // A detach broadcast for the claimed device resets the screen and drops the connection. A
        // start after that shows the alert and sends nothing.
        host.app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED)
                .putExtra(UsbManager.EXTRA_DEVICE, host.device));
        AppHost.idle();
        assertResetScreen();
        assertNull(main.mUsbConnection);
        int sent = frames.size();
        tap(main, R.id.countdownCtrlStartBtnId);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(sent, frames.size());
    }

    @Test
    public void deniedPermissionOpensNoConnection() {
        main = host.startMain();
        // A denied permission leaves the connection null, so start shows the alert.
        host.answerPermission(false);
        assertNull(main.mUsbConnection);
        tap(main, R.id.countdownCtrlStartBtnId);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void notificationStopEndsTheCount() throws Exception {
        startConnected();
        tap(main, R.id.countdownCtrlStartBtnId);

        // The notification's content intent carries cancel_service = true. Delivering it as a new
        // start command to the service resets the screen.
        PendingIntent stop = shadowOf(timer()).getLastForegroundNotification().contentIntent;
        Intent cancel = shadowOf(stop).getSavedIntent();
        assertTrue(cancel.getBooleanExtra("cancel_service", false));
        host.timerService.withIntent(cancel).startCommand(0, 2);
        AppHost.idle();
        assertResetScreen();
    }

    @Test
    public void restartWithoutExtrasInterruptsARunningCountOrReportsIdle() throws Exception {
        startConnected();
        Intent restart = new Intent(host.app, MyCountDownTimerService.class);
        // With no count running, a start without extras leaves the state at 0 and keeps the
        // connection.
        host.timerService.withIntent(restart).startCommand(0, 2);
        AppHost.idle();
        assertEquals(0, main.mCountDownTimerStatus);
        assertTrue(main.mUsbConnection != null);

        tap(main, R.id.countdownCtrlStartBtnId);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(host.app, MyCountDownTimerService.class);
        // The activity manager is made to list the timer service as running. With that, the next
        // plain start ends the running count and drops the connection.
        shadowOf((ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        host.timerService.withIntent(restart).startCommand(0, 3);
        AppHost.idle();
        assertResetScreen();
        assertNull(main.mUsbConnection);
    }

    @Test
    public void swipingTheTaskAwayStopsTheCount() throws Exception {
        startConnected();
        tap(main, R.id.countdownCtrlStartBtnId);
        // Removing the task through the sticky service ends a running count the same way.
        host.stickyService.get().onTaskRemoved(null);
        AppHost.idle();
        assertResetScreen();
    }

    @Test
    public void swipingTheAppAwayFromItsCloseServiceResetsTheDevice() {
        startConnected();
        // When its task is removed, the close service sends mode 1, strength 5 and state 3.
        Robolectric.buildService(OnClearFromRecentService.class).create().startCommand(0, 1).get()
                .onTaskRemoved(null);
        assertArrayEquals(new byte[] {5, 118, 1, 0, 5, 3}, lastFrame());
    }

    @Test
    public void olderTimerServiceStopsAtZeroAndOnItsSecondStart() throws Exception {
        // The older service's static remaining time is set to 0 first, so its count starts from
        // zero.
        ReflectionHelpers.setStaticField(CountDownTimerService.class, "remainingTime", 0L);
        Intent foreground = new Intent(host.app, CountDownTimerService.class).putExtra("foreground", true);
        ServiceController<CountDownTimerService> older =
                Robolectric.buildService(CountDownTimerService.class, foreground).create().startCommand(0, 1);
        waitForTicks(1500);
        assertEquals(0L, (long) ReflectionHelpers.getStaticField(CountDownTimerService.class, "remainingTime"));

        // The second start command takes the older service out of the foreground.
        older.startCommand(0, 2);
        assertTrue(shadowOf(older.get()).isForegroundStopped());
    }
}
