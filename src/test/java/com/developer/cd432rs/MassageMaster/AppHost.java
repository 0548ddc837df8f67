package com.developer.cd432rs.MassageMaster;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.developer.cd432rs.MassageMaster.countdowntimer.MyCountDownTimerService;
import com.developer.cd432rs.MassageMaster.service.StickyService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part around the app, as Android does it: a fresh process, the real services' binders
 * for bindService, and the massage device (vendor 9610, product 4100) plugged in and allowed.
 */
final class AppHost {

    final Application app = RuntimeEnvironment.getApplication();
    final ServiceController<MyCountDownTimerService> timerService;
    final ServiceController<StickyService> stickyService;
    UsbDevice device;

    AppHost() {
        // A new process starts without the statics that the services keep between starts.
        MyCountDownTimerService.instance = null;
        // These fields are set by name through reflection, so renaming them in the services breaks
        // this setup.
        ReflectionHelpers.setStaticField(MyCountDownTimerService.class, "remainingTime", 0L);
        ReflectionHelpers.setStaticField(StickyService.class, "listener", null);
        // The list is static and shared across tests, so it is emptied for each new host.
        RecordingUsbDeviceConnection.frames.clear();

        timerService = Robolectric.buildService(MyCountDownTimerService.class).create();
        stickyService = Robolectric.buildService(StickyService.class).create();
        Intent timerIntent = new Intent(app, MyCountDownTimerService.class);
        Intent stickyIntent = new Intent(app, StickyService.class);
        // bindService then hands the activities the binders of these created services, and both
        // sides share the same instances.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(timerIntent,
                timerIntent.getComponent(), timerService.get().onBind(timerIntent));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(stickyIntent,
                stickyIntent.getComponent(), stickyService.get().onBind(stickyIntent));
    }

    /** Puts the device, with one interface and one endpoint, on the USB bus. */
    AppHost plugIn() {
        // Interface class 3 is the USB HID class.
        UsbInterface usbInterface = new UsbInterface(0, 0, "HID", 3, 0, 0);
        // Endpoint 0x81 is endpoint 1 in the IN direction. Type 3 is interrupt, with 8-byte
        // packets every 10 frames.
        usbInterface.setEndpoints(new UsbEndpoint[] {new UsbEndpoint(0x81, 3, 8, 10)});
        UsbConfiguration configuration = new UsbConfiguration(1, "massage", 0x80, 50);
        configuration.setInterfaces(new UsbInterface[] {usbInterface});
        device = new UsbDevice.Builder("/dev/bus/usb/001/002", 9610, 4100, 0, 0, 0, "vendor", "e-Massage", "1.0",
                new UsbConfiguration[] {configuration}, "0001", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
        // Added without permission. answerPermission then sets the user's choice.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, false);
        return this;
    }

    /** The answer Android broadcasts once the user has allowed or denied the device. */
    void answerPermission(boolean granted) {
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, granted);
        // The action string must match the one the app registers its receiver for.
        app.sendBroadcast(new Intent("com.example.cd432rs.oha.USB_PERMISSION")
                .putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
        // Delivers the broadcast, which is queued on the main looper.
        idle();
    }

    /** Starts the main screen as the splash does. */
    MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup().get();
        idle();
        return activity;
    }

    /** Starts the splash from the launcher intent, its data load running as the task is started. */
    static SplashNewActivity startSplash() {
        // AsyncTasks now run inline as soon as they are started. This setting is static and stays
        // in force for every task afterwards.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashNewActivity.class.getName());
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, launcher).setup().get();
        idle();
        return splash;
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // Runs only the main-looper tasks that are already due. Delayed tasks keep waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
