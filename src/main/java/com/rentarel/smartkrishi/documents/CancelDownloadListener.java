/*
 * Dialog button handler that stops a DocumentDownloader task and updates its notification to say
 * the user cancelled.
 */
package com.rentarel.smartkrishi.documents;

import android.content.DialogInterface;
import android.os.AsyncTask;

class CancelDownloadListener implements DialogInterface.OnClickListener {
    final DocumentDownloader task;

    CancelDownloadListener(DocumentDownloader task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only a running task is cancelled and has keepFile cleared, but the notification text and
        // its cleared progress bar are set in every case.
        if (this.task.getStatus() == AsyncTask.Status.RUNNING) {
            this.task.cancel(true);
            this.task.keepFile = false;
        }

        this.task.notificationBuilder.setContentText("Download cancelled by user").setProgress(0, 0,
                false);
        this.task.notificationManager.notify(this.task.notificationId,
                this.task.notificationBuilder.build());
    }
}
