/*
 * Feeds the application object's configuration callback a copied configuration and uses
 * Robolectric's toast shadow to check two cases: with the hardware keyboard hidden no toast
 * appears, and once it is exposed a toast opens with the scanner message.
 */
package com.developer.cd432rs.MassageMaster;

import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The application's answer to a hardware keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void onlyAHardwareKeyboardBringsThePickerAndTheToast() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // Works on a copy so that setting the keyboard flag leaves the resources' own
        // Configuration object unchanged.
        Configuration config = new Configuration(app.getResources().getConfiguration());

        config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
        app.onConfigurationChanged(config);
        // This count must be checked first, because the later assertion reads only the latest
        // toast and would not notice an earlier one.
        assertEquals(0, ShadowToast.shownToastCount());

        config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO;
        app.onConfigurationChanged(config);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Barcode Scanner detected."));
    }
}
