/*
 * Holds one read-only String, description, with no serialVersionUID declared.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;

/**
 * Serializable because its list is passed as the "list" extra. description is HTML.
 */
public class ShreeKisanItem implements Serializable {

    private String description;

    public String getDescription() {
        return description;
    }
}
