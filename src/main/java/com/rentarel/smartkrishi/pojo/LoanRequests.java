/*
 * One loan request as four read-only Strings: name, status code, apply date and status message.
 * apply_date stays the text received.
 */
package com.rentarel.smartkrishi.pojo;

/**
 * One loan request. status "1" means approved; status_msg is HTML.
 */
public class LoanRequests {

    private String name;

    private String status;

    private String apply_date;

    private String status_msg;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getApply_date() {
        return apply_date;
    }

    public String getStatus_msg() {
        return status_msg;
    }
}
