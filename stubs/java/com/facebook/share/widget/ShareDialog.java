package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for Facebook's share dialog (not served here): hands the quote and link to the
 * system's share sheet instead.
 */
public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    /**
     * Ignores the callback: no share result, cancel or error is ever reported, unlike the SDK.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<?> callback) {
    }

    public void show(ShareLinkContent content) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.getQuote() + "\n" + content.getContentUrl());
        activity.startActivity(Intent.createChooser(send, content.getQuote()));
    }
}
