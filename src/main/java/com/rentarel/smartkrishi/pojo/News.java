/*
 * Holds one news item and builds lists of them from org.json input. getNewsList(String) parses the
 * text into a JSONArray and passes it to getNewsList(JSONArray), which builds one News per element
 * through the JSONObject constructor. Both list methods print any error and return a list instead
 * of throwing. The fields are public and are also exposed through getters and setters.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

public class News implements Serializable {
    public String id;
    public String title;
    public String image_url;
    public String description;
    public String source;
    /** Gson reads either spelling of the key; News(JSONObject) reads "sponsered". */
    @SerializedName(value = "sponsored", alternate = {"sponsered"})
    public String sponsored;
    public String created_at;
    /**
     * The JSONObject constructor never fills views, so it stays null unless setViews is called.
     */
    public String views;

    public News() {
    }

    public News(String id, String title, String image_url, String description, String source, String sponsored, String created_at) {
        this.id = id;
        this.title = title;
        this.image_url = image_url;
        this.description = description;
        this.source = source;
        this.sponsored = sponsored;
        this.created_at = created_at;
    }

    /**
     * optString returns an empty string for a missing key rather than null, so an object without a
     * title gives a title of "".
     */
    public News(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        title = jsonObject.optString("title");
        image_url = jsonObject.optString("image_url");
        description = jsonObject.optString("description");
        source = jsonObject.optString("source");
        sponsored = jsonObject.optString("sponsered");
        created_at = jsonObject.optString("created_at");
    }

    public static List<News> getNewsList(String body) {
        try {
            JSONArray jsonArray = new JSONArray(body);
            return getNewsList(jsonArray);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static List<News> getNewsList(JSONArray jsonArray) {
        List<News> newsList = new ArrayList<>();
        try {
            // optJSONObject returns null for an element that is not an object, and the constructor
            // then throws; the catch keeps the items built so far, so [obj, 5, obj] yields a
            // one-item list.
            for (int i = 0; i < jsonArray.length(); i++)
                newsList.add(new News(jsonArray.optJSONObject(i)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return newsList;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getSource() {
        return source;
    }

    public String getSponsored() {
        return sponsored;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSponsored(String sponsored) {
        this.sponsored = sponsored;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
