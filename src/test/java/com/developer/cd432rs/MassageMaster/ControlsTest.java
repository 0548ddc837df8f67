/*
 * Checks the main screen's mode, strength and length controls by the six-byte frames that the
 * recording USB shadow captures. Before each test, a fresh host plugs in the device, starts the
 * main screen and grants permission, so frames can reach the device. After each test, the timer
 * service's count is stopped. The tests read byte 2 as the mode, byte 3 as the length in minutes
 * (0 before one is picked), byte 4 as the strength and byte 5 as the state: 1 after start, 3 after
 * a reset or a mode tap while idle.
 */
package com.developer.cd432rs.MassageMaster;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.developer.cd432rs.MassageMaster.AppHost.tap;
import static com.developer.cd432rs.MassageMaster.RecordingUsbDeviceConnection.lastFrame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's modes, strength and length, as frames reach the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingUsbDeviceConnection.class)
public class ControlsTest {

    /**
     * This is the static list the shadow appends each frame to. Constructing AppHost clears it.
     */
    private final List<byte[]> frames = RecordingUsbDeviceConnection.frames;
    private AppHost host;
    private MainActivity main;

    @Before
    public void start() {
        // The device is on the bus before the main screen starts, and the permission answer comes
        // after, so the screen's request is the one answered.
        host = new AppHost().plugIn();
        main = host.startMain();
        host.answerPermission(true);
    }

    @After
    public void stopCount() {
        // Stops the count so that nothing it posts outlives the test.
        host.timerService.get().stopCountDown();
    }

    @Test
    public void singleModeIsSentAndShownWhiteOnGreen() {
        tap(main, R.id.mode_3);

        // A mode tap sends a frame at once, even while idle, with the default strength 2 and state
        // 3. The checked button's text turns white and the others stay green.
        assertArrayEquals(new byte[] {5, 118, 3, 0, 2, 3}, lastFrame());
        assertEquals(Color.WHITE, ((RadioButton) main.findViewById(R.id.mode_3)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.colorGreen),
                ((RadioButton) main.findViewById(R.id.mode_2)).getCurrentTextColor());
    }

    @Test
    public void mixModesStepThroughTheirSequencesUntilASingleModeOrReset() {
        int[] mixes = {R.id.mode_4, R.id.mode_5, R.id.mode_6};
        // Each expected list is the controller's sequence followed by its first value again. The
        // tap sends one frame and each 5 s idle sends the next, wrapping round: mode 6 gives 1,
        // then 2 and 3 after two idles, then 1 after the third.
        int[][] sequences = {{1, 2, 1}, {2, 3, 2}, {1, 2, 3, 1}};
        for (int mix = 0; mix < 3; mix++) {
            // Tapping the next mix stops the previous one, so clearing the frames here counts only
            // this mix's own frames.
            frames.clear();
            tap(main, mixes[mix]);
            for (int step = 1; step < sequences[mix].length; step++) {
                shadowOf(main.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
            }
            assertEquals(sequences[mix].length, frames.size());
            for (int step = 0; step < frames.size(); step++) {
                assertEquals(sequences[mix][step], frames.get(step)[2]);
            }
        }

        // A single mode stops the stepping: 20 s of idle adds no frame, and the last frame keeps
        // mode 1.
        tap(main, R.id.mode_1);
        int sent = frames.size();
        shadowOf(main.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        assertEquals(sent, frames.size());
        assertEquals(1, lastFrame()[2]);

        // A reset while a mix mode runs ends its stepping too. The frame it leaves carries mode 2.
        tap(main, R.id.mode_5);
        tap(main, R.id.countdownCtrlStartBtnId);
        tap(main, R.id.countdownCtrlResetBtnId);
        sent = frames.size();
        shadowOf(main.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        assertEquals(sent, frames.size());
        assertEquals(2, lastFrame()[2]);
    }

    @Test
    public void strengthStaysWithinZeroToTwelveAndIsSentOnlyWhileRunning() {
        // The plus and minus views are private, so they are read by reflection. Their clicks are
        // not followed by idle, because their effect is checked directly.
        View plus = ReflectionHelpers.getField(main, "mStrengthIncreaseTV");
        View minus = ReflectionHelpers.getField(main, "mStrengthDecreaseTV");
        int sent = frames.size();
        // While idle, the strength goes from 2 to 3 on screen but nothing is sent.
        plus.performClick();
        assertEquals("3", main.mStrengthTV.getText().toString());
        assertEquals(sent, frames.size());

        tap(main, R.id.countdownCtrlStartBtnId);
        assertArrayEquals(new byte[] {5, 118, 2, 0, 3, 1}, lastFrame());
        // Twelve presses from 3 stop at the cap of 12 instead of reaching 15. Fourteen presses
        // from 12 stop at 0 instead of reaching -2. Every press while running sends the new
        // strength.
        for (int i = 0; i < 12; i++) {
            plus.performClick();
        }
        assertEquals("12", main.mStrengthTV.getText().toString());
        assertEquals(12, lastFrame()[4]);
        for (int i = 0; i < 14; i++) {
            minus.performClick();
        }
        assertEquals("0", main.mStrengthTV.getText().toString());
        assertEquals(0, lastFrame()[4]);
    }

    @Test
    public void lengthIsTakenWhileIdleAndKeptForTheNextResetWhileRunning() {
        // The left button sets 10 minutes, which the service holds as 600000 ms. While running,
        // the right button is disabled.
        tap(main, R.id.timerLeftBtnId);
        assertEquals("10:00", main.mClockTV.getText().toString());
        assertEquals(600000, host.timerService.get().getRemainingTime());
        tap(main, R.id.countdownCtrlStartBtnId);
        assertArrayEquals(new byte[] {5, 118, 2, 10, 2, 1}, lastFrame());
        assertFalse(main.findViewById(R.id.timerRightBtnId).isEnabled());

        // Checking the group directly gets round the disabled button. Mid-count, the sent length
        // stays 10 and the clock keeps showing the running count.
        main.timeRadioGroup.check(R.id.timerRightBtnId);
        AppHost.idle();
        assertEquals(10, main.mCmd[3]);
        assertEquals("09:59", main.mClockTV.getText().toString());

        // The reset frame and clock show 20 minutes, not the 10 the count started with, and the
        // length buttons are enabled again.
        tap(main, R.id.countdownCtrlResetBtnId);
        assertArrayEquals(new byte[] {5, 118, 2, 20, 2, 3}, lastFrame());
        assertEquals("20:00", main.mClockTV.getText().toString());
        assertTrue(main.findViewById(R.id.timerRightBtnId).isEnabled());
    }

    @Test
    public void clockFormatAndLengthsInMilliseconds() {
        // Worked values: 125000 ms is 2 min 5 s. 59999 ms shows 00:59 because seconds are
        // truncated, not rounded. 3600000 ms shows 60:00 because minutes do not roll over into
        // hours.
        assertEquals("02:05", main.formateTimer(125000));
        assertEquals("00:59", main.formateTimer(59999));
        assertEquals("60:00", main.formateTimer(3600000));
        tap(main, R.id.timerRightBtnId);
        // With the right button checked, the length read back is 30 minutes in milliseconds.
        assertEquals(1800000, main.getCountDownTimeLong());
        main.mCountDownTime = new String("30:00");
        assertEquals(0, main.getCountDownTimeLong());
    }
}
