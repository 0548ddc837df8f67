/*
 * Application class that logs its create and terminate callbacks, reacts when a hardware keyboard
 * becomes available, and supplies the fixed isOverlayEnabled flag read by ExplicateActivity.
 */
package com.developer.cd432rs.MassageMaster;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class MyApp extends Application {

    private String tag = "MyApp";

    @Override
    public void onCreate() {
        super.onCreate();

        Log.v(tag, "onCreate");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.v(tag, "onConfigurationChanged");

        // HARDKEYBOARDHIDDEN_NO means a physical keyboard is now exposed. The input method picker
        // and a long toast then prompt the user to switch back to the soft keyboard.
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showInputMethodPicker();
            Toast.makeText(this, "Barcode Scanner detected. Please turn OFF Hardware/Physical keyboard to enable softkeyboard to function.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        Log.v(tag, "onTerminate !!!");
    }

    public boolean isOverlayEnabled(){
        return true;
    }

}
