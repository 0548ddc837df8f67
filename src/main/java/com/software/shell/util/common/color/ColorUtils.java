package com.software.shell.util.common.color;

import android.graphics.Color;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class with some methods that operate with colors.
 */
public class ColorUtils {

    private static final Logger LOG = LoggerFactory.getLogger(ColorUtils.class);

    /**
     * Utility classes should not be instantiated.
     */
    private ColorUtils() {

    }

    /**
     * Adjust the color exposure to make it darker or lighter (used to make a lighter / darker shadow).
     *
     * @param color
     *          base color to modify.
     * @param factor
     *          exposure factor, if the exposure has to be reduced (darker) change it to be between 0.0 and 1.0f,
     *          if it has to be increased (ligther) change it to a value above 1.0f (no maximum). Providing this field
     *          with invalid values (less than zero) as exposure has no effect.
     * @return The derived color.
     */
    public static int adjustExposure(final int color, final float factor) {
        // A negative factor becomes 1.0, which leaves the color unchanged.
        final float validFactor = (factor >= 0 ? factor : 1.0f);
        LOG.trace("Changing color exposure with factor: {}", validFactor);

        final float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only value (brightness) is scaled; hue and saturation are kept. For example, factor 0.5
        // turns a value of 0.8 into 0.4.
        hsv[2] *= validFactor;

        // Alpha is not carried through. HSVToColor(float[]) always returns a fully opaque color.
        return Color.HSVToColor(hsv);
    }

}
