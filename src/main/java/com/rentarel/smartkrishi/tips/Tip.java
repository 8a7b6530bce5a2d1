/*
 * Parses tip records from JSON array text into Tip objects. Missing keys become empty strings
 * through optString. Parse errors are printed and give an empty or partial list rather than an
 * exception.
 */
package com.rentarel.smartkrishi.tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tip {
    public String tipId;
    public String categoryName;
    public String categoryId;
    public String description;

    public Tip() {
    }

    public Tip(JSONObject jsonObject) {
        this.tipId = jsonObject.optString("id");
        this.categoryName = jsonObject.optString("category");
        this.categoryId = jsonObject.optString("category_id");
        this.description = jsonObject.optString("description");
    }

    public static List<Tip> fromJson(String response) {
        try {
            JSONArray newsArray = new JSONArray(response);
            return fromJsonArray(newsArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static List<Tip> fromJsonArray(JSONArray newsJsonArray) {
        List<Tip> tips = new ArrayList<>();
        try {
            for (int i = 0; i < newsJsonArray.length(); i++) {
                // A non-object element gives null here and the constructor then throws, so the
                // catch returns only the tips built before it.
                JSONObject jsonArticle = newsJsonArray.optJSONObject(i);
                tips.add(new Tip(jsonArticle));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tips;
    }
}
