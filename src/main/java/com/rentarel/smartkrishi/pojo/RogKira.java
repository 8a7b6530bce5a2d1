/*
 * One disease entry: a title, an HTML description and up to three image URLs, all read-only
 * Strings. Without a declared serialVersionUID, changing these fields changes the one Java
 * derives, and that id is used when the object travels as an extra.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;

/**
 * One disease entry. Serializable because it is passed as the "rogKira" extra and RogKiraResponse
 * is Serializable. desc is HTML; image1..image3 are URLs and may be empty.
 */
public class RogKira implements Serializable {

    private String title;

    private String desc;

    private String image1;

    private String image2;

    private String image3;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }
}
