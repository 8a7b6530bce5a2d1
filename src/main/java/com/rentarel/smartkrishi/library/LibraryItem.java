/*
 * Builds a library article from a JSON object, reading each text field with optString, so a
 * missing key gives an empty string instead of an exception. The comments array is decoded by Gson
 * into LibraryComment objects. The static helpers build item lists from a JSON string or array.
 * Items are Serializable, which lets them travel as intent extras and fragment arguments.
 */
package com.rentarel.smartkrishi.library;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.pojo.LibraryComment;
import com.rentarel.smartkrishi.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LibraryItem implements Serializable {
    public String id;
    public String title;
    public String category;
    public String categoryId;
    public String description;
    public String source;
    public String sponsored;
    public String imageUrl;
    public List<LibraryComment> comments;

    public LibraryItem(JSONObject object) {
        id = object.optString("id");
        title = object.optString("title");
        category = object.optString("category");
        categoryId = object.optString("category_id");
        description = object.optString("description");
        source = object.optString("source");
        // The key is read exactly as spelled, "sponsered".
        sponsored = object.optString("sponsered");
        imageUrl = object.optString("image_url");
        // Without a "comments" key the list stays empty, not null.
        comments = new ArrayList<>();
        if (object.has("comments")) {
            Utils.log("Comm " + object.optJSONArray("comments"));
            // optString returns the array's JSON text, which Gson decodes into the list type given
            // by CommentListTypeToken.
            comments = new Gson().fromJson(object.optString("comments"), new CommentListTypeToken(this).getType());
        } else
            Utils.log("no commm");
    }

    public static List<LibraryItem> parseJson(String s) {
        try {
            return parseArray(new JSONArray(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static List<LibraryItem> parseArray(JSONArray array) {
        List<LibraryItem> items = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                items.add(new LibraryItem(array.optJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }
}
