/*
 * Holds one farm read from a server JSON object, with every field kept as a string, and is
 * Serializable so it can travel in an intent extra. optString turns missing keys into empty
 * strings, so fields are empty rather than null.
 */
package com.rentarel.smartkrishi.farmlocator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Farms implements Serializable{
    /**
     * images stays raw JSON text and is parsed by the detail screen.
     */
    public String category, name, address, distance, latitude, longitude, contact1, contact2, established, description, images;
    public Farms(JSONObject object) {
        category = object.optString("category");
        name = object.optString("name");
        address = object.optString("address");
        distance = object.optString("distance");
        latitude = object.optString("latitude");
        longitude = object.optString("longitude");
        contact1 = object.optString("contact1");
        contact2 = object.optString("contact2");
        established = object.optString("established");
        description = object.optString("description");
        images = object.optString("images");

    }

    /**
     * A non-object element makes optJSONObject give null, the constructor throws, and the loop
     * stops there, returning the farms parsed so far.
     */
    public static List<Farms> parseList(JSONArray array){
        List<Farms> farms = new ArrayList<>();
        try {
            for (int i =0;i<array.length();i++){
                farms.add(new Farms(array.optJSONObject(i)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return farms;
    }
}
