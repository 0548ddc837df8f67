/*
 * Starts the splash through AppHost and checks its steps in order: the page its WebView loads, the
 * three rows written to ImageTable, the dialog that hides after three seconds of main-looper time,
 * and the confirm button that starts MainActivity and finishes the splash. Launching the splash a
 * second time must leave ImageTable with the same distinct rows. storedRows opens its own
 * ImageDbHelper and reduces each row to one string, so the comparisons ignore row order.
 */
package com.developer.cd432rs.MassageMaster;

import android.database.Cursor;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import sqlite.ImageDbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's splash: the page, the data load into ImageTable, the dialog and the way on.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Joins index_num, title and img1name with single spaces; for example, row 1 with Hegu、LI4 and
     * its image path gives the first expected string. Collecting into a Set drops both order and
     * repeated rows.
     */
    private static Set<String> storedRows() {
        Set<String> rows = new HashSet<>();
        ImageDbHelper helper = new ImageDbHelper(RuntimeEnvironment.getApplication());
        Cursor cursor = helper.getReadableDatabase().rawQuery("select index_num, title, img1name from ImageTable", null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2));
        }
        cursor.close();
        helper.close();
        return rows;
    }

    @Test
    public void splashLoadsTheDataThenOpensTheMainScreen() {
        SplashNewActivity splash = AppHost.startSplash();

        assertEquals("file:///android_asset/splashpage/other_index.html",
                shadowOf((WebView) splash.findViewById(R.id.webView1)).getLastLoadedUrl());
        Set<String> expected = new HashSet<>(Arrays.asList(
                "1 Hegu、LI4 file:///android_asset/myimages/1.jpg",
                "2 Zusanli、ST36 file:///android_asset/myimages/2.jpg",
                "10 Fengchi、GB20 file:///android_asset/myimages/10.jpg"));
        assertEquals(expected, storedRows());
        assertTrue(splash.mDiag.isShowing());
        // Moves the paused main looper's clock forward three seconds and runs whatever was posted
        // for that span, so the dialog's timed dismissal takes place here.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertFalse(splash.mDiag.isShowing());

        splash.findViewById(R.id.confirm_btn).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // storedRows returns a set, so this check sees only distinct rows: it shows a second
        // launch adds no new or changed row, but it cannot count duplicates.
        AppHost.startSplash();
        assertEquals(expected, storedRows());
    }
}
