package component;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView whose text size shrinks to fit its box. Whenever its size or text changes, the text
 * size becomes the largest one, not above the size the caller set, at which the text fits inside
 * the width and height less padding, down to a small minimum. Text that still does not fit at the
 * minimum ends in an ellipsis, unless that was turned off.
 */
public class AutoResizeTextView extends TextView {

    /**
     * Given in sp and turned into pixels only when the text does not fit at full size.
     */
    private static final float MIN_TEXT_SIZE_SP = 8;

    private float maxTextSize;
    private boolean ellipsisEnabled = true;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getTextSize returns pixels, so the upper bound is always kept in pixels.
        maxTextSize = getTextSize();
    }

    public void setEllipsisEnabled(boolean enabled) {
        ellipsisEnabled = enabled;
        // Before layout the width and height are 0, so this call returns without changing
        // anything.
        fitText(getWidth(), getHeight());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Whatever unit the caller uses, the converted pixel size becomes the new upper bound for
        // fitting.
        maxTextSize = getTextSize();
        fitText(getWidth(), getHeight());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitText(width, height);
    }

    private void fitText(int width, int height) {
        int boxWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int boxHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Called from TextView's own constructor before maxTextSize is set, and before layout.
        if (boxWidth <= 0 || boxHeight <= 0 || maxTextSize <= 0) {
            return;
        }
        float size = maxTextSize;
        boolean fitting = fits(size, boxWidth, boxHeight);
        if (!fitting) {
            float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                    getResources().getDisplayMetrics());
            // Binary search for the largest whole pixel size that fits, from the minimum up.
            int low = (int) Math.min(minTextSize, maxTextSize);
            // The fraction is dropped, so a bound of 40.7 px searches up to 40 px.
            int high = (int) maxTextSize;
            while (low < high) {
                // Rounds up so that low = middle always moves forward. With low 8 and high 9,
                // middle is 9, and the loop cannot stick at 8.
                int middle = (low + high + 1) / 2;
                if (fits(middle, boxWidth, boxHeight)) {
                    low = middle;
                } else {
                    high = middle - 1;
                }
            }
            // If no size fits, low ends at the minimum and fitting stays false, so the text gets
            // an ellipsis.
            size = low;
            fitting = fits(size, boxWidth, boxHeight);
        }
        // super's setter, so the size set by the caller stays the upper bound.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // The ellipsis is cleared again once the text fits, or when it has been turned off.
        setEllipsize(ellipsisEnabled && !fitting ? TextUtils.TruncateAt.END : null);
    }

    private boolean fits(float textSize, int boxWidth, int boxHeight) {
        // Measures with a copy of the paint so that trying sizes leaves the view's own paint
        // unchanged.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(getText(), paint, boxWidth, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int maxLines = getMaxLines();
        // A negative max line count means no line limit was set, so only the height counts.
        return layout.getHeight() <= boxHeight && (maxLines < 0 || layout.getLineCount() <= maxLines);
    }
}
