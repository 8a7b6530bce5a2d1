package com.google.android.gms.common;

/** Stand-in for Play services' connection result (not served here). */
public class ConnectionResult {
}
