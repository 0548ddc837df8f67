/*
 * Tests the acupoint list that the main screen's floating button opens, and the explanation screen
 * a row leads to, in Robolectric with native graphics so that image pixels can be read. The list
 * is opened for a result through the main activity's own start intent. Rows are checked by the
 * text their adapter builds. The explanation screen is driven by synthetic touch events on its
 * image switcher. Each shown image is identified by the colour of its centre pixel.
 */
package com.developer.cd432rs.MassageMaster;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import sqlite.DownloadDataObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The acupoint list opened from the main screen, and a row's explanation.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AcupointTest {

    /**
     * Clicking the button must start the list with request code 1. The list is then built from
     * that same intent, so it gets whatever extras the main screen put in it.
     */
    private AcupointActivity openList(MainActivity main) {
        main.mActionButton.performClick();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, next.requestCode);
        return Robolectric.buildActivity(AcupointActivity.class, next.intent).setup().get();
    }

    /**
     * Builds a fresh row from the adapter with no view to reuse, instead of reading laid-out
     * children, so any position works before layout. The symptom_name view holds the row's text
     * and is also the click target in the row test.
     */
    private static View row(AcupointActivity list, int position) {
        ListView listView = (ListView) list.findViewById(R.id.listview);
        return listView.getAdapter().getView(position, null, listView).findViewById(R.id.symptom_name);
    }

    @Test
    public void floatingButtonOpensTheNumericallySortedListAndComesBackOnResult101() {
        // The splash runs first so that its data load, made synchronous by AppHost, has filled the
        // data the list shows.
        AppHost.startSplash();
        MainActivity main = new AppHost().startMain();
        assertFalse(main.mActionButton.isHidden());

        AcupointActivity list = openList(main);
        assertTrue(main.mActionButton.isHidden());
        // The rows are ordered by their leading number as a number, not as text, so 10 comes after
        // 2; as strings "10." would sort before "2.".
        assertEquals("1. Hegu、LI4", ((TextView) row(list, 0)).getText().toString());
        assertEquals("2. Zusanli、ST36", ((TextView) row(list, 1)).getText().toString());
        assertEquals("10. Fengchi、GB20", ((TextView) row(list, 2)).getText().toString());

        // Both the back key and the return button must finish the list with result 101.
        list.onBackPressed();
        assertEquals(101, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
        AcupointActivity again = openList(main);
        again.findViewById(R.id.returnBtn).performClick();
        assertEquals(101, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());

        // The list being open hides the main screen's button, and result 101 arriving back at the
        // main screen shows it again.
        shadowOf(main).receiveResult(new Intent(main, AcupointActivity.class), 101, new Intent());
        assertFalse(main.mActionButton.isHidden());
    }

    @Test
    public void tappedRowOpensItsExplanationThatCloses() {
        AppHost.startSplash();
        AcupointActivity list = openList(new AppHost().startMain());
        row(list, 1).performClick();
        Intent explain = shadowOf(list).getNextStartedActivity();
        DownloadDataObj data = (DownloadDataObj) explain.getSerializableExtra("DATA");
        // The row reads "2. Zusanli、ST36", but the title passed in the DATA extra has no number
        // prefix.
        assertEquals("Zusanli、ST36", data.getTitle());

        ExplicateActivity explicate = Robolectric.buildActivity(ExplicateActivity.class, explain).setup().get();
        assertTrue(explicate.findViewById(R.id.explicateActivityContentId).isShown());
        assertShows(explicate, 0xFF64B5F6);
        // The close control is taken as child 1 of the layout that holds the line view, so
        // reordering that layout's children changes which view this clicks.
        RelativeLayout root = (RelativeLayout) explicate.findViewById(R.id.explicateActivityLineId).getParent();
        root.getChildAt(1).performClick();
        assertTrue(explicate.isFinishing());
    }

    @Test
    public void swipesPageThroughTheImagesWithoutWrapping() {
        // The images are the assets 1, 2 and 10, added in that order, and colors[i] is the centre
        // colour expected for image i.
        DownloadDataObj data = new DownloadDataObj();
        data.setTitle("Hegu、LI4");
        for (String image : new String[] {"1", "2", "10"}) {
            data.addImgsString("file:///android_asset/myimages/" + image + ".jpg");
        }
        ExplicateActivity explicate = Robolectric.buildActivity(ExplicateActivity.class,
                new Intent().putExtra("DATA", data)).setup().get();
        int[] colors = {0xFFE57373, 0xFF64B5F6, 0xFFFFF176};

        // Trace from page 0: +1 stays on 0 (no wrap to the last page), -1 goes to 1, -1 goes to 2,
        // -1 stays on 2 (no wrap to the first page), +1 goes back to 1.
        int[] swipes = {+1, -1, -1, -1, +1};
        int[] pages = {0, 1, 2, 2, 1};
        for (int i = 0; i < swipes.length; i++) {
            swipe(explicate, swipes[i]);
            assertShows(explicate, colors[pages[i]]);
            // The dots are read from the activity's private field. Exactly the dot of the current
            // page must have colorPeach.
            ImageView[] dots = ReflectionHelpers.getField(explicate, "dots");
            for (int dot = 0; dot < dots.length; dot++) {
                int color = ((ShapeDrawable) dots[dot].getBackground()).getPaint().getColor();
                assertEquals(dot == pages[i], color == explicate.getColor(R.color.colorPeach));
            }
        }
    }

    @Test
    public void anExplanationWithoutImagesOpens() {
        DownloadDataObj data = new DownloadDataObj();
        data.setTitle("Hegu、LI4");
        ExplicateActivity explicate = Robolectric.buildActivity(ExplicateActivity.class,
                new Intent().putExtra("DATA", data)).setup().get();
        // Swiping with no images at all must not fail, and the switcher stays on screen.
        swipe(explicate, -1);
        assertTrue(explicate.findViewById(R.id.explicateActivityImageSwitcherId).isShown());
    }

    /** A finger moving right (+1) shows the image before, moving left (-1) the one after. */
    private static void swipe(ExplicateActivity explicate, int direction) {
        // Both events use the same y and are 10 ms apart. Only the end x differs, by 100 px in the
        // direction's sign: +1 ends at x 300 and -1 at x 100.
        View switcher = explicate.findViewById(R.id.explicateActivityImageSwitcherId);
        switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        switcher.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 200 + 100 * direction, 100, 0));
    }

    /** One of the switcher's two views holds the image of that colour. */
    private static void assertShows(ExplicateActivity explicate, int color) {
        ImageSwitcher switcher = (ImageSwitcher) explicate.findViewById(R.id.explicateActivityImageSwitcherId);
        boolean shown = false;
        for (int i = 0; i < switcher.getChildCount(); i++) {
            BitmapDrawable image = (BitmapDrawable) ((ImageView) switcher.getChildAt(i)).getDrawable();
            // A child that has not yet been given an image has a null drawable and is skipped.
            if (image != null) {
                int pixel = image.getBitmap().getPixel(image.getBitmap().getWidth() / 2, image.getBitmap().getHeight() / 2);
                // Only red, green and blue are compared, each within 8 levels, and alpha is
                // ignored.
                shown |= Math.abs(Color.red(color) - Color.red(pixel)) <= 8
                        && Math.abs(Color.green(color) - Color.green(pixel)) <= 8
                        && Math.abs(Color.blue(color) - Color.blue(pixel)) <= 8;
            }
        }
        // If the check fails, the message gives the expected colour in hex.
        assertTrue(Integer.toHexString(color), shown);
    }
}
