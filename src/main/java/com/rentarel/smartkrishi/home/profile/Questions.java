/*
 * Serializable model of one question built from a JSON object. Because optString turns a missing
 * key into an empty string, no field is null after construction.
 */
package com.rentarel.smartkrishi.home.profile;

import java.io.Serializable;

import org.json.JSONObject;

public class Questions implements Serializable {
  public String id;

  public String question;
  public String category;
  public String answer;
  public String answeredAt;
  public String createdAt;
  public String phoneNo;

  public Questions(JSONObject jsonObject) {
    this.id = jsonObject.optString("id");
    this.phoneNo = jsonObject.optString("phone_no");
    this.question = jsonObject.optString("question");
    this.category = jsonObject.optString("category");
    this.answer = jsonObject.optString("answer");
    this.answeredAt = jsonObject.optString("answered_at");
    this.createdAt = jsonObject.optString("created_at");
  }
}
