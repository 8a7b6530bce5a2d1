/*
 * Holds one question with its counts, its asker as a Users object, and two per-viewer flags for
 * like and dislike. The counts are strings, so any arithmetic on them needs parsing first.
 * toString turns the whole object, asker included, into JSON with Gson.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class Question implements Serializable {

    private String id;
    private String topic;
    private String topic_id;
    /**
     * reply_count, user_likes, user_dislikes and views are strings, so adding a like means parsing
     * "4", adding 1 and storing "5" back.
     */
    private String reply_count;
    private String user_likes;
    private String user_dislikes;
    private String queries;
    /**
     * topic_id and topics_id are separate fields with separate accessors, and setting one leaves
     * the other unchanged.
     */
    private String topics_id;
    private String file_path;
    private String views;
    private String created_at;
    /**
     * isLiked and isDisliked are set independently, and neither setter clears the other flag.
     */
    private boolean isLiked;
    private boolean isDisliked;

    /**
     * Read and written through getUsers and setUsers, while the JSON from toString uses the field
     * name asked_by as its key.
     */
    private Users asked_by;

    public String getCreated_at() {
        return created_at;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getId() {
        return id;
    }

    public String getQueries() {
        return queries;
    }

    public String getReply_count() {
        return reply_count;
    }

    public String getTopic() {
        return topic;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopics_id() {
        return topics_id;
    }

    public String getUser_dislikes() {
        return user_dislikes;
    }

    public String getUser_likes() {
        return user_likes;
    }

    public Users getUsers() {
        return asked_by;
    }

    public String getViews() {
        return views;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isDisliked() {
        return isDisliked;
    }

    public void setDisliked(boolean disliked) {
        isDisliked = disliked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQueries(String queries) {
        this.queries = queries;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopics_id(String topics_id) {
        this.topics_id = topics_id;
    }

    public void setUser_dislikes(String user_dislikes) {
        this.user_dislikes = user_dislikes;
    }

    public void setUser_likes(String user_likes) {
        this.user_likes = user_likes;
    }

    public void setUsers(Users asked_by) {
        this.asked_by = asked_by;
    }

    public void setViews(String views) {
        this.views = views;
    }

    @Override
    public String toString() {
        // Gson reads the private fields directly, so the JSON keys are the field names, such as
        // isLiked and asked_by, and null fields are left out.
        return new Gson().toJson(this);
    }

}
