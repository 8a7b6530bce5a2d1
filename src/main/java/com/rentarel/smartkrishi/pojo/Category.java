/*
 * Read-only holder of three Strings. contacts_count stays text here, so a caller that needs a
 * number has to parse it itself.
 */
package com.rentarel.smartkrishi.pojo;

/**
 * A contact, stakeholder or rogkira category. contacts_count is text, e.g. "3".
 */
public class Category {

    private String id;

    private String category;

    private String contacts_count;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getContacts_count() {
        return contacts_count;
    }
}
