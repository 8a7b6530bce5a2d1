/*
 * Gson target; data stays null when the reply has no data key.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

/**
 * Banner ads. Same element type as SliderResponse, but under the key "data".
 */
public class Ads {

    private List<Slider> data;

    public List<Slider> getData() {
        return data;
    }
}
