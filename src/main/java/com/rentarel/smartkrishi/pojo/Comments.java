/*
 * Read-only record of one comment: four Strings exposed through getters only. comment_date is
 * passed on as the text received, with no date parsing here.
 */
package com.rentarel.smartkrishi.pojo;

/**
 * One comment of this device. reply stays empty until it is answered; it is HTML.
 */
public class Comments {

    private String comment;

    private String comment_date;

    private String category;

    private String reply;

    public String getComment() {
        return comment;
    }

    public String getComment_date() {
        return comment_date;
    }

    public String getCategory() {
        return category;
    }

    public String getReply() {
        return reply;
    }
}
