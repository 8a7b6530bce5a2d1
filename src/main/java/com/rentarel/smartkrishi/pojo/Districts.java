/*
 * One district, made of an id and name_nep. toString returns name_nep unchanged, which is null if
 * that field was never set.
 */
package com.rentarel.smartkrishi.pojo;

public class Districts {

    private String id;

    private String name_nep;

    public String getId() {
        return id;
    }

    public String getName_nep() {
        return name_nep;
    }

    /**
     * Returns only name_nep, the text a plain ArrayAdapter shows in the district spinner.
     */
    @Override
    public String toString() {
        return name_nep;
    }
}
