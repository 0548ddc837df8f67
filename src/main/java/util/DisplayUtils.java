package util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Screen size in pixels and colour resources, read from the given context.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int getScreenWidth(Context context) {
        // Pixels, not dp. Divide by the display density to get dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getColor(Context context, int colorId) {
        // Throws Resources.NotFoundException if colorId names no colour resource.
        return ContextCompat.getColor(context, colorId);
    }
}
