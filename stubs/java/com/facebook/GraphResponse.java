package com.facebook;

/** Stand-in for a Graph API response (not served here). */
public class GraphResponse {
}
