/*
 * Wraps a list of Question. toString gives Gson JSON, which drops queries entirely when it is
 * null.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

public class ForumResponse {

    private List<Question> queries;

    public List<Question> getQueries() {
        return queries;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
