/*
 * Lays out AutoResizeTextView at exact pixel sizes, with native graphics so that text widths come
 * from real font measurement. One test gives a one-line clock text a 100 px size; it must shrink
 * until it is no wider than 200 px, while its width stays above the 150 px height, and short text
 * must bring it back to 100 px. The other test uses 40 repeated words that cannot fit even at 8 sp
 * and checks that the size stops there and that setEllipsisEnabled switches end ellipsizing.
 */
package component;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * AutoResizeTextView fits its text to its box, measured by the real text engine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoResizeTextViewTest {

    /**
     * EXACTLY specs fix the box at the given pixels, and measure followed by layout gives the view
     * its final bounds before any text size is read.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void shrinksTextIntoItsBoxButNotAboveTheSetSize() {
        AutoResizeTextView clock = new AutoResizeTextView(RuntimeEnvironment.getApplication());
        clock.setMaxLines(1);
        clock.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100);
        clock.setText("20:00");
        layout(clock, 200, 150);

        assertTrue(clock.getTextSize() < 100);
        assertTrue(clock.getPaint().measureText("20:00") <= 200);
        assertTrue(clock.getPaint().measureText("20:00") > 150);

        clock.setText("2");
        // No layout follows setText("2"), so the return to 100 px comes from the text change
        // alone; the set size also acts as the upper limit.
        assertEquals(100, clock.getTextSize(), 0f);
    }

    @Test
    public void textTooLongAtTheMinimumIsEllipsizedOnlyWhenAllowed() {
        Context context = RuntimeEnvironment.getApplication();
        AutoResizeTextView title = new AutoResizeTextView(context);
        title.setMaxLines(1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        title.setText(TextUtils.join(" ", java.util.Collections.nCopies(40, "Zusanli")));
        layout(title, 200, 80);

        // The expected floor is 8 sp converted for the test display; at density 1 and font scale 1
        // that comes to 8 px.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, context.getResources().getDisplayMetrics()),
                title.getTextSize(), 0f);
        assertEquals(TextUtils.TruncateAt.END, title.getEllipsize());
        title.setEllipsisEnabled(false);
        assertNull(title.getEllipsize());
    }
}
