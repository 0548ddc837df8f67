/*
 * Dismisses the splash activity's mDiag only while that activity is not destroyed and its mContext
 * is an Activity that is not finishing; otherwise it does nothing.
 */
package com.developer.cd432rs.MassageMaster;

import android.app.Activity;

class DismissDialogRunnable implements Runnable{

    final SplashNewActivity.DataLoadTask dismissTask;

    DismissDialogRunnable(SplashNewActivity.DataLoadTask dismissTask) {
        this.dismissTask = dismissTask;
    }

    @Override
    public void run(){
        if(!dismissTask.splashActivity.isDestroyed() && (dismissTask.splashActivity.mContext instanceof Activity && !((Activity)dismissTask.splashActivity.mContext).isFinishing()))
        {
            dismissTask.splashActivity.mDiag.dismiss();
        }
    }
}
