package com.google.android.gms.ads;

/** Stand-in for a Google Mobile Ads request (not served here). */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
