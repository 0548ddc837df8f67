/*
 * Lowers the massage strength by one on each click, stopping at mMinStrength, shows the new value
 * and stores it in command byte 4.
 */
package com.developer.cd432rs.MassageMaster;

import android.util.Log;
import android.view.View;

class StrengthDownListener implements View.OnClickListener{

    final MainActivity activity;

    StrengthDownListener(MainActivity mainActivity){
        super();
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mStrength -=1;
        // For example, at mMinStrength a click computes one less and then snaps back, so the value
        // does not change.
        if(activity.mStrength<activity.mMinStrength)
            activity.mStrength=activity.mMinStrength;
        activity.mStrengthTV.setText(String.valueOf(activity.mStrength));
        activity.mCmd[4] = activity.intToByte(activity.mStrength);
        // The command is sent to the device only when byte 5 equals 1. Otherwise the new command
        // bytes are only logged.
        if(activity.mCmd[5]==1)
            activity.sendCommand();
        else{
            Log.d("Command", activity.toStringComd());
        }
    }
}
