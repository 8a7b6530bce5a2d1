/*
 * Dialog click handler that empties every table of the static database SettingActivity creates,
 * whichever button was pressed; SettingActivity.onCreate must have run first so that field is set.
 */
package com.rentarel.smartkrishi.home;

import android.content.DialogInterface;

class ClearCacheDialogListener implements DialogInterface.OnClickListener {

    final ClearDataClickListener listener;

    ClearCacheDialogListener(ClearDataClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SettingActivity.database.clearAllTables();
    }

}
