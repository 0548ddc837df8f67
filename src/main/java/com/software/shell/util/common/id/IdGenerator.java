package com.software.shell.util.common.id;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Thread-safe ID generator producing identifiers only between 1 and 16777215 (the maximum of a 24-bit binary number).
 */
public final class IdGenerator {

    private static final Logger LOG = LoggerFactory.getLogger(IdGenerator.class);
    private static final AtomicInteger counter = new AtomicInteger(1);

    private IdGenerator() {
    }

    /**
     * Returns the next unique generated identifier between 1 and 16777215.
     *
     * @return Next generated ID.
     */
    public static int nextId() {
        int ret;
        int step;

        // The loop retries whenever another thread changed the counter between the get and the
        // compareAndSet.
        do {
            ret = counter.get();
            step = ret + 1;

            /* Verify that the new step is below maximum, otherwise reset to MIN (1) */
            if (step > 16777215) {
                // Wraps back to 1, so ids repeat after 16777215 calls. When the counter holds
                // 16777215, that value is returned and 1 is stored.
                step = 1;
            }

        } while (!counter.compareAndSet(ret, step));

        LOG.trace("Next generated ID is: {}", ret);

        // The value read before the increment is returned, so the first id is 1.
        return ret;
    }

}
