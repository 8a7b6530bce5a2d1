/*
 * Holds a single String, version_code, read through its getter only.
 */
package com.rentarel.smartkrishi.pojo;

/**
 * The latest published app version. version_code is text and is parsed as an int by the caller.
 */
public class HomeDetail {

    private String version_code;

    public String getVersion_code() {
        return version_code;
    }
}
