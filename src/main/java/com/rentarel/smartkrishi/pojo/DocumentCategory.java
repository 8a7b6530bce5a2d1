/*
 * Turns document-category JSON into objects. The String overload parses the text into a JSONArray
 * and hands it to the JSONArray overload, which wraps each element through the JSONObject
 * constructor. Every exception is printed and swallowed, so callers get a list, possibly shorter
 * than the input, instead of an exception. The public fields also let Gson fill and write the
 * class directly.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A document category in public String fields. Built with org.json from the cached array, or by
 * Gson inside DocumentCategoryResponse. doc_count is text, e.g. "5".
 */
public class DocumentCategory {
    public String id;
    public String category;
    public String doc_count;

    /**
     * Leaves all three fields null, unlike the JSONObject constructor, which yields "" for missing
     * keys.
     */
    public DocumentCategory() {
    }

    /**
     * optString gives "" for a missing key, so no field ends up null.
     */
    public DocumentCategory(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        category = jsonObject.optString("category");
        doc_count = jsonObject.optString("doc_count");
    }

    /**
     * Never returns null. Text that is not a JSON array gives an empty list.
     */
    public static List<DocumentCategory> getDocumentCategory(String body) {
        try {
            // For example, "[{"id":"1"}]" gives one category with id "1" and with category and
            // doc_count both "".
            return getDocumentCategory(new JSONArray(body));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static List<DocumentCategory> getDocumentCategory(JSONArray jsonArray) {
        List<DocumentCategory> categories = new ArrayList<>();
        try {
            // A non-object element stops the loop; the categories before it are kept. A null
            // array gives an empty list.
            for (int i = 0; i < jsonArray.length(); i++)
                categories.add(new DocumentCategory(jsonArray.optJSONObject(i)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return categories;
    }
}
