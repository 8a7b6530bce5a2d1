/*
 * Parses slider entries from a JSON array, one SliderItem per object, reading id, image_path and
 * image_caption.
 */
package com.rentarel.smartkrishi.kharayo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class for holding information about slider item of kharayo
 */
public class SliderItem {

    public String id;
    public String imagePath;
    public String imageCaption;

    public SliderItem(JSONObject jsonObject) {
        // optString yields an empty string for a missing key, so none of the fields is null when
        // the object itself is non-null.
        id = jsonObject.optString("id");
        imagePath = jsonObject.optString("image_path");
        imageCaption = jsonObject.optString("image_caption");
    }

    public static List<SliderItem> parseList(JSONArray jsonArray) {
        List<SliderItem> sliderItems = new ArrayList<>();
        try {
            // A null array, or an element that is not an object, throws inside the loop. The catch
            // then returns the items parsed so far, so a null array gives an empty list.
            for (int i = 0; i < jsonArray.length(); i++) {
                sliderItems.add(new SliderItem(jsonArray.optJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sliderItems;
    }
}
