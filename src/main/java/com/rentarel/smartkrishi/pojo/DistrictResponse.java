/*
 * Wraps the list of Districts. The Gson output keeps both id and name_nep of each district,
 * because Gson reads fields and ignores Districts.toString.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

public class DistrictResponse {

    private List<Districts> districts;

    public List<Districts> getDistricts() {
        return districts;
    }

    /**
     * Cached as "districts_list" and read back with Gson, so it must stay JSON.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
