package component;

import android.content.Context;
import android.util.TypedValue;

/**
 * AutoResizeTextView that starts at the given font size basis, in pixels, and fits its text to its
 * box from there.
 */
public class FontFitTextView extends AutoResizeTextView {

    public FontFitTextView(Context context, int textSizeBasis) {
        super(context);
        // A pixel unit, so the basis is taken unchanged as the upper bound for fitting.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBasis);
    }
}
