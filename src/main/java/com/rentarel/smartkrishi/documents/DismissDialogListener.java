/*
 * Dialog button handler that only dismisses the downloader's progress dialog; the task itself is
 * not cancelled here.
 */
package com.rentarel.smartkrishi.documents;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DocumentDownloader task;

    DismissDialogListener(DocumentDownloader task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.task.progressDialog.dismiss();
    }
}
