/*
 * Holds one sub category as three strings: an id, its name in sub_category, and an image, with
 * getters and setters that do no checking.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class SubCategory implements Serializable
{
    private String id;
    private String sub_category;
    private String image;

    public String getId() {
        return id;
    }

    public String getSub_category() {
        return sub_category;
    }

    public String getImage() {
        return image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // A new Gson on each call writes the fields as JSON keys named after them and leaves out
        // null fields.
        return new Gson().toJson(this);
    }
}
