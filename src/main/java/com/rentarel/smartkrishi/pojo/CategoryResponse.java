/*
 * Wraps a list of Category in the field category. toString turns the whole object into JSON with
 * Gson, using the field names as keys.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

public class CategoryResponse {

    private List<Category> category;

    public List<Category> getCategory() {
        return category;
    }

    /**
     * Callers cache this text and read it back with Gson, so it must stay JSON.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
