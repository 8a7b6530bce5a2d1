package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for the Facebook SDK's link content (not served here): the values to share. */
public class ShareLinkContent {
    private String quote;
    private Uri imageUrl;
    private String contentDescription;
    private Uri contentUrl;

    public String getQuote() {
        return quote;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setQuote(String quote) {
            content.quote = quote;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            content.imageUrl = imageUrl;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            content.contentDescription = contentDescription;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            content.contentUrl = contentUrl;
            return this;
        }

        /**
         * Hands out the builder's own object, so later setters change it; the SDK builds a fresh
         * one.
         */
        public ShareLinkContent build() {
            return content;
        }
    }
}
