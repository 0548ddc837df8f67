/*
 * Starts ExplicateActivity on a click, passing the DownloadDataObj given at construction under the
 * extra key "DATA". The clicked view is not used, and launchExplicate can also be called directly.
 */
package com.developer.cd432rs.MassageMaster;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import sqlite.DownloadDataObj;

public class ExplicateClickListener implements View.OnClickListener {
    private Context context;
    private View view;
    private DownloadDataObj data;


    public ExplicateClickListener(Context context, View view, DownloadDataObj data) {
        this.context = context;
        this.view = view;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        launchExplicate();
    }

    public void launchExplicate(){



        Intent it = new Intent();
        it.setClass(context, ExplicateActivity.class);
        it.putExtra("DATA", data);
        context.startActivity(it);
    }
}
