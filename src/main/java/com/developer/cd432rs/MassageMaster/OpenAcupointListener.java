/*
 * Click handler that opens AcupointActivity for a result under MainActivity's REQUEST_CODE and
 * hides mActionButton. AcupointCloseListener answers that request with RESULT_CODE.
 */
package com.developer.cd432rs.MassageMaster;

import android.content.Intent;
import android.view.View;

class OpenAcupointListener implements View.OnClickListener{
    final MainActivity activity;

    OpenAcupointListener(MainActivity mainActivity){
        super();
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AcupointActivity.class);
        activity.startActivityForResult(intent, activity.REQUEST_CODE);
        activity.mActionButton.hide();
    }
}
