/*
 * Click handler that closes the acupoint screen. It passes the activity's RESULT_CODE and an empty
 * Intent back to the screen that opened it, then finishes the activity.
 */
package com.developer.cd432rs.MassageMaster;

import android.content.Intent;
import android.view.View;

class AcupointCloseListener implements View.OnClickListener{

    final AcupointActivity activity;

    AcupointCloseListener(AcupointActivity acupointActivity) {
        super();
        activity = acupointActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        activity.setResult(activity.RESULT_CODE, intent);
        activity.finish();
    }
}
