/*
 * Models one professional-farming item read from a JSON object. It is Serializable so it can be
 * sent to BKDetailActivity as an intent extra. The two parseList overloads turn a JSON array,
 * given as text or as a JSONArray, into a list.
 */
package com.rentarel.smartkrishi.professionalagro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ByabasayikKrishi implements Serializable {
    public String imageUrl;
    public String name;
    public String id;
    public String description;

    /**
     * optString gives an empty string for missing keys, so these fields are non-null after
     * construction, which the isEmpty checks on imageUrl rely on.
     */
    public ByabasayikKrishi(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        imageUrl = json.optString("image_url");
        description = json.optString("desc");
        if (!imageUrl.isEmpty()) {
            imageUrl = json.optString("image_url");

        }

    }

    public static List<ByabasayikKrishi> parseList(String json) {
        try {
            return parseList(new JSONArray(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the text is not a valid JSON array.
        return new ArrayList<>();
    }

    public static List<ByabasayikKrishi> parseList(JSONArray array) {
        List<ByabasayikKrishi> bkList = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                bkList.add(new ByabasayikKrishi(array.optJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bkList;
    }
}
