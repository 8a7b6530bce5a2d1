/*
 * Holds one sub-topic, with an id, a title and a description that WebViewActivity renders as HTML,
 * all read from a JSON object. It parses arrays the same way ByabasayikKrishi does: invalid text
 * yields an empty list, and an element that is not an object ends parsing with the topics read so
 * far.
 */
package com.rentarel.smartkrishi.professionalagro;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KrishiTopic {
    public String title;
    public String id;
    public String description;

    public KrishiTopic(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
        description = json.optString("description");
    }

    public static List<KrishiTopic> parseList(String json) {
        try {
            return parseList(new JSONArray(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static List<KrishiTopic> parseList(JSONArray array) {
        List<KrishiTopic> bkList = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                bkList.add(new KrishiTopic(array.optJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bkList;
    }
}
