/*
 * Wraps a list of StakeHolders in contacts. toString gives its Gson JSON form, including each
 * nested desc list.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

public class ContactsResponse {

    private List<StakeHolders> contacts;

    public List<StakeHolders> getContacts() {
        return contacts;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
