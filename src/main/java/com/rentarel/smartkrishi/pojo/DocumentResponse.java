/*
 * Holds a list of documents; toString renders the whole object as JSON with Gson.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

public class DocumentResponse {

    private List<Documents> document;

    public List<Documents> getDocument() {
        return document;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
