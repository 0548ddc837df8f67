/*
 * Closes the alert shown by CountdownControlListener by cancelling the dialog stored on its
 * MainActivity, whatever button index is passed.
 */
package com.developer.cd432rs.MassageMaster;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
    final CountdownControlListener controlListener;

    CancelDialogListener(CountdownControlListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controlListener.activity.diag.cancel();
    }
}
