/*
 * Gson target with five private string fields read through getters. Nothing sets them after
 * deserialisation, so an instance passed between screens carries the values it was parsed with.
 * Any field missing from the reply stays null.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;

/**
 * Serializable because it is passed as the "article" extra. details is HTML and file_url is the
 * image.
 */
public class Articles implements Serializable {

    private String title;

    private String writer_name;

    private String category;

    private String file_url;

    private String details;

    public String getTitle() {
        return title;
    }

    public String getWriter_name() {
        return writer_name;
    }

    public String getCategory() {
        return category;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getDetails() {
        return details;
    }
}
