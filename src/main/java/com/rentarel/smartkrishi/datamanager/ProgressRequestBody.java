/*
 * Streams a file as an upload body while reporting percentage progress on the Android main thread.
 * writeTo copies the file in 2048-byte chunks and posts a ProgressRunnable per chunk carrying the
 * running byte count. The inner class turns that count into a percentage for the ProgressListener.
 */
package com.rentarel.smartkrishi.datamanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private File file;
    private ProgressListener listener;

    public ProgressRequestBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        // Giving the file size lets OkHttp send a fixed Content-Length, which has to equal the
        // bytes writeTo copies.
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[2048];
        // A fresh stream is opened on each call, so writeTo can run again on a retry. It is closed
        // in finally even if a sink write throws.
        FileInputStream inputStream = new FileInputStream(file);
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            long uploaded = 0;
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                uploaded += read;
                //update progress on UI thread
                handler.post(new ProgressRunnable(uploaded, fileLength));
                sink.write(buffer, 0, read);
            }
        } finally {
            inputStream.close();
        }
    }

    private class ProgressRunnable implements Runnable {

        private long bytesWritten;
        private long totalBytes;

        public ProgressRunnable(long uploaded, long contentLength) {
            bytesWritten = uploaded;
            totalBytes = contentLength;
        }


        @Override
        public void run() {
            // Long division truncates: a 5000-byte file posts 40, 81 and 100 for its three chunks.
            // An empty file posts nothing, so the division never sees zero.
            listener.onProgress((int) (100 * bytesWritten / totalBytes));
        }
    }

    public interface ProgressListener {
        void onProgress(int percentage);
    }
}
