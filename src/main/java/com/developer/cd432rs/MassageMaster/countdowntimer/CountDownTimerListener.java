/*
 * Declares the callbacks the timer services use to report state codes, interruptions and ticks. It
 * extends Serializable so that a serializable holder can keep a listener.
 */
package com.developer.cd432rs.MassageMaster.countdowntimer;

import java.io.Serializable;

public interface CountDownTimerListener extends Serializable {
    void onChange(final int state);

    void onInterrup();

    void onSwipeKill();

    void onTimeChange();
}
