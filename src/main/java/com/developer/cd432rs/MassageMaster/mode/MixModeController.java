package com.developer.cd432rs.MassageMaster.mode;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the mix modes 4 to 6 as sequences of the single modes 1 to 3. The first single mode is
 * reported at once and the next one every 5 seconds, round and round, on the main thread.
 */
public class MixModeController {

    /**
     * Each mix mode holds a single mode for 5 seconds before the next one is reported.
     */
    private static final long STEP_MILLIS = 5000;
    /**
     * Single-mode sequences of mix modes 4, 5 and 6, in that order.
     */
    private static final int[][] SEQUENCES = {{1, 2}, {2, 3}, {1, 2, 3}};

    private static MixModeController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            // Only mix modes 4, 5 and 6 are valid here, and any other value throws. Mode 6 at step
            // 4 reports sequence[4 % 3], which is single mode 2.
            int[] sequence = SEQUENCES[mixMode - 4];
            int value = sequence[step % sequence.length];
            step++;
            // Posted before the callback runs, so a callback that stops or restarts the mix mode
            // also removes this next step.
            handler.postDelayed(this, STEP_MILLIS);
            callback.onValue(value);
        }
    };
    private ValueCallback callback;
    private int mixMode;
    private int step;

    private MixModeController() {
    }

    public static MixModeController getInstance() {
        if (instance == null) {
            instance = new MixModeController();
        }
        return instance;
    }

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    /**
     * Starting a mix mode ends the one before it.
     */
    public void startMixMode(int mode) {
        stopMixMode();
        mixMode = mode;
        step = 0;
        // Runs at once so the first single mode is reported without delay. setCallback must be
        // called before this.
        stepRunnable.run();
    }

    public void stopMixMode() {
        handler.removeCallbacks(stepRunnable);
    }

    public void resetMode() {
        stopMixMode();
        // step is left as it is, and the next startMixMode sets it to 0.
        mixMode = 0;
    }
}
