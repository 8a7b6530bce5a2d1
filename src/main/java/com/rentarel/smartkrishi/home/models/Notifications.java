/*
 * Maps notification JSON objects to a serializable value type, one object per array element, with
 * every field read as a string.
 */
package com.rentarel.smartkrishi.home.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Notifications implements Serializable {
  public String id;
  public String title;
  public String message;
  public String data;
  public String date;
  public String image;
  public String flag;

  /**
   * optString turns absent keys into empty strings, so for a non-null object no field ends up
   * null.
   */
  public Notifications(JSONObject jsonObject) {
    this.id = jsonObject.optString("id");
    this.title = jsonObject.optString("title");
    this.message = jsonObject.optString("message");
    this.data = jsonObject.optString("data");
    this.date = jsonObject.optString("date");
    this.image = jsonObject.optString("image");
    this.flag = jsonObject.optString("flag");

  }

  public static List<Notifications> parseList(JSONArray array) {
    List<Notifications> list = new ArrayList<>();
    try {
      // A non-object element gives null from optJSONObject, the constructor then throws, and the
      // catch returns the items parsed so far; for example, [obj, 5, obj] yields one item.
      for (int i = 0; i < array.length(); i++) {
        list.add(new Notifications(array.optJSONObject(i)));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }
}
