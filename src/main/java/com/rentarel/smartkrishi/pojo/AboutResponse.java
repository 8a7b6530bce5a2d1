/*
 * Gson target pairing the success flag with the list of About entries under the key abot.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

/**
 * success is text, compared with "1".
 */
public class AboutResponse {

    private String success;

    private List<About> abot;

    public String getSuccess() {
        return success;
    }

    public List<About> getAbot() {
        return abot;
    }
}
