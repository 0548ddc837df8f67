/*
 * Stores an action string, a listener and a destination total in serializable form. The fields
 * start empty, null and zero, and plain setters and getters expose them, except for setListener.
 */
package com.developer.cd432rs.MassageMaster.countdowntimer;

import java.io.Serializable;

public class CountDownTimerSerializableData implements Serializable {
    private String mAction;
    private CountDownTimerListener mCountDownTimerListener;
    private long mDistinationTotal;

    public CountDownTimerSerializableData() {
      mAction = "";
      mCountDownTimerListener = null;
      mDistinationTotal = 0;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    /**
     * Stores the listener and then calls onChange(state), onInterrup and onTimeChange at once, in
     * that order. The total argument is not stored, and a null listener makes the first call
     * throw.
     */
    public void setListener(CountDownTimerListener listener, int state, long total) {
        this.mCountDownTimerListener = listener;
        mCountDownTimerListener.onChange(state);
        mCountDownTimerListener.onInterrup();
        mCountDownTimerListener.onTimeChange();
    }

    public void setDistination_total(long distination_total) {
        this.mDistinationTotal = distination_total;
    }

    public CountDownTimerListener getListener() {
        return mCountDownTimerListener;
    }

    public String getmAction() {
        return mAction;
    }

    public long getDistinationTotal() {
        return mDistinationTotal;
    }
}
