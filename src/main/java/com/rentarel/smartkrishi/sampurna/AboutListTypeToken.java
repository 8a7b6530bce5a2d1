/*
 * Gson TypeToken for ArrayList<About>, so a JSON array parses into About objects with the full
 * generic type. Subclassing is what lets TypeToken read the type argument at runtime.
 */
package com.rentarel.smartkrishi.sampurna;

import com.google.gson.reflect.TypeToken;
import com.rentarel.smartkrishi.pojo.About;

import java.util.ArrayList;

class AboutListTypeToken extends TypeToken<ArrayList<About>> {
    final SampurnaAboutUsActivity activity;

    AboutListTypeToken(SampurnaAboutUsActivity sampurnaAboutUsActivity) {
        activity = sampurnaAboutUsActivity;

    }
}
