/*
 * Builds LibraryCategory objects from a JSON array of objects. fromJsonString parses the text and
 * hands the array to fromJsonArray, which creates one item per element.
 */
package com.rentarel.smartkrishi.library;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only the id and category of a record.
 */
public class LibraryCategory {
    public String id;
    public String category;

    public LibraryCategory(JSONObject obj) {
        // optString gives an empty string for a missing key and turns a number into its text, so
        // an id of 7 becomes "7"; a null obj throws here.
        id = obj.optString("id").toString();
        category = obj.optString("category").toString();
    }


    /**
     * Unparseable JSON yields an empty list instead of an exception.
     */
    public static List<LibraryCategory> fromJsonString(String json){
        try {
            JSONArray array = new JSONArray(json);
            return fromJsonArray(array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    /**
     * A failing entry, such as a non-object, stops parsing there. Items built before it are still
     * returned.
     */
    public static List<LibraryCategory> fromJsonArray(JSONArray array) {
        // A null array also ends up as an empty list, because the length call throws and the catch
        // returns the still-empty items.
        List<LibraryCategory> items = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++)
                items.add(new LibraryCategory(array.optJSONObject(i)));
        } catch (Exception e) {
                e.printStackTrace();
        }
        return items;
    }
}
