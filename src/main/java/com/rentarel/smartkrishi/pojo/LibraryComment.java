/*
 * Three read-only Strings: comment, created_at and name. No serialVersionUID is declared, so Java
 * derives one from the class, and changing the fields changes it.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;

/**
 * Must stay Serializable because LibraryItem, itself Serializable, holds a list of these.
 */
public class LibraryComment implements Serializable {

    private String comment;

    private String created_at;

    private String name;

    public String getComment() {
        return comment;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getName() {
        return name;
    }
}
