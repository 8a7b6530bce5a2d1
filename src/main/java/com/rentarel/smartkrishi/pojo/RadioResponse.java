/*
 * Wraps a list of RadioItem in data, read through its getter.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

public class RadioResponse {

    private List<RadioItem> data;

    public List<RadioItem> getData() {
        return data;
    }
}
