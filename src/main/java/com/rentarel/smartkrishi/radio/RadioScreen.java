/*
 * Interface declaring no methods; RadioFragment implements it without gaining any obligations.
 */
package com.rentarel.smartkrishi.radio;

public interface RadioScreen {
}
