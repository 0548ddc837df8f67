package com.software.shell.util.display;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class with some methods that operate with density metrics.
 */
public final class DensityUtils {

    private static final Logger LOG = LoggerFactory.getLogger(DensityUtils.class);

    /**
     * Utility classes should not be instantiated.
     */
    private DensityUtils() {

    }

    /**
     * Converts a density independent pixel into real pixels and returns it as float.
     *
     * @param context
     *          current context.
     * @param dp
     *          density independent pixels.
     * @return A value in pixels.
     */
    public static float dpToPx(final Context context, final float dp) {
        // With a density of 2.0, 16 dp gives 32.0 px. The result is not rounded.
        final float ret = getDensity(context) * dp;
        LOG.trace("Density-independent value: {} converted to real pixel value: {}", dp, ret);

        return ret;
    }

    private static float getDensity(final Context context) {
        // Read from the resources of the given context, so the value follows that context's
        // display metrics.
        final float ret = context.getResources().getDisplayMetrics().density;
        LOG.trace("Density scale factor is: {}", ret);

        return ret;
    }

}
