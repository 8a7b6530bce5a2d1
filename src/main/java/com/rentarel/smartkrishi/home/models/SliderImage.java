/*
 * Turns slider JSON into objects holding an id, an image URL read from the "image_url" key, and a
 * caption.
 */
package com.rentarel.smartkrishi.home.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SliderImage {
  public String id;
  public String imageUrl;
  public String caption;

  public SliderImage(JSONObject jsonObject) {
    this.id = jsonObject.optString("id");
    this.imageUrl = jsonObject.optString("image_url");
    this.caption = jsonObject.optString("caption");
  }

  /**
   * Parsing stops at the first element that is not an object and returns only the items before it;
   * an empty array gives an empty list.
   */
  public static List<SliderImage> parseList(JSONArray array) {
    List<SliderImage> list = new ArrayList<>();
    try {
      for (int i = 0; i < array.length(); i++) {
        list.add(new SliderImage(array.optJSONObject(i)));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }
}
