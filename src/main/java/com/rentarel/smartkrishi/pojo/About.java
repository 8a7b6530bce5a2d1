/*
 * Gson target with two private string fields and getters; with no setters or constructor, the
 * values come only from deserialisation.
 */
package com.rentarel.smartkrishi.pojo;

/**
 * One "abot" entry of a partner about-us reply. No caller reads a field yet; the two HTML parts
 * follow the same "abot" entry that home/AboutUsActivity reads (abt_sk, abt_team).
 */
public class About {

    private String abt_sk;

    private String abt_team;

    public String getAbt_sk() {
        return abt_sk;
    }

    public String getAbt_team() {
        return abt_team;
    }
}
