/*
 * Wraps a list of HomeDetail in details, exposed only through its getter.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

/**
 * App config. Only details[0] is read.
 */
public class HomeResponse {

    private List<HomeDetail> details;

    public List<HomeDetail> getDetails() {
        return details;
    }
}
