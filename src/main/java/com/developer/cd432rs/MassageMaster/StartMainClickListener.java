/*
 * On a click, opens MainActivity and finishes the splash activity, so Back does not return to it.
 */
package com.developer.cd432rs.MassageMaster;

import android.content.Intent;
import android.view.View;

class StartMainClickListener implements View.OnClickListener{
    final SplashNewActivity activity;

    StartMainClickListener(SplashNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent main = new Intent(activity, MainActivity.class);
        activity.startActivity(main);
        activity.finish();
    }

}
