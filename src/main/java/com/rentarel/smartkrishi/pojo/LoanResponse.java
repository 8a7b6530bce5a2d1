/*
 * Result of a loan-request query: a success flag held as text and a list of LoanRequests, both
 * read-only.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

/**
 * success is text, compared with "1".
 */
public class LoanResponse {

    private String success;

    private List<LoanRequests> requests;

    public String getSuccess() {
        return success;
    }

    public List<LoanRequests> getRequests() {
        return requests;
    }
}
