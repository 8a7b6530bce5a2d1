/*
 * Holds one reply with its author as a Users object, per-viewer like and dislike flags, string
 * counts, and a nested list of SubReplies. Replies and SubReplies form a two-level tree, because
 * SubReplies holds no list of its own. toString renders the whole tree as JSON with Gson.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class Replies implements Serializable{

    private String id;
    private String reply_date;
    /**
     * sub_reply_count is a string kept separate from sub_replies, and nothing here keeps it equal
     * to the list size, so a count of "3" can sit beside a null list.
     */
    private String sub_reply_count;
    private Users reply_by;
    private String reply;
    /**
     * The like and dislike flags are set independently, and neither setter clears the other.
     */
    private boolean isLiked;
    private boolean isDisliked;
    private String user_likes;
    private String user_dislikes;
    private String queries_id;
    private List<SubReplies> sub_replies;

    public String getId() {
        return id;
    }

    public String getQueries_id() {
        return queries_id;
    }

    public String getReply() {
        return reply;
    }

    public Users getReply_by() {
        return reply_by;
    }

    public String getReply_date() {
        return reply_date;
    }

    public List<SubReplies> getSub_replies() {
        // Returns the stored list itself, which may be null, so changes made through it change
        // this reply.
        return sub_replies;
    }

    public String getSub_reply_count() {
        return sub_reply_count;
    }

    public String getUser_dislikes() {
        return user_dislikes;
    }

    public String getUser_likes() {
        return user_likes;
    }

    public boolean isDisliked() {
        return isDisliked;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setDisliked(boolean disliked) {
        isDisliked = disliked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setQueries_id(String queries_id) {
        this.queries_id = queries_id;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReply_by(Users reply_by) {
        this.reply_by = reply_by;
    }

    public void setReply_date(String reply_date) {
        this.reply_date = reply_date;
    }

    public void setSub_replies(List<SubReplies> sub_replies) {
        this.sub_replies = sub_replies;
    }

    public void setSub_reply_count(String sub_reply_count) {
        this.sub_reply_count = sub_reply_count;
    }

    public void setUser_dislikes(String user_dislikes) {
        this.user_dislikes = user_dislikes;
    }

    public void setUser_likes(String user_likes) {
        this.user_likes = user_likes;
    }

    @Override
    public String toString() {
        // Gson writes nested objects as well, so each sub reply and each author appears in the
        // output, and null fields are left out.
        return new Gson().toJson(this);
    }
}
