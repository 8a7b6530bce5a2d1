/*
 * Downloads one URL to a local file on a background thread, shows progress in a dialog and a
 * status-bar notification, then opens the result in a viewer app. The steps follow AsyncTask
 * order. onPreExecute builds the notification and dialog, and doInBackground streams the bytes and
 * publishes whole-percent progress. onProgressUpdate copies each percent to both, and
 * onPostExecute either deletes a partial file and shows an error or opens the file. The builder,
 * manager and dialog are fields created in onPreExecute, and every later callback uses them. An
 * optional listener learns the request code, URL and outcome.
 */
package com.rentarel.smartkrishi.documents;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.util.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DocumentDownloader extends AsyncTask<Void, Integer, String> {

    String url;
    Context context;
    int requestCode;
    ProgressDialog progressDialog;
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    Uri ringtoneUri;
    /**
     * When false, doInBackground writes nothing into the output file and onPostExecute deletes it.
     */
    Boolean keepFile = true;
    /**
     * Set by doInBackground and read by onPostExecute after the background work ends.
     */
    File outputFile;
    /**
     * One fixed id, so each progress and final update replaces the same notification rather than
     * adding another.
     */
    int notificationId = 1;
    /**
     * May be null; finishNotification checks before calling it.
     */
    DownloadListener listener;

    /**
     * Only stores the arguments; nothing is shown or fetched until the task is executed.
     */
    public DocumentDownloader(Context context, int requestCode, String url,DownloadListener listener) {
        this.url = url;
        Utils.log(url);
        this.context = context;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    //Opens given file in a viewer application for its type.
    //if not installed then ask user to install it.
    public static void openWithViewer(Context context, File file) {
        // A null file returns quietly, with no toast or dialog.
        if (file == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // With this flag the viewer is not kept in the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setDataAndType(Uri.fromFile(file), mimeType(file));
            // Started directly, not through a chooser, which always resolves: with no viewer
            // installed the start fails and the offer below is made.
            context.startActivity(intent);
        } catch (ActivityNotFoundException apr) {
            //no viewer app installed.
            Toast.makeText(context, "No application available to View this type of file. :(", Toast.LENGTH_LONG)
                    .show();
            // This is offered only when no installed app accepts the view intent. "Ok" is
            // handled by InstallReaderListener.
            new AlertDialog.Builder(context).setTitle("PDF reader not installed. Download now?")
                    .setPositiveButton("Ok", new InstallReaderListener(context))
                    .setNegativeButton("Cancel", null)
                    .show();
        } catch (Exception e) {
            // Any other failure is only printed; the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * The type of the file from its extension, e.g. "application/pdf" for "a.pdf"; null when the
     * extension is unknown.
     */
    static String mimeType(File file) {
        String name = file.getName();
        // With no dot, lastIndexOf gives -1, so the whole name is looked up as an extension;
        // "Report.PDF" looks up "pdf" because of the lower-casing.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf(".") + 1).toLowerCase());
    }

    //notifications stuffs
    private void setupNotification() {
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setContentTitle(context.getString(R.string.app_name));
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Falls back to the ringtone sound when the device has no default notification sound.
        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (ringtoneUri == null) {
            ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }
        int requestNO = 0;
        Intent notificationIntent = new Intent(context, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification brings MainActivity forward and clears activities above it;
        // FLAG_UPDATE_CURRENT makes a later call with the same request number update the existing
        // pending intent.
        PendingIntent sender = PendingIntent.getActivity(context, requestNO, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(sender);
    }

    //notification finishing
    private void finishNotification(String text) {
        // Zero max and progress remove the bar, leaving only the text.
        notificationBuilder.setContentText(text).setProgress(0, 0, false);
        // Sound, vibration and lights are set only on this final notification, not on progress
        // updates.
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationManager.notify(notificationId, notificationBuilder.build());
        // Needs the dialog created in onPreExecute.
        progressDialog.dismiss();
        //notify download finished
        if (listener != null) {
            // Success is found by matching the exact error text: "Error downloading.." gives
            // false, "Download complete" gives true, so failure must pass that same string.
            listener.onDownloadFinished(requestCode, url, !text.equals("Error downloading.."));
        }
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setTitle("Downloading file to /sdcard/smartkrishi... ");
        progressDialog.setMessage("Please wait");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Both button listeners receive this task.
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Hide", new DismissDialogListener(this));
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new CancelDownloadListener(this));
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... strings) {
        BufferedInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            URL url = new URL(this.url);
            URLConnection uConnection = url.openConnection();
            uConnection.connect();
            int totalSize = uConnection.getContentLength();
            Utils.log("File size = " + totalSize);
            inStream = new BufferedInputStream(url.openStream(), 8192);
            //our local path
            outputFile = Utils.localFile(this.url);
            outStream = new FileOutputStream(outputFile);
            byte[] buffer = new byte[8192];
            if (keepFile) {
                int len;
                int read = 0;
                int per, prevPer = 0;
                while ((len = inStream.read(buffer)) != -1) {
                    read += len;
                    outStream.write(buffer, 0, len);
                    // The long multiply keeps read * 100 from overflowing int on large files; 4096
                    // of 8192 bytes gives 50.
                    per = (int) (read * 100L / totalSize);
                    //publish progress update every 1% change
                    if (prevPer < per) {
                        publishProgress(per);
                        prevPer = per;
                    }
                }
            }
            outStream.flush();
            outStream.close();
            inStream.close();
            // A non-null path tells onPostExecute the download succeeded.
            return outputFile.getPath();
        } catch (Exception exception) {
            exception.printStackTrace();
            // A failed download still lets go of the connection and the file.
            try {
                if (outStream != null) outStream.close();
                if (inStream != null) inStream.close();
            } catch (Exception ignored) {
            }
        }
        // A null result marks failure for onPostExecute.
        return null;
    }

    public void openDownloadedFile() {
        // Same path that doInBackground wrote, derived again from the URL.
        File file = Utils.localFile(this.url);

        Intent runcmd = new Intent(Intent.ACTION_VIEW);
        // The type comes from a substring anywhere in the URL, and the first match wins. "pdf" and
        // "mp3" match even without a dot. If nothing matches, the type comes from the extension.
        if (this.url.contains("pdf")) {
            runcmd.setDataAndType(Uri.fromFile(file), "application/pdf");
        } else if (this.url.contains("mp3")) {
            runcmd.setDataAndType(Uri.fromFile(file), "audio/*");
        } else if (this.url.contains(".jpg") || this.url.contains(".jpeg") || this.url.contains(".png")) {
            runcmd.setDataAndType(Uri.fromFile(file), "image/*");
        } else if (this.url.contains(".3gp") || this.url.contains(".mpg") ||
                this.url.contains(".mpeg") || this.url.contains(".mpe") || this.url.contains(".mp4") || this.url.contains(".avi")) {
            runcmd.setDataAndType(Uri.fromFile(file), "video/*");
        } else {
            runcmd.setDataAndType(Uri.fromFile(file), mimeType(file));
        }
        runcmd.putExtra(Intent.EXTRA_SUBJECT, "Download Complete, Open With ..");
        // The opened viewer is not kept in the back stack.
        runcmd.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Intent chooser = Intent.createChooser(runcmd, context.getString(R.string.app_name));
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException apr) {
            Toast.makeText(context, "No File reader found. please download the reader from playstore", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onPostExecute(String fileName) {
        super.onPostExecute(fileName);
        //delete the file if it should not be kept
        if (!keepFile && outputFile.exists()) {
            outputFile.delete();
        }
        // isEmpty covers the null that doInBackground returns on failure.
        if (TextUtils.isEmpty(fileName)) {
            //delete it first since its not downloaded properly.
            if (Utils.localFile(url).exists()) {
                Utils.localFile(url).delete();
            }
            //error dialog
            finishNotification("Error downloading..");
            new AlertDialog.Builder(context).setTitle("Error downloading file..")
                    .setPositiveButton("Cancel", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        } else {
            //good news
            finishNotification("Download complete");
            // The chooser opens only after the notification and listener report success.
            openDownloadedFile();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] is a whole percent from 1 to 100 sent by doInBackground.
        notificationBuilder.setProgress(100, values[0], false);
        notificationBuilder.setContentText(values[0] + "% complete please wait...");
        progressDialog.setProgress(values[0]);
        notificationManager.notify(notificationId, notificationBuilder.build());
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        setupNotification();
        showProgressDialog();
        // An empty bar at 0 of 100 shows before any bytes arrive.
        notificationBuilder.setProgress(100, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * success is false only when the download ended with the error text.
     */
    public interface DownloadListener {
        void onDownloadFinished(int requestCode, String path, boolean success);
    }
}
