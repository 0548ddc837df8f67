package com.developer.cd432rs.MassageMaster;

import android.hardware.usb.UsbDeviceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric's USB connection shadow, the device's stand-in, keeping each frame that arrives as
 * the device's HID SET_REPORT control transfer (0x21, 9, 0x0301, 0x100).
 */
@Implements(UsbDeviceConnection.class)
public class RecordingUsbDeviceConnection extends ShadowUsbDeviceConnection {

    /**
     * Static, so every connection adds to the same list. The newest frame is always last.
     */
    static final List<byte[]> frames = new ArrayList<>();

    /**
     * Throws IndexOutOfBoundsException when no frame has been recorded yet.
     */
    static byte[] lastFrame() {
        return frames.get(frames.size() - 1);
    }

    @Override
    @Implementation
    protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length,
            int timeout) {
        // Only this exact request is kept. Every other control transfer goes through unrecorded.
        if (requestType == 0x21 && request == 9 && value == 0x0301 && index == 0x100) {
            // Only the first length bytes are copied, so later reuse of the caller's buffer can't
            // change a stored frame.
            frames.add(Arrays.copyOf(buffer, length));
        }
        // The call still goes to the base shadow, so the caller gets the same result either way.
        return super.controlTransfer(requestType, request, value, index, buffer, length, timeout);
    }
}
