/*
 * Holds one market's entry from the price feed and drops listed markets while parsing; the price
 * field holds that market's commodity data as JSON text, which MarketPriceFragment parses.
 */
package com.rentarel.smartkrishi.marketprice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketPrice {

    static String excludedMarkets = "kalimati, dhalkebar, nawalpur, lalbandi, sindhuli, balkhu krishi  tatha tarkari bazar";

    public String id;
    public String marketName;
    public String marketNameNepali;
    public String forDate;
    public String price;

    public MarketPrice(JSONObject ob) {
        id = ob.optString("id");
        marketName = ob.optString("marketname");
        marketNameNepali = ob.optString("marketnamenepali");
        forDate = ob.optString("fordate");
        price = ob.optString("mprice");
    }

    public static List<MarketPrice> parseMarkets(JSONArray array) {
        List<MarketPrice> markets = new ArrayList<>();
        try {
            // A failure on any element ends the loop, and the markets added before it are kept.
            for (int i = 0; i < array.length(); i++) {
                MarketPrice market = new MarketPrice(array.optJSONObject(i));
                // The lowercased name is looked up as a substring of excludedMarkets, so
                // "Kalimati" becomes "kalimati", is found, and that market is dropped.
                if(!excludedMarkets.contains(market.marketName.toLowerCase()))
                    markets.add(market);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markets;
    }

    @Override
    public String toString() {
        return marketName;
    }
}
