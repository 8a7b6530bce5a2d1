/*
 * Groups a list of questions with its photos and replies, all read through getters. toString gives
 * the Gson JSON of the three lists, and Gson leaves out any list that is null.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

/**
 * One question (queries[0]) with its photos and replies.
 */
public class ForumDetailResponse {

    private List<Question> queries;

    private List<Photos> photos;

    private List<Replies> replies;

    public List<Question> getQueries() {
        return queries;
    }

    public List<Photos> getPhotos() {
        return photos;
    }

    public List<Replies> getReplies() {
        return replies;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
