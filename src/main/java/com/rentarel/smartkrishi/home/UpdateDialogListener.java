/*
 * Handles the update offer by passing MainApplication.appContext to Utils.openPlayStore; the
 * context used is the application's, not the stored MainActivity.
 */
package com.rentarel.smartkrishi.home;

import android.content.DialogInterface;

import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.util.Utils;

/**
 * Opens the store listing through the application context. Which dialog button was pressed is not
 * checked.
 */
class UpdateDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    UpdateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Utils.openPlayStore(MainApplication.appContext);
    }

}
