/*
 * Pairs a comma-separated municipality string with a list of Organizations. No method here splits
 * municipality_nep, so callers split it themselves.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

/**
 * municipality_nep is one comma-separated string, e.g. "A,B".
 */
public class DistrictDetailResponse {

    private String municipality_nep;

    private List<Organizations> organizations;

    public String getMunicipality_nep() {
        return municipality_nep;
    }

    public List<Organizations> getOrganizations() {
        return organizations;
    }
}
