/*
 * Builds document lists from JSON text or arrays. The String overload parses the text and feeds
 * the JSONArray overload, which wraps each element through the JSONObject constructor. Any
 * exception is printed and swallowed, so callers always get a list, possibly shorter than the
 * input.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A downloadable document in public String fields. Built with org.json from "documents" table
 * rows or search results, or by Gson inside DocumentResponse.
 */
public class Documents {
    public String id;
    public String doc_name;
    public String writer_name;
    public String details;
    public String file_url;

    /**
     * Leaves all five fields null. Only the JSONObject constructor guarantees that no field is
     * null.
     */
    public Documents() {
    }

    /**
     * optString gives "" for a missing key, so no field ends up null.
     */
    public Documents(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        doc_name = jsonObject.optString("doc_name");
        writer_name = jsonObject.optString("writer_name");
        details = jsonObject.optString("details");
        file_url = jsonObject.optString("file_url");
    }

    /**
     * Never returns null. Text that is not a JSON array gives an empty list.
     */
    public static List<Documents> getDocumentsList(String body) {
        try {
            // For example, "[{"doc_name":"A"}]" gives one Documents with doc_name "A" and the
            // other four fields "".
            return getDocumentsList(new JSONArray(body));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static List<Documents> getDocumentsList(JSONArray jsonArray) {
        List<Documents> documents = new ArrayList<>();
        try {
            // A non-object element stops the loop; the documents before it are kept. A null
            // array gives an empty list.
            for (int i = 0; i < jsonArray.length(); i++)
                documents.add(new Documents(jsonArray.optJSONObject(i)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return documents;
    }
}
