/*
 * Checks three utilities under Robolectric. dpToPx is tested at xhdpi, where density 2 turns 16 dp
 * into 32 px. IdGenerator is tested at its wrap after the 24-bit maximum, reached by setting its
 * static counter through reflection. ColorUtils.adjustExposure is tested on a half-transparent
 * colour.
 */
package com.software.shell.util;

import android.graphics.Color;

import com.software.shell.util.common.color.ColorUtils;
import com.software.shell.util.common.id.IdGenerator;
import com.software.shell.util.display.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/**
 * The shell utilities: density, ids and colour exposure.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellUtilsTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxScalesByTheDensity() {
        assertEquals(32f, DensityUtils.dpToPx(RuntimeEnvironment.getApplication(), 16), 0f);
    }

    @Test
    public void idsRunUpToTwentyFourBitsThenWrapToOne() {
        // The counter is shared static state, so setting it here also changes the ids that any
        // later caller in the same JVM receives.
        AtomicInteger counter = ReflectionHelpers.getStaticField(IdGenerator.class, "counter");
        counter.set(16777214);
        assertEquals(16777214, IdGenerator.nextId());
        assertEquals(16777215, IdGenerator.nextId());
        // After 16777215 (0xFFFFFF, the largest 24-bit value) the next id is 1, not 0 and not
        // 16777216.
        assertEquals(1, IdGenerator.nextId());
    }

    @Test
    public void exposureScalesTheBrightnessAndANegativeFactorKeepsTheColour() {
        int color = Color.argb(128, 200, 100, 40);
        // A factor of 0.5 halves each channel, turning 200, 100, 40 into 100, 50, 20, and the
        // result is opaque even though the input alpha is 128.
        assertEquals(Color.rgb(100, 50, 20), ColorUtils.adjustExposure(color, 0.5f));
        // A negative factor gives back the input channels unchanged, again with alpha 255.
        assertEquals(Color.rgb(200, 100, 40), ColorUtils.adjustExposure(color, -1f));
    }
}
