package com.rentarel.smartkrishi.documents;

import android.content.Context;
import android.content.DialogInterface;

import com.rentarel.smartkrishi.util.Utils;

/**
 * "Ok" of the reader offer: opens the store's search for a document reader.
 */
class InstallReaderListener implements DialogInterface.OnClickListener {
    final Context context;

    InstallReaderListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Utils.openUrl(context, "market://search?q=pdf reader");
    }
}
