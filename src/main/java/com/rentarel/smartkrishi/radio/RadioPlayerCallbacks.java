/*
 * Interface that declares no methods, so implementing it requires nothing.
 */
package com.rentarel.smartkrishi.radio;

public interface RadioPlayerCallbacks {
}
