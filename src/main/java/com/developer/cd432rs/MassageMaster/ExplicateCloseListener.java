/*
 * Click handler that only finishes the ExplicateActivity it was built with, returning to the
 * screen below it without setting a result.
 */
package com.developer.cd432rs.MassageMaster;

import android.view.View;

class ExplicateCloseListener implements View.OnClickListener{
    final ExplicateActivity activity;

    ExplicateCloseListener(ExplicateActivity explicateActivity) {
        super();
        activity = explicateActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
