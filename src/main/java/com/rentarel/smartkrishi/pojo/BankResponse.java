/*
 * Gson target holding the success text and a banks list; either stays null if the reply omits it,
 * and toString prints the whole object as JSON.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

/**
 * success is text, compared with "1".
 */
public class BankResponse {

    private String success;

    private List<Banks> banks;

    public String getSuccess() {
        return success;
    }

    public List<Banks> getBanks() {
        return banks;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
