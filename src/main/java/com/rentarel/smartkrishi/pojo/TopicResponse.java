/*
 * Wraps a success flag, kept as a string, and a list of Topic objects, with plain accessors.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

public class TopicResponse {
    private String success;

    private List<Topic> topics;

    public String getSuccess(){
        return this.success;
    }

    public List<Topic> getTopics(){
        return this.topics;
    }

    public void setSuccess(String success){
        this.success = success;
    }

    public void setTopics(List<Topic> topics){
        this.topics = topics;
    }

    /**
     * Gson serializes the fields into a JSON object, and its default settings leave out a null
     * topics list.
     */
    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
