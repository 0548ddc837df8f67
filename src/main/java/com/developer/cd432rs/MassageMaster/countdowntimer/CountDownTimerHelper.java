/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.developer.cd432rs.MassageMaster.countdowntimer;

class CountDownTimerHelper{
}
