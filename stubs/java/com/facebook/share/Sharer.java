package com.facebook.share;

/** Stand-in for the Facebook SDK's sharer (not served here): only the type of a share's result. */
public interface Sharer {
    class Result {
    }
}
