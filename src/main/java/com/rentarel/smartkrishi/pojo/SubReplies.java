/*
 * Holds one entry of a Replies.sub_replies list, with a reply_id string, its author as a Users
 * object, string like and dislike counts, and per-viewer flags. It holds no list of its own, so
 * nesting stops at this level.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;

public class SubReplies implements Serializable{

    private String id;
    private String reply_date;
    private String reply_id;
    private Users reply_by;
    private String reply;
    /**
     * The two flags are set independently, and neither setter clears the other.
     */
    private boolean isLiked;
    private boolean isDisliked;
    /**
     * The counts are strings, so a change such as adding one like means parsing, adding and
     * writing the string back.
     */
    private String user_likes;
    private String user_dislikes;

    public String getId() {
        return id;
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

    public String getReply_id() {
        return reply_id;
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

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReply_by(Users reply_by) {
        this.reply_by = reply_by;
    }

    public void setReply_date(String reply_date) {
        this.reply_date = reply_date;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setUser_dislikes(String user_dislikes) {
        this.user_dislikes = user_dislikes;
    }

    public void setUser_likes(String user_likes) {
        this.user_likes = user_likes;
    }

    @Override
    public String toString()
    {
        // Likes, dislikes and the two flags are left out of this text, and reply_by prints through
        // the Users toString.
        return "ClassPojo [id = "+id+", reply_date = "+reply_date+", reply_id = "+reply_id+", reply_by = "+reply_by+", reply = "+reply+"]";
    }
}
