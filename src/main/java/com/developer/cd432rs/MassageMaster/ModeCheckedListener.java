/*
 * Passes each mode selection in the FlexRadioGroup to MainActivity. It applies the mode with
 * setMode first, then updates the group's button visuals with setModeRadioBtnStatus.
 */
package com.developer.cd432rs.MassageMaster;

import android.support.annotation.IdRes;

import com.velvovan.cflextools.FlexRadioGroup;

class ModeCheckedListener implements FlexRadioGroup.CheckedChangeListener{

    final MainActivity activity;

    ModeCheckedListener(MainActivity mainActivity){
        super();
        activity = mainActivity;
    }

    @Override
    public void onCheckedChanged(FlexRadioGroup group, @IdRes int checkedId) {
        activity.setMode(checkedId);
        activity.setModeRadioBtnStatus(group, checkedId);
    }
}
