/*
 * Wraps a list of SubCategory with a String success flag and prints itself as JSON.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class SubCategoryResponse implements Serializable
{
    private String success;

    private List<SubCategory> sub_category;

    public String getSuccess() {
        return success;
    }

    public List<SubCategory> getSub_category() {
        return sub_category;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setSub_category(List<SubCategory> sub_category) {
        this.sub_category = sub_category;
    }

    @Override
    public String toString() {
        // Gson writes the nested SubCategory items field by field, not through their own toString.
        return new Gson().toJson(this);
    }
}
