/*
 * Defines a single callback that delivers an integer value to its implementer.
 */
package com.developer.cd432rs.MassageMaster.mode;

public interface ValueCallback {
    /**
     * 数值改变的时候进行回调
     */
    void onValue(final int value);
}
