/*
 * Holds one commodity's price row and builds lists of them from JSON arrays; every field keeps the
 * raw string the JSON gave.
 */
package com.rentarel.smartkrishi.marketprice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommodityPrice {

    public String id;
    public String factor;
    public String commodityCode;
    public String commodityName;
    public String date;
    public String maxPrice;
    public String minPrice;
    public String nepaliName;
    public String retailMaxPrice;
    public String retailMinPrice;
    public String unitCode;
    public String unitCodeNepali;

    public CommodityPrice() {}

    /**
     * optString gives an empty string for a missing key, so absent fields become "" rather than
     * null; a null ob throws.
     */
    public CommodityPrice(JSONObject ob) {
        id = ob.optString("id");
        factor = ob.optString("factor");
        commodityCode = ob.optString("commoditycode");
        commodityName = ob.optString("commodityname");
        date = ob.optString("date");
        maxPrice = ob.optString("maxprice");
        minPrice = ob.optString("minprice");
        nepaliName = ob.optString("nepali");
        retailMaxPrice = ob.optString("rmaxprice");
        retailMinPrice = ob.optString("rminprice");
        unitCode = ob.optString("unitcode");
        unitCodeNepali = ob.optString("unitcodenepali");
    }

    public static List<CommodityPrice> parseList(JSONArray array) {
        List<CommodityPrice> commodityPriceList = new ArrayList<>();
        try {
            // An element that is not an object comes back null from optJSONObject, so its
            // constructor throws. The catch then ends the loop, and the items already parsed are
            // still returned; a null array yields an empty list.
            for (int i = 0; i < array.length(); i++) {
                commodityPriceList.add(new CommodityPrice(array.optJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commodityPriceList;
    }
}
