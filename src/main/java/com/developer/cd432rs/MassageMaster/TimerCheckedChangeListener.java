/*
 * Handles the three countdown-length buttons in MainActivity's timer RadioGroup: 10, 20 and 30
 * minutes. For the chosen button it always stores the length text in mCountDownTime. Only while
 * mCountDownTimerStatus is 0 or 3 does it also show that text on the clock, rewind the timer
 * service and write the minute count to command byte 3. It then draws a focused state box above
 * the chosen button's text and a default box above the other two.
 */
package com.developer.cd432rs.MassageMaster;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import util.DisplayUtils;

class TimerCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{

    final MainActivity activity;
    TimerCheckedChangeListener(MainActivity mainActivity){
        super();
        activity = mainActivity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Both boxes are built before the branch, even if the id matches none of the three
        // buttons; in that case nothing else changes.
        Drawable focusedBox = new DrawableFactory(activity.mContext).createStateBox("FOCUSED");
        // setCompoundDrawables uses the bounds exactly as given, so each box is set to a square
        // three fifty-fifths of the screen width. On a 1080 px screen that is 1080*3/55 = 58 px
        // after integer division.
        focusedBox.setBounds(0,0,(DisplayUtils.getScreenWidth(activity.mContext)*3/55),(DisplayUtils.getScreenWidth(activity.mContext)*3/55));
        Drawable defaultBox = new DrawableFactory(activity.mContext).createStateBox("DEFAULT");
        defaultBox.setBounds(0,0,(DisplayUtils.getScreenWidth(activity.mContext)*3/55),(DisplayUtils.getScreenWidth(activity.mContext)*3/55));

        // the countdown length only changes while the timer is idle (0) or reset (3)
        if(i == R.id.timerLeftBtnId){
            // The text changes even when the status is not 0 or 3, so the new length appears once
            // MainHandler handles a finish, reset or detach and shows mCountDownTime.
            activity.mCountDownTime = "10:00";
            if(activity.mCountDownTimerStatus==0||activity.mCountDownTimerStatus==3) {
                activity.mClockTV.setText(activity.mCountDownTime);
                activity.myCountDownTimerService.setRemainingTime(activity.getCountDownTimeLong());
                // Byte 3 holds the minute count. Here it is only logged, not sent.
                activity.mCmd[3] = activity.intToByte(10);
                Log.d("Command", activity.toStringComd());
            }
            ((RadioButton) radioGroup.findViewById(i)).setCompoundDrawables(null, focusedBox, null, null);
            ((RadioButton) radioGroup.findViewById(R.id.timerMiddleBtnId)).setCompoundDrawables(null, defaultBox, null, null);
            ((RadioButton) radioGroup.findViewById(R.id.timerRightBtnId)).setCompoundDrawables(null, defaultBox, null, null);
        }else if(i==R.id.timerMiddleBtnId){
            // Same steps as the 10-minute branch, with 20 minutes written to byte 3.
            activity.mCountDownTime = "20:00";
            if(activity.mCountDownTimerStatus==0||activity.mCountDownTimerStatus==3) {
                activity.mClockTV.setText(activity.mCountDownTime);
                activity.myCountDownTimerService.setRemainingTime(activity.getCountDownTimeLong());
                activity.mCmd[3] = activity.intToByte(20);
                Log.d("Command", activity.toStringComd());
            }
            ((RadioButton) radioGroup.findViewById(i)).setCompoundDrawables(null, focusedBox, null, null);
            ((RadioButton) radioGroup.findViewById(R.id.timerLeftBtnId)).setCompoundDrawables(null, defaultBox, null, null);
            ((RadioButton) radioGroup.findViewById(R.id.timerRightBtnId)).setCompoundDrawables(null, defaultBox, null, null);
        }else if(i==R.id.timerRightBtnId){
            // Same steps as the 10-minute branch, with 30 minutes written to byte 3.
            activity.mCountDownTime = "30:00";
            if(activity.mCountDownTimerStatus==0||activity.mCountDownTimerStatus==3) {
                activity.mClockTV.setText(activity.mCountDownTime);
                activity.myCountDownTimerService.setRemainingTime(activity.getCountDownTimeLong());
                activity.mCmd[3] = activity.intToByte(30);
                Log.d("Command", activity.toStringComd());
            }
            ((RadioButton) radioGroup.findViewById(i)).setCompoundDrawables(null, focusedBox, null, null);
            ((RadioButton) radioGroup.findViewById(R.id.timerMiddleBtnId)).setCompoundDrawables(null, defaultBox, null, null);
            ((RadioButton) radioGroup.findViewById(R.id.timerLeftBtnId)).setCompoundDrawables(null, defaultBox, null, null);
        }
    }
}
