/*
 * Read-only pair of Strings, field_name and description, exposed through getters only.
 */
package com.rentarel.smartkrishi.pojo;

/**
 * One "field: description" line of a stakeholder.
 */
public class Desc {

    private String field_name;

    private String description;

    public String getField_name() {
        return field_name;
    }

    public String getDescription() {
        return description;
    }
}
