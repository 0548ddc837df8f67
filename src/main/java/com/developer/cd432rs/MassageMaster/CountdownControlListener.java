/*
 * Handles the countdown radio group's stop, start and reset buttons by driving MainActivity's
 * timer service, then sending a command with index 5 set to 2 on pause, 1 on start and 3 on reset.
 * Each action needs an open USB connection or isTest. Without one, only start reacts, by showing
 * an alert that CancelDialogListener closes. mCountDownTimerStatus gates each step: pause needs 1,
 * start needs anything but 1, and reset needs 1 or 2.
 */
package com.developer.cd432rs.MassageMaster;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.util.Log;
import android.widget.RadioGroup;

class CountdownControlListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    CountdownControlListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if ( checkedId == R.id.countdownCtrlStopBtnId )
        {
            // With no connection and no test mode, pause does nothing at all, not even show an
            // alert.
            if (activity.mUsbConnection != null || activity.isTest)
            {
                if (activity.mCountDownTimerStatus == 1)
                {
                    Log.d("Control", "pause !!");
                    activity.myCountDownTimerService.pauseCountDown();
                    activity.mCmd[5] = 2;
                    activity.sendCommand();
                }
                else
                {
                    Log.d("Control", "not start mode");
                }
            }
        }
        else if ( checkedId == R.id.countdownCtrlStartBtnId )
        {
            if (activity.mUsbConnection != null || activity.isTest) {
                Log.d("Control", String.valueOf(activity.mCountDownTimerStatus)+"!!!!!!!!!!");
                if (activity.mCountDownTimerStatus != 1) {
                    Log.d("Control", "start !!");
                    activity.myCountDownTimerService.startCountDown();
                    // The time choices stay locked until reset unlocks them again.
                    activity.lockTimeRadioGroup();

                    // Unchecking the start button lets the same button fire again on a later tap.
                    // The listener is re-entered with id -1, which matches no branch.
                    activity.countdownCtrlRadioGroup.clearCheck();

                    Log.d("Control start", "Strength : " + activity.mStrength);
                    activity.mCmd[5] = 1;
                    activity.sendCommand();
                }
            }
            else {

                // The builder and dialog are kept on the activity so CancelDialogListener can
                // reach the dialog and cancel it.
                activity.builder = new AlertDialog.Builder(activity);
                activity.builder.setTitle(R.string.app_name);
                activity.builder.setMessage(R.string.usb_not_insert_alert);
                activity.builder.setNegativeButton("OK", new CancelDialogListener(this));

                activity.diag = activity.builder.create();
                activity.diag.show();
            }

        }
        else if ( checkedId == R.id.countdownCtrlResetBtnId )
        {
            if (activity.mUsbConnection != null || activity.isTest)
            {
                if (activity.mCountDownTimerStatus == 2 || activity.mCountDownTimerStatus == 1) {
                    Log.d("Control", "stop !!");
                    activity.myCountDownTimerService.stopCountDown();
                    activity.unLockTimeRadioGroup();

                    // Reset restores strength 2, shows it and writes it to index 4. It then
                    // returns mode and time to their middle choices, and sends only after every
                    // field is set, so the single command carries the reset values.
                    activity.mStrength = 2;
                    activity.mStrengthTV.setText(String.valueOf(activity.mStrength));
                    activity.mCmd[4] = activity.intToByte(activity.mStrength);
                    activity.mCmd[5] = 3;

                    activity.mMixModeContoller.resetMode();
                    activity.modeRadioGroup.check(R.id.mode_2);
                    activity.timeRadioGroup.check(R.id.timerMiddleBtnId);

                    activity.sendCommand();
                }
                else
                {
                    Log.d("Control", "not running, can't stop !!");
                }
            }
        }
    }


}
