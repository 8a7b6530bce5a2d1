/*
 * Holds a list of document categories; toString renders the whole object as JSON with Gson.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

public class DocumentCategoryResponse {

    private List<DocumentCategory> category;

    public List<DocumentCategory> getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
