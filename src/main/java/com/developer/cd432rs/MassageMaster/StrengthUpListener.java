/*
 * Raises the massage strength by one on each click, stopping at mMaxStrength, shows the new value
 * and stores it in command byte 4.
 */
package com.developer.cd432rs.MassageMaster;

import android.util.Log;
import android.view.View;

class StrengthUpListener implements View.OnClickListener{

    final MainActivity activity;

    StrengthUpListener(MainActivity mainActivity){
        super();
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {

        activity.mStrength +=1;
        if(activity.mStrength>activity.mMaxStrength)
            activity.mStrength=activity.mMaxStrength;
        activity.mStrengthTV.setText(String.valueOf(activity.mStrength));
        activity.mCmd[4] = activity.intToByte(activity.mStrength);
        // The command is sent only when byte 5 equals 1, the same rule StrengthDownListener uses.
        // Otherwise the bytes are only logged.
        if(activity.mCmd[5]==1)
            activity.sendCommand();
        else{
           Log.d("Command", activity.toStringComd());
        }
    }
}
