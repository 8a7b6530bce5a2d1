/*
 * Dialog button handler that closes the dialog and then finishes the weather screen it was created
 * for.
 */
package com.rentarel.smartkrishi.weather;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final WeatherActivity activity;

    DismissClickListener(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
