/*
 * No-argument completion hook that carries neither result data nor an error.
 */
package com.rentarel.smartkrishi.base;

public interface ApiCallback {
    void onComplete();
}
