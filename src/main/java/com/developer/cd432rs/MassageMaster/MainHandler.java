/*
 * Main-thread Handler that turns countdown and device events, sent as msg.what codes, into changes
 * to MainActivity's UI and command state. Cases 0 to 4 redraw the START, STOP and RESET buttons,
 * focusing the one that matches the event or none. The finished, reset and detached cases return
 * the activity to the same idle state: mode_2 checked, mix mode reset, strength 2 in command byte
 * 4, byte 5 set to 3, and the clock and timer service rewound to mCountDownTime, followed by a
 * sendCommand. Reset also moves the timer group back to its middle button, and detach clears
 * mUsbConnection.
 */
package com.developer.cd432rs.MassageMaster;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MainHandler extends Handler{

    final MainActivity activity;

    MainHandler(MainActivity mainActivity){
        super();
        activity = mainActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes other than 0 to 6 are ignored. Case 5 only reads the service's remaining time, so
        // it can arrive repeatedly without changing any state.
        switch (msg.what) {
            case 5:
                //update clock
                activity.mClockTV.setText(activity.formateTimer(activity.myCountDownTimerService.getRemainingTime()));
                break;
            case 0:
                //timer finished
                activity.mStartBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("START","DEFAULT"));
                activity.mStopBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("RESET","DEFAULT"));
                activity.mPauseBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("STOP","DEFAULT"));
                // Byte 5 gets 3 here, the same value written by the reset and detached cases.
                activity.mCmd[5] =3;
                activity.modeRadioGroup.check(R.id.mode_2);
                activity.mMixModeContoller.resetMode();
                activity.unLockTimeRadioGroup();
                activity.mClockTV.setText(activity.mCountDownTime);
                // Strength returns to 2 after a finished run; byte 4 is updated to match before
                // the command is sent.
                activity.mStrength =2;
                activity.mCmd[4] = activity.intToByte(activity.mStrength);
                // Sent after bytes 4 and 5 are both updated, so one command carries both idle
                // values.
                activity.sendCommand();
                activity.mStrengthTV.setText(String.valueOf(activity.mStrength));
                // Rewinding the service to the selected length lets the next start run a full
                // countdown instead of starting from zero.
                activity.myCountDownTimerService.setRemainingTime(activity.getCountDownTimeLong());
                break;
            case 1:
                //start
                activity.mStartBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("START","FOCUSED"));
                activity.mPauseBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("STOP","DEFAULT"));
                activity.mStopBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("RESET","DEFAULT"));
                break;
            case 2:
                //stop
                activity.mPauseBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("STOP","FOCUSED"));
                activity.mStartBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("START","DEFAULT"));
                activity.mStopBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("RESET","DEFAULT"));
                break;
            case 3:
                //reset
                activity.mStopBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("RESET","FOCUSED"));
                activity.mPauseBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("STOP","DEFAULT"));
                activity.mStartBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("START","DEFAULT"));
                activity.mClockTV.setText(activity.mCountDownTime);
                // Reset is the only case that also re-checks timerMiddleBtnId below, so the timer
                // choice returns to its middle button.
                activity.myCountDownTimerService.setRemainingTime(activity.getCountDownTimeLong());
                activity.unLockTimeRadioGroup();
                activity.mStrength =2;
                activity.mStrengthTV.setText(String.valueOf(activity.mStrength));
                activity.mCmd[4] = activity.intToByte(activity.mStrength);
                activity.mCmd[5] =3;
                activity.mMixModeContoller.resetMode();
                activity.modeRadioGroup.check(R.id.mode_2);
                activity.timeRadioGroup.check(R.id.timerMiddleBtnId);
                // sendCommand comes last here, after strength, byte 5 and the mode have all been
                // reset.
                activity.sendCommand();
                break;
            case 4:
                //device detached
                activity.mStrength = 2;
                activity.mStrengthTV.setText(String.valueOf(activity.mStrength));
                activity.mStartBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("START","DEFAULT"));
                activity.mStopBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("RESET","DEFAULT"));
                activity.mPauseBtn.setBackground(new DrawableFactory(activity.mContext).createButtonIcon("STOP","DEFAULT"));
                activity.mCmd[5] =3;
                activity.mCmd[4] = activity.intToByte(activity.mStrength);
                activity.mMixModeContoller.resetMode();
                activity.modeRadioGroup.check(R.id.mode_2);
                // The idle command is issued while mUsbConnection still holds its value; the
                // connection is cleared only at the end of this case.
                activity.sendCommand();
                activity.unLockTimeRadioGroup();
                activity.mClockTV.setText(activity.mCountDownTime);
                activity.mStrengthTV.setText(String.valueOf(activity.mStrength));
                activity.myCountDownTimerService.setRemainingTime(activity.getCountDownTimeLong());
                // Cleared last, after every step above that might still use the connection.
                activity.mUsbConnection = null;
                break;
            case 6:
                // Only the countdown is stopped. Buttons, strength and command bytes stay as they
                // are.
                Log.d("mHandler","app_kill");
                activity.myCountDownTimerService.stopCountDown();
                break;
        }
    }
}
