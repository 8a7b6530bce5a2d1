/*
 * Opens an HttpURLConnection for a GET or a form-encoded POST, each with the same connect and read
 * timeouts, and passes it to read, which drains the body as UTF-8 and then disconnects. Any
 * exception is logged and turned into an empty string. That includes an HTTP error status that
 * makes getInputStream throw. Callers therefore cannot tell a failed request from an empty body.
 */
package com.rentarel.smartkrishi.base.network;

import android.content.Context;

import com.rentarel.smartkrishi.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs one blocking HTTP request and returns the body as text, or "" when it fails.
 */
class RequestHandler {
    /**
     * Milliseconds, so both the connect and the read timeouts are 30 seconds.
     */
    private static final int TIMEOUT = 30000;

    RequestHandler(Context context) {
    }

    String get(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            return read(connection);
        } catch (Exception e) {
            Utils.log("GET failed " + url + " " + e);
            return "";
        }
    }

    /** Sends the params form-encoded; a null value is sent empty. */
    String post(String url, HashMap params) {
        try {
            StringBuilder body = new StringBuilder();
            for (Object entry : params.entrySet()) {
                Map.Entry field = (Map.Entry) entry;
                // The separator goes before every pair but the first, giving a=1&b=2 for two
                // entries; HashMap iteration order is unspecified, so the pair order can vary
                // between calls.
                if (body.length() > 0) body.append('&');
                // Key and value are each URL-encoded as UTF-8, so a value of "a b&c" is sent as
                // a+b%26c and cannot split the body into extra fields.
                body.append(URLEncoder.encode(String.valueOf(field.getKey()), "UTF-8")).append('=')
                        .append(field.getValue() == null ? "" : URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // try-with-resources closes the request body stream before read asks for the response,
            // so the whole body is written first.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            return read(connection);
        } catch (Exception e) {
            Utils.log("POST failed " + url + " " + e);
            return "";
        }
    }

    private String read(HttpURLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4096-byte chunks until read returns -1 at end of stream, writing only the n
            // bytes actually filled, since the last chunk is usually partial.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            // Runs even when reading throws, so the connection is released before the exception
            // reaches the caller's catch.
            connection.disconnect();
        }
    }
}
