/*
 * A notice made of a title, an HTML message, an image URL and an optional link, all read-only
 * Strings. No serialVersionUID is declared, so Java derives the one used for the extra from the
 * class shape.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;

/**
 * A notice. Serializable because it is passed as the "message" extra. message is HTML; link,
 * when set, is opened instead of the detail screen.
 */
public class Message implements Serializable {

    private String title;

    private String message;

    private String image_url;

    private String link;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLink() {
        return link;
    }
}
