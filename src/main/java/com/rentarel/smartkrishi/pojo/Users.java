/*
 * An author's name and avatar, both read-only Strings. No serialVersionUID is declared, so the id
 * Java derives changes whenever the fields change.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;

/**
 * The author of a question or reply. Must stay Serializable because Question, Replies and
 * SubReplies hold it.
 */
public class Users implements Serializable {

    private String name;

    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
