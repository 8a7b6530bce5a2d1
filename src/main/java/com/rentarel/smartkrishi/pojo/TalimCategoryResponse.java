/*
 * Wraps a list of TalimCategory with a String success flag and prints itself as JSON through Gson.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

public class TalimCategoryResponse {

    private List<TalimCategory> category;

    private String success;

    public List<TalimCategory> getCategory() {
        return category;
    }

    public String getSuccess() {
        return success;
    }

    public void setCategory(List<TalimCategory> category) {
        this.category = category;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // A new Gson on each call writes category and success as keys and drops whichever one is
        // null.
        return new Gson().toJson(this);
    }
}
