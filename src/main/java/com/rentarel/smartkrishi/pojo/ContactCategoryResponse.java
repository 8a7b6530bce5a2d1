/*
 * Wraps a list of Category. toString serialises the object with Gson, giving JSON keyed
 * "category".
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

public class ContactCategoryResponse {

    private List<Category> category;

    public List<Category> getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
