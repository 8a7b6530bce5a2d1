/*
 * Read-only record of one bank branch: five String fields with getters, and no setter or
 * constructor that assigns them, so they are only ever filled from outside this class.
 */
package com.rentarel.smartkrishi.pojo;

/**
 * One bank branch. id is the branch id and bank_id the bank it belongs to.
 */
public class Banks {

    private String id;

    private String bank_id;

    private String name;

    private String address;

    private String phone_no;

    public String getId() {
        return id;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone_no() {
        return phone_no;
    }
}
