/*
 * Gson type token that captures List<LibraryComment> so a JSON array can be parsed into typed
 * comments; it also holds a library item.
 */
package com.rentarel.smartkrishi.library;

import com.google.gson.reflect.TypeToken;
import com.rentarel.smartkrishi.pojo.LibraryComment;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<LibraryComment>> {
    final LibraryItem item;

    CommentListTypeToken(LibraryItem item) {
        this.item=item;
    }
}
