/*
 * Wraps a list of Comments in the single field comments, exposed only through its getter.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

public class CommentsResponse {

    private List<Comments> comments;

    public List<Comments> getComments() {
        return comments;
    }
}
