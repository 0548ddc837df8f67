package com.developer.cd432rs.MassageMaster.countdowntimer;

import java.io.Serializable;

/**
 * Timer events for the UI; the state codes sent to onChange are 0, 1, 2 and 3 in the services
 * here.
 */
public abstract interface CountDownTimerListener extends Serializable {
    abstract void onChange(final int state);

    abstract void onInterrup();

    abstract void onSwipeKill();

    abstract void onTimeChange();
}
