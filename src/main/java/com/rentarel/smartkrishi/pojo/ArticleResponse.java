/*
 * Gson target for an articles list; toString serialises the whole object back to JSON with a new
 * Gson.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

public class ArticleResponse {

    private List<Articles> articles;

    public List<Articles> getArticles() {
        return articles;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
