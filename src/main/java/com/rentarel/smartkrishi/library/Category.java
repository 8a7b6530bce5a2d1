/*
 * Builds Category objects from a JSON array of objects. fromJsonString parses the text and hands
 * the array to fromJsonArray, which creates one item per element.
 */
package com.rentarel.smartkrishi.library;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A farm category: name is shown, category is the id sent as category_id.
 */
public class Category {
    public String name;
    public String category;

    /**
     * A missing key gives an empty string, not null. A null obj throws NullPointerException, and
     * that is what stops fromJsonArray at a non-object element.
     */
    public Category(JSONObject obj) {
        name = obj.optString("name");
        category = obj.optString("category");
    }

    /**
     * Unparseable JSON yields an empty list instead of an exception.
     */
    public static List<Category> fromJsonString(String json) {
        try {
            return fromJsonArray(new JSONArray(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * A failing entry, such as a non-object, stops parsing there. Items built before it are still
     * returned. A null array gives an empty list.
     */
    public static List<Category> fromJsonArray(JSONArray array) {
        List<Category> items = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++)
                items.add(new Category(array.optJSONObject(i)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }
}
