/*
 * One stakeholder: name, district, address and phone as read-only Strings, plus a list of Desc
 * pairs. Nothing in this class sets desc, so it stays null unless it is filled from outside.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

/**
 * A stakeholder or contact. desc is declared List<Desc> so that Gson builds Desc objects.
 */
public class StakeHolders {

    private String name;

    private String district;

    private String address;

    private String phone_no;

    private List<Desc> desc;

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public List<Desc> getDesc() {
        return desc;
    }
}
